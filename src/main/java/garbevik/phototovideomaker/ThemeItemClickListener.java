/*
 * Each theme cell gets its own listener holding that cell's position. A tap records the position
 * on the activity, then applies that theme.
 */
package garbevik.phototovideomaker;

import android.view.View;

class ThemeItemClickListener implements View.OnClickListener {
	final ThemeAdapter owner;
	final int position;

	ThemeItemClickListener(ThemeAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {			
		owner.activity.themePosition = position;
		owner.activity.applyTheme(position);
	}		
	
}
