/*
 * A TranslateAnimation that can be frozen in place. While paused, each frame moves the start time
 * forward so elapsed time stays at the value captured on the first paused frame; resume lets it
 * advance again.
 */
package garbevik.phototovideomaker;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

public class PausableTranslateAnimation extends TranslateAnimation {

    private long elapsedOffset=0;
    private boolean paused=false;

    public PausableTranslateAnimation(float fromXDelta, float toXDelta,
                                 float fromYDelta, float toYDelta) {
        super(fromXDelta, toXDelta, fromYDelta, toYDelta);
   }

    public void pause() {
        elapsedOffset = 0;
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation
            outTransformation) {
        // Example: started at 1000 and first paused frame at 1600 gives offset 600; a frame at
        // 2000 sets start to 1400, so 600 have still elapsed.
        if(this.paused && elapsedOffset==0){
            elapsedOffset = currentTime-this.getStartTime();
        }
        if(this.paused){
            this.setStartTime(currentTime-elapsedOffset);
        }
        return super.getTransformation(currentTime, outTransformation);
    }
}
