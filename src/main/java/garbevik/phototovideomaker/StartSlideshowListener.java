package garbevik.phototovideomaker;

import com.andexert.library.RippleView;
import com.andexert.library.f;

class StartSlideshowListener implements f {
	final ImageVideoPlay activity;

	StartSlideshowListener(ImageVideoPlay activity) {
		this.activity = activity;
	}

	@Override
	public void a(RippleView v) {		
		activity.mainLayout.startAnimation(activity.slideAnimation);
		activity.playbackIndex = (activity.pageCount - 1);
		activity.slideAnimation.setRepeatCount(activity.playbackIndex);
		
}
}
