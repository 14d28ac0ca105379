package garbevik.phototovideomaker;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

class FacebookShareListener
  implements android.view.View.OnClickListener
{
  final Splash splash;

  FacebookShareListener(Splash splashActivity)
  {
    super();
    splash = splashActivity;
  }

  @Override
  public void onClick(View v)
  {
    // An offline device gets a short toast and no share attempt.
    if(splash.isNetworkAvailable()) {
      try
      {
        try
        {
          PackageManager mgr = splash.getPackageManager();
          Intent i = new Intent("android.intent.action.SEND");
          i.setType("text/plain");
          // Serves only as an install check: it throws NameNotFoundException when the package is
          // absent, which leads to the long toast. 128 is GET_META_DATA.
          mgr.getPackageInfo("com.facebook.katana", 128);
          // Restricts the send to that package. The chooser still wraps it.
          i.setPackage("com.facebook.katana");
          i.putExtra("android.intent.extra.TEXT", (new StringBuilder("Hi! I'm using a great Photo to Video Maker app. It's called Photo to Video Maker.")).append(AppConstants.shareUrl).toString());
          i.addFlags(0x4000000);
          splash.startActivity(Intent.createChooser(i, "Share with Friends"));
        }
        catch(android.content.pm.PackageManager.NameNotFoundException namenotfoundexception)
        {
          Toast.makeText(splash, "Facebook not Installed", 1).show();
        }
        return;
      }
      catch(Exception exception) {
        // Any other exception ends the click with no message.
        return;
      }
    }
    Toast.makeText(splash.getApplicationContext(), "No Internet Conection Available", 0).show();
  }
}
