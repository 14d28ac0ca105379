/*
 * When online, opens AppConstants.shareUrl with ACTION_VIEW; a short toast reports a missing
 * market app when nothing can handle it, and another short toast is shown when offline.
 */
package garbevik.phototovideomaker;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.andexert.library.RippleView;

class RateAppListener
  implements RippleView.OnRippleCompleteListener
{
  final MainFragment fragment;

  RateAppListener(MainFragment mainfragment)
  {
    super();
    fragment = mainfragment;
  }

  @Override
  public void onComplete(RippleView rippleView)
  {
    if(fragment.isNetworkAvailable()) {
      try
      {
        Uri uri = Uri.parse(AppConstants.shareUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
        	fragment.startActivity(intent);
          return;
        } catch(ActivityNotFoundException activitynotfoundexception) {
          Toast.makeText(fragment.getActivity(), " unable to find market app", Toast.LENGTH_SHORT).show();
        }
      }
      catch(Exception e) {
       
      }
      return;
    }
    Toast.makeText(fragment.getActivity(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
  }
}
