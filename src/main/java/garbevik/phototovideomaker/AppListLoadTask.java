/*
 * Downloads the app catalog JSON in the background and splits its entries into two shared lists,
 * then hands the first list to the fragment's grid. onPreExecute clears both lists on the main
 * thread, doInBackground fetches and parses, and onPostExecute builds the adapter. The lists are
 * therefore only filled between those two steps. Entries are stored as string maps under the
 * fragment's key names.
 */
package garbevik.phototovideomaker;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class AppListLoadTask extends AsyncTask<Void, Void, Void> {
	final AppListFragment owner;

	AppListLoadTask(AppListFragment owner) {
		super();
		this.owner = owner;
	}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is created here but not shown by this task; onPostExecute only dismisses
			// it.
			owner.progressDialog = new ProgressDialog(owner.getActivity());						
			// Clearing first means a reload replaces the entries from an earlier run instead of
			// appending to them.
			AppConstants.imageItems.clear();
			AppConstants.videoItems.clear();
		}
	 
		@Override
		protected Void doInBackground(Void... params) {
			HttpClientHelper httpClientHelper = new HttpClientHelper();
	        String jsonStr = httpClientHelper.fetch(owner.jsonUrl, 1);
	        Log.d("Response: ", "> " + jsonStr);
	        // A null result means the fetch gave no text. That case is only logged, and both lists
	        // stay empty.
	        if (jsonStr != null) {
	            try {
	                JSONObject jsonObj = new JSONObject(jsonStr);
    	                
	                // Getting JSON Array node	                
	                owner.apps = jsonObj.getJSONArray(owner.jsonDataKey);
    	                
	                // looping through All data
	                for (int i = 0; i < owner.apps.length(); i++) {
	                    JSONObject jsonObject = owner.apps.getJSONObject(i);
    	                        
	                    // tmp hash map for single object
	                    
	                    HashMap<String, String> app = new HashMap<String, String>();;
    	                    
	                    // getString throws if any of the four fields is missing. The catch below
	                    // then ends the loop, so entries after a bad one are dropped while earlier
	                    // ones are kept.
	                    app.put(owner.appNameKey, jsonObject.getString(owner.appNameKey));
	                    app.put(owner.appLinkKey, jsonObject.getString(owner.appLinkKey));
	                    app.put(owner.accountLinkKey, jsonObject.getString(owner.accountLinkKey));
	                    app.put(owner.appIconKey, jsonObject.getString(owner.appIconKey));
	                   
	                    Log.i("App Name :", ""+ jsonObject.getString(owner.appNameKey));
    	                    
	                    // the first six entries go to one list, the rest to the other
                   
	                    if(i<6)
	                    {
	                    	// Entries at indexes 0 to 5 go to imageItems and the rest to
	                    	// videoItems; with 9 entries, imageItems gets 6 and videoItems 3. Each
	                    	// list is reshuffled after every add, so its final order is random.
	                    	AppConstants.imageItems.add(app);
	                    	Collections.shuffle(AppConstants.imageItems);
	                    }
	                    else if (i > 5) {		                    	
	                    	AppConstants.videoItems.add(app);	                    	
	                    	Collections.shuffle(AppConstants.videoItems);
		                   
	                    }
	                }                   
	            } catch (JSONException e) {
	                e.printStackTrace();
	            } 
	        } else {
	            Log.e("ss", "Couldn't get any data from the url");
	        }
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
				// Runs on the main thread after parsing. Even when the fetch or parse failed, the
				// grid still gets an adapter, which shows whatever imageItems holds, possibly
				// nothing.
				owner.progressDialog.dismiss();
				try {		        		        
					owner.adapter = new AppListAdapter(owner, owner.getActivity(), AppConstants.imageItems);		       
					owner.gridView.setAdapter(owner.adapter);								      
				} catch(Exception e) {
				}
			}
	
	}
