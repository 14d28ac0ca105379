/*
 * Opens the link of a tapped grid entry with any app that handles a view intent. The entry is read
 * from the shared image list by its grid position, which is the same list the grid's adapter
 * shows.
 */
package garbevik.phototovideomaker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class AppItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final AppListFragment owner;

	AppItemClickListener(AppListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos,
			long id) {
		try {
			// Any exception is swallowed, so the tap simply does nothing. Causes include a
			// position past the list, a missing link key, or no app to open the link.
			Uri uri = Uri.parse(AppConstants.imageItems.get(pos).get(owner.appLinkKey).toString());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			owner.startActivity(intent);
		} catch(Exception e) {}
	}

		
}
