/*
 * When online, opens with ACTION_VIEW the link stored under AppListFragment.accountLinkKey in the
 * first entry of AppConstants.imageItems; offline, a short toast is shown.
 */
package garbevik.phototovideomaker;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.andexert.library.RippleView;

class OpenLinkListener
  implements RippleView.OnRippleCompleteListener
{
  final MainFragment fragment;

  OpenLinkListener(MainFragment mainfragment)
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
        // An empty list, a missing key or no app for the link throws, and the exception is
        // swallowed.
        Uri uri = Uri.parse(AppConstants.imageItems.get(0).get(AppListFragment.accountLinkKey).toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        fragment.startActivity(intent);
        return;
      }
      catch(Exception e)
      {
        return;
      }
    }
    Toast.makeText(fragment.getActivity(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
  }
}
