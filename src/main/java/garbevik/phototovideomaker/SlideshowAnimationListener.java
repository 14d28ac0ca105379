/*
 * Drives the slideshow preview by hooking the slide animation. Each repeat swaps in the next page
 * bitmap, each start begins music and applies the chosen duration, and the end resets the
 * controls. playbackIndex counts the repeats left; StartSlideshowListener sets it to one less than
 * the page count, matching the animation's repeat count.
 */
package garbevik.phototovideomaker;

import android.view.View;
import android.view.animation.Animation;

class SlideshowAnimationListener implements Animation.AnimationListener {
	final ImageVideoPlay activity;

	SlideshowAnimationListener(ImageVideoPlay activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.playRipple.setVisibility(View.VISIBLE);
        activity.stopRipple.setVisibility(View.GONE);
        // The seek bar goes back to the first page when the run ends.
        activity.playbackSeekBar.setProgress(0);
        
        if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
            activity.mediaPlayer.stop();
            activity.prepareMusic();
        }
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		if (activity.playbackIndex > 0) {
                System.out.println("animation repaet "+activity.playbackIndex);
                int count = AlbumNew.selectedPaths.length;
                // With 5 selected paths, playbackIndex runs 4, 3, 2, 1, which gives pageIndex 1,
                // 2, 3, 4. The pages after the first therefore appear in order.
                activity.pageIndex = (count - 1) - (activity.playbackIndex - 1);
                // playbackIndex counts the pages left, so pageIndex is the next page's.
                activity.originalImage.setImageBitmap(ImageVideoPlay.pageBitmaps[activity.pageIndex]);
                activity.playbackSeekBar.setProgress(activity.pageIndex);
                System.out.println("dd=="+activity.pageIndex);
                activity.mainLayout.startAnimation(animation);
                activity.playbackIndex -= 1;
                System.out.println("animation repeat 2 "+activity.playbackIndex);
                System.out.println("dd== 2 "+activity.pageIndex);
                activity.durationIndex = activity.playbackIndex;
            	
            } else {
            	// With no repeats left, the animation is cleared from the layout.
            	activity.mainLayout.clearAnimation();
            }
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (activity.mediaPlayer != null) activity.mediaPlayer.start();
        // secondsPerImage must be a whole-number string; "6" gives 6000 ms per slide, and anything
        // else makes parseInt throw.
        activity.slideAnimation.setDuration(Integer.parseInt(activity.secondsPerImage)*1000);
        activity.playRipple.setVisibility(View.GONE);
        activity.stopRipple.setVisibility(View.VISIBLE);
	}
}
