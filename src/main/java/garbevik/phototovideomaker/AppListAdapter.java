/*
 * Backs the promo app grid. Each row of the list handed in is a map of string fields, and each
 * cell shows that map's app name and a remote icon loaded by Picasso. The owning fragment supplies
 * the key names used to read each map.
 */
package garbevik.phototovideomaker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class AppListAdapter extends BaseAdapter {
	final AppListFragment owner;
	Context context;
	LayoutInflater inflater;
	/**
	 * Held as given, not copied. The load task passes the shared image list, so later changes to
	 * that list show up in getCount.
	 */
	ArrayList<HashMap<String, String>> items;
	HashMap<String, String> currentItem = new HashMap<String, String>();
	
	public AppListAdapter(AppListFragment owner, Context context, ArrayList items) {
		super();
		this.owner = owner;
		this.context = context;
		this.items = items;
	}	

	@Override
	public int getCount() {		
		return items.size();
	}							

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh row is inflated on every call, and convertView is not reused.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = inflater.inflate(R.layout.splash_adview_listitem, parent, false);
				
		try {
			// currentItem is overwritten on each call, so it only reflects the row built last.
			currentItem = items.get(position);
							
			String iconUrl = currentItem.get(owner.appIconKey);
			TextView appName = (TextView) itemView.findViewById(R.id.appname);
			CircularImageView appImageView = (CircularImageView) itemView.findViewById(R.id.appicon);
			
			appName.setText(currentItem.get(owner.appNameKey));
			// Picasso loads the icon in the background and fills the view when it arrives. Any
			// exception in this block leaves a row with blank fields instead of failing the whole
			// grid.
			com.squareup.picasso.Picasso.with(owner.getActivity()).load(iconUrl).into(appImageView);				
				
		} catch(Exception e) {}
			
		return itemView;				
	}
	
}
