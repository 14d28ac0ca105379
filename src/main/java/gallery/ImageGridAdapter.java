/*
 * Feeds the photo grid from the caller's ImageItem list. A cell is inflated from image_grid_item
 * only when no recycled view comes in, and each call hands the item's uri to the image loader for
 * imgThumb.
 */
package gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import garbevik.phototovideomaker.R;

/**
 * Grid of the chosen album's photos; each cell shows its photo's uri through the image loader.
 */
public class ImageGridAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final ArrayList<ImageItem> items;
	private final ImageLoader imageLoader;

	public ImageGridAdapter(Context context, ArrayList<ImageItem> items, ImageLoader imageLoader) {
		this.inflater = LayoutInflater.from(context);
		// The list is held by reference, not copied.
		this.items = items;
		this.imageLoader = imageLoader;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = inflater.inflate(R.layout.image_grid_item, parent, false);
		}
		// A recycled cell is always given its new item's uri, so it is not left showing its
		// earlier photo.
		imageLoader.displayImage(items.get(position).uri, (ImageView) view.findViewById(R.id.imgThumb));
		return view;
	}
}
