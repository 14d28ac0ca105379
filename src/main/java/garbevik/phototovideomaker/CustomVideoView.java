/*
 * A VideoView that always reports a fixed size from onMeasure, starting at the screen's pixel
 * size, until setSize replaces both that size and the surface buffer size and asks for a new
 * layout and redraw.
 */
package garbevik.phototovideomaker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomVideoView extends VideoView
{
	int height = getResources().getDisplayMetrics().heightPixels;
	int width = getResources().getDisplayMetrics().widthPixels;

	// Forces the view and its surface to the given size
	public void setSize(int w, int h){
		this.height = h;
		this.width = w;
		getHolder().setFixedSize(width, height);
		requestLayout();
		invalidate(); 
	}
	@Override
	protected void onMeasure(int wMeasureSpec, int hMeasureSpec){
		
		setMeasuredDimension(width, height);
	}
	public CustomVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomVideoView(Context context)
	{
		super(context);
	}
}
