/*
 * First loading step of the album screen. onPreExecute gives the album a fresh imageItems list,
 * and doInBackground runs album.loadBuckets off the UI thread. If imageItems is then non-empty,
 * onPostExecute adds an AlbumItem for each entry, binds the bucket list and starts
 * BucketImageLoadTask; otherwise it shows a "No Media Record Found" toast.
 */
package garbevik.phototovideomaker;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import data.BucketData;
import gallery.AlbumItem;
import gallery.AlbumListAdapter;

class MediaLoadTask extends AsyncTask
{
    final AlbumNew album;
    MediaLoadTask(AlbumNew album)
    {
        super();
        this.album = album;
    }

    /**
     * Always returns null, so populateGrid always receives a null result.
     */
    protected String buildBuckets(Void[] params)
    {
        album.loadBuckets();
        return null;
    }

    protected void populateGrid(String result)
    {
        super.onPostExecute(result);
        if (album.imageItems.size() > 0)
        {
            int index;
            for (index = 0; index < album.imageItems.size(); ++index) {
                Log.e("", "===Data" + album.imageItems.get(index).id);
                Log.e("", "===Data" + album.imageItems.get(index).name);
                Log.e("", "===Data" + album.imageItems.get(index).path);
                Log.e("", "===Data" + album.imageItems.get(index).uri);
                Log.e("", "===Data" + album.imageItems.get(index).date);
                // The imageItems index doubles as the bucket index, so both lists must be in the
                // same order and buckets must be at least as long. For example, item 2 shows the
                // size of bucket 2.
                int size = BucketData.buckets.get(index).images.size();
                // albums is static and is not cleared here, so each run appends to it.
                AlbumNew.albums.add(new AlbumItem(album.imageItems.get(index).id, album.imageItems.get(index).name, album.imageItems.get(index).path, album.imageItems.get(index).uri, album.imageItems.get(index).date, size));
                Log.e("", "Size of Bucket " + size);
            }
            AlbumNew.listAdapter = new AlbumListAdapter(album, AlbumNew.albums, album.imageLoader);
            album.bucketList.setAdapter(AlbumNew.listAdapter);
            // Started from onPostExecute on the UI thread, where AsyncTask.execute must be called,
            // and only after the list adapter is set.
            new BucketImageLoadTask(album).execute(new Void[0]);
        }
        else
        {
            Toast.makeText(album, "No Media Record Found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return buildBuckets((Void[])params);
    }

    @Override
    protected void onPostExecute(Object value)
    {
        String result = (String)value;
        populateGrid(result);
    }

    @Override
    protected void onPreExecute()
    {
        // Runs on the UI thread before doInBackground, so every run starts from an empty
        // imageItems list.
        album.imageItems = new ArrayList<>();
    }
}
