/*
 * Backs a grid of photo thumbnails that Universal Image Loader loads by path, with optional
 * multi-select marks. The adapter keeps its own list of SelectableImage items, and each row's
 * GalleryViewHolder caches the thumbnail and mark views. Selection is a flag on each item;
 * toggleSelection flips it and getSelectedItems collects the flagged items.
 */
package garbevik.phototovideomaker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Gallery Adapter
 */

public class GalleryAdapter extends BaseAdapter {
    private ArrayList<SelectableImage> items = new ArrayList<SelectableImage>();
    private LayoutInflater inflater;
    private Context context;
    private boolean multiSelect;
    /**
     * Static, so every adapter instance shares it; each getSelectedItems call replaces it with a
     * fresh list.
     */
    public static ArrayList<SelectableImage> selectedItems;
    com.nostra13.universalimageloader.core.ImageLoader imageLoader;

    public ArrayList<SelectableImage> getSelectedItems() {
        selectedItems = new ArrayList<SelectableImage>();

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selected == true) {
                selectedItems.add(items.get(i));
            }
        }

        return selectedItems;
    }

    public SelectableImage getPhotoAt(int position) {
        return items.get(position);
    }

    public GalleryAdapter(Context context, com.nostra13.universalimageloader.core.ImageLoader imageLoader)   {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.imageLoader = imageLoader;

    }

    /**
     * getSelectedItems runs before the flip, so selectedItems holds the state from before this
     * toggle: selecting a third item while two are selected leaves it holding two.
     */
    public void toggleSelection(View child, int position) {

        getSelectedItems();
        if (items.get(position).selected) {
            items.get(position).selected = false;
        } else {
            items.get(position).selected = true;
        }

        ((GalleryViewHolder) child.getTag()).selectionMark.setSelected(items.get(position).selected);
    }

    /**
     * Copies into the adapter's own list; clear runs first, so a null argument leaves the grid
     * empty after the error is printed.
     */
    public void setItems(ArrayList<SelectableImage> items){
        try {
            this.items.clear();
            this.items.addAll(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Mark visibility is set only when a row is first inflated, so this affects only rows created
     * after the call.
     */
    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getPhotoAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        GalleryViewHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.gallery_item, null);
            holder = new GalleryViewHolder(this);
            holder.thumbnail = (ImageView) view.findViewById(R.id.imgQueue);
            holder.selectionMark = (ImageView) view.findViewById(R.id.imgQueueMultiSelected);

            if (multiSelect) {
                holder.selectionMark.setVisibility(View.VISIBLE);
            } else {
                holder.selectionMark.setVisibility(View.GONE);
            }
            view.setTag(holder);
        } else {
            holder = (GalleryViewHolder) view.getTag();
        }

        // Tags the thumbnail with its position, so each recycled view records which row it
        // currently shows.
        holder.thumbnail.setTag(position);
        try {
            imageLoader.displayImage("file://" +items.get(position).path, holder.thumbnail, new GalleryImageListener(this));
            if (multiSelect) {
                holder.selectionMark.setSelected(items.get(position).selected);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        return view;
    }


}
