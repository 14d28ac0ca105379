package garbevik.phototovideomaker;

import com.andexert.library.RippleView;

class StartSlideshowListener implements RippleView.OnRippleCompleteListener {
	final ImageVideoPlay activity;

	StartSlideshowListener(ImageVideoPlay activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(RippleView v) {		
		// Every preview starts from the first page, wherever the last one ended or was stopped.
		activity.originalImage.setImageBitmap(ImageVideoPlay.pageBitmaps[0]);
		activity.mainLayout.startAnimation(activity.slideAnimation);
		activity.playbackIndex = (activity.pageCount - 1);
		activity.slideAnimation.setRepeatCount(activity.playbackIndex);
		
}
}
