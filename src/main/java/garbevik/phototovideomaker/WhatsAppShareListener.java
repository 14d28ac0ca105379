/*
 * Handles a click on the Splash screen by sharing a plain-text invitation through one app, chosen
 * by its package name. Splash's network check runs first, and when offline only a short toast
 * appears. When the package is missing a long toast appears instead. Any other exception, for
 * example from starting the chooser, is swallowed with no message.
 */
package garbevik.phototovideomaker;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

class WhatsAppShareListener
  implements android.view.View.OnClickListener
{
  final Splash splash;

  WhatsAppShareListener(Splash splashActivity)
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
        try
        {
          PackageManager mgr = splash.getPackageManager();
          Intent intent = new Intent(Intent.ACTION_SEND);
          intent.setType("text/plain");
          // Serves only as an install check: it throws NameNotFoundException when the package is
          // absent, which leads to the long toast.
          mgr.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
          intent.setPackage("com.whatsapp");
          // The share text is the fixed sentence followed directly by AppConstants.shareUrl, with
          // no space between them.
          intent.putExtra(Intent.EXTRA_TEXT, (new StringBuilder("Hi! I'm using a greatPhoto to Video Maker app. It's called Photo to Video Maker.")).append(AppConstants.shareUrl).toString());
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          // The chooser wraps an intent already limited to one package, so it lists only that app.
          splash.startActivity(Intent.createChooser(intent, "Share with Friends"));
        }
        catch(android.content.pm.PackageManager.NameNotFoundException namenotfoundexception)
        {
          Toast.makeText(splash, "WhatsApp not Installed", Toast.LENGTH_LONG).show();
        }
        return;
      }
      catch(Exception exception) {
        return;
      }
    }
    Toast.makeText(splash.getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
  }
}
