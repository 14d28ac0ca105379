/*
 * Backs the album list with the caller's AlbumItem list. getView inflates album_item only when no
 * recycled row comes in, then shows the cover's uri through the shared image loader and writes the
 * name and photo count as text.
 */
package gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import garbevik.phototovideomaker.R;

/**
 * Album list: each item shows the album's cover, its name and how many photos it holds.
 */
public class AlbumListAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final ArrayList<AlbumItem> albums;
	private final ImageLoader imageLoader;

	public AlbumListAdapter(Context context, ArrayList<AlbumItem> albums, ImageLoader imageLoader) {
		this.inflater = LayoutInflater.from(context);
		// The caller's list is kept, not copied, so albums added to it show once the adapter is
		// notified.
		this.albums = albums;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.album_item, parent, false);
		}
		AlbumItem album = albums.get(position);
		// A recycled row gets all three fields overwritten. The count goes through String.valueOf
		// because setText with an int is read as a string resource id.
		imageLoader.displayImage(album.uri, (ImageView) view.findViewById(R.id.imgCover));
		((TextView) view.findViewById(R.id.txtAlbumName)).setText(album.name);
		((TextView) view.findViewById(R.id.txtAlbumCount)).setText(String.valueOf(album.count));
		return view;
	}
}
