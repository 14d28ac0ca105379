/*
 * Shares a plain-text invitation through whichever app the user picks, but only when Splash
 * reports a network connection; otherwise a short toast is shown.
 */
package garbevik.phototovideomaker;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class GenericShareListener
  implements android.view.View.OnClickListener
{
  final Splash splash;

  GenericShareListener(Splash splashActivity)
  {
    super();
    splash = splashActivity;
  }

  @Override
  public void onClick(View v)
  {
    if(splash.isNetworkAvailable()) {
      try
      {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Photo to Video Maker");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, (new StringBuilder("Check out this Photo to Video Maker. ")).append(AppConstants.shareUrl).toString());
        sharingIntent.setType("text/plain");
        // No package is set, so every app that accepts text/plain appears in the chooser; any
        // exception from starting it is swallowed silently.
        splash.startActivity(Intent.createChooser(sharingIntent, "Share this Photo to Video Maker with..."));
        return;
      }
      catch(Exception exception) { }
      return;
    }
    Toast.makeText(splash.getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
  }
}
