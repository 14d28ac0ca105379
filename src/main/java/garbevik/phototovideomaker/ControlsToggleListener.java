/*
 * Shows or hides the video player's bottom bar on every touch event passed to this listener. Each
 * event plays a slide animation and flips the bar's visibility.
 */
package garbevik.phototovideomaker;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ControlsToggleListener implements View.OnTouchListener {
  final VideoPlay owner;

  ControlsToggleListener(VideoPlay videoPlay) {
    owner = videoPlay;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event) {
    // slideDownNext alternates between 0 and 1 on each touch, so touches take turns between slide_up
    // and slide_down.
    if (AppConstants.slideDownNext == 0) {

      Animation animSlide = AnimationUtils.loadAnimation(owner.getApplicationContext(),
          R.anim.slide_up);

      owner.bottomBar.startAnimation(animSlide);
      // Visibility flips whichever animation plays: VISIBLE becomes GONE, and anything else, GONE
      // or INVISIBLE, becomes VISIBLE.
      if (owner.bottomBar.getVisibility() == View.VISIBLE) {
        owner.bottomBar.setVisibility(View.GONE);
      } else {
        owner.bottomBar.setVisibility(View.VISIBLE);
      }

      AnimationUtils.loadAnimation(owner.getApplicationContext(),
          R.anim.top_slide_down);

      AppConstants.slideDownNext = 1;
    } else {
      Animation animSlide = AnimationUtils.loadAnimation(owner.getApplicationContext(),
          R.anim.slide_down);

      owner.bottomBar.startAnimation(animSlide);
      if (owner.bottomBar.getVisibility() == View.VISIBLE) {
        owner.bottomBar.setVisibility(View.GONE);
      } else {
        owner.bottomBar.setVisibility(View.VISIBLE);
      }

      AnimationUtils.loadAnimation(owner.getApplicationContext(),
          R.anim.top_slide_up);

      AppConstants.slideDownNext = 0;
    }

    // Returning false leaves the event unconsumed, so the view's own touch handling still runs.
    return false;
  }
}
