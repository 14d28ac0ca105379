/*
 * On a tap, sets the player's per-image time to the string 2 and prints the new value to standard
 * output.
 */
package garbevik.phototovideomaker;

import android.view.View;

class PreviewClickListener implements View.OnClickListener {

    final ImageVideoPlay player;

    PreviewClickListener(ImageVideoPlay imageVideoPlay) {
        player = imageVideoPlay;
    }

    @Override
    public void onClick(View v) {
        player.secondsPerImage = "2";
        System.out.println("Sam" + player.secondsPerImage);
    }

}
