/*
 * When a list item is tapped, reads the link stored under AppListFragment.appLinkKey in the
 * AppConstants.videoItems entry at that position and opens it with ACTION_VIEW. A missing key, a
 * bad position or no matching activity is swallowed silently.
 */
package garbevik.phototovideomaker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class OpenLinkListener2 implements AdapterView.OnItemClickListener {
    final Exit exit;


    OpenLinkListener2(Exit exitActivity)
    {
        this.exit = exitActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        try
        {
            Uri uri = Uri.parse(AppConstants.videoItems.get(position).get(AppListFragment.appLinkKey).toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            exit.startActivity(intent);
        }
        catch (Exception e) {

        }
    }
}
