/*
 * Feeds the theme grid with one cell per id in themeIds. Each cell shows the icon from
 * AppConstants.frameIcons at the same position. Taps go to a ThemeItemClickListener, which applies
 * that theme on the activity.
 */
package garbevik.phototovideomaker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

class ThemeAdapter extends BaseAdapter {
	
	Context context;
	public Integer[] themeIds;
	private LayoutInflater inflater;	
	int selectedIndex = 1;
	final ImageVideoPlay activity;

	public ThemeAdapter(ImageVideoPlay activity, Context context, Integer[] themeIds) {
		super();
		this.activity = activity;
		this.context = context;
		this.themeIds = themeIds;		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return themeIds.length;
	}

	public Object getItem(int position) {
		return themeIds[position];
	}

	public long getItemId(int position) {
		return position;
	}

	
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled cell is reused as it is. Only its icon and click listener are reset for the
		// new position.
		if (convertView == null) convertView = inflater.inflate(R.layout.list_item, null);
		
		try {
		ImageView imgThemes = (ImageView) convertView.findViewById(R.id.imgThemes);	
		// Icons come from frameIcons, not themeIds, so the two arrays line up by index. frameIcons
		// must be at least as long as themeIds.
		imgThemes.setImageResource(AppConstants.frameIcons[position]);		
		imgThemes.setOnClickListener(new ThemeItemClickListener(this, position));
		} catch(NullPointerException e) {
			e.printStackTrace();
		}		
		
		notifyDataSetChanged();
		return convertView;
	}
}
