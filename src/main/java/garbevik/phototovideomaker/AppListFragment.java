/*
 * Shows a grid of other apps fetched as JSON, or a fallback image when there is no network. On
 * view creation it checks connectivity, then starts AppListLoadTask, which fills the shared image
 * list and later attaches an AppListAdapter to the grid. Taps are handled by AppItemClickListener,
 * which reads that same list. The static key names are shared by the loader, adapter and click
 * listener, so all three read the same map fields.
 */
package garbevik.phototovideomaker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import org.json.JSONArray;

public class AppListFragment extends Fragment {	
	
	/**
	 * Name of the JSON array holding the entries. The four keys below are both the JSON field
	 * names and the map keys each entry is stored under.
	 */
	static String jsonDataKey = "data";
	static String appNameKey = "app_name";
	static String appLinkKey = "app_link";
	static String appIconKey = "app_icon";
	static String accountLinkKey = "account_link";
	
	AppListAdapter adapter;
	GridView gridView;
	ImageView smallImage;		
	ProgressDialog progressDialog;
	String jsonUrl = "http://www.apps-catalog.example/json_data/moon_11.php";
	JSONArray apps = null;		
	int startIndex = 0;
	int endIndex = 0;
	static SharedPreferences preferences;
			
	
	/**
	 * True only when there is an active network that is connected or connecting. A null active
	 * network counts as offline.
	 */
	public boolean isNetworkAvailable()
{
    ConnectivityManager conMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
    return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
}	
	
	public AppListFragment() {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.fragment_page1, container, false);
		// Stored in a static field, so it is shared by every instance and replaced each time a
		// view is made.
		preferences = getActivity().getSharedPreferences(AppConstants.packageName, Activity.MODE_PRIVATE); 
		gridView = (GridView) rootView.findViewById(R.id.grv_discarditem);
		smallImage = (ImageView) rootView.findViewById(R.id.small);
		
		// Online, the fallback image is hidden and the grid is left for the background load to
		// fill. Offline, the grid is hidden instead.
		if (isNetworkAvailable()==true) {
			
			try {
				smallImage.setVisibility(View.GONE);
				new AppListLoadTask(this).execute();
			} catch (Exception e) {
			}		
		}		
		else
		{		
			smallImage.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
			
		} 	
			
		
		// Set in both branches. Offline the grid is hidden, so the listener only matters once a
		// view is created while online.
		gridView.setOnItemClickListener(new AppItemClickListener(this));
			
		return rootView;
	}
}
