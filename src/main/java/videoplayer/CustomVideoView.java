/*
 * A VideoView sized only by setVideoSize. The stored width and height, 800 by 300 until first set,
 * drive both the surface buffer and the measured size.
 */
package videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {
	
	
	 int width=800;
	 int height=300;

	public CustomVideoView(Context context) {
		super(context);
	}


	@SuppressWarnings("unused")
	public CustomVideoView(Context context,AttributeSet attrs) {
		super(context, attrs);

	}


	public void setVideoSize(int w,int h) {
		height=h;
		width=w;
		this.getHolder().setFixedSize(width, height);
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		// The measure specs are never consulted, so only setVideoSize changes the size.
		setMeasuredDimension(width,height);
	}
}
