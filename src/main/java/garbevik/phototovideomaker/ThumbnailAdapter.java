/*
 * Fills the gallery grid with square thumbnails loaded by Glide and marks the ones the picker
 * activity has selected with an overlay drawable. Rows are recycled through ThumbnailViewHolder,
 * which also remembers the last Uri it loaded.
 */
package garbevik.phototovideomaker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;

import java.util.List;

public class ThumbnailAdapter extends ArrayAdapter<Uri> {

    public ThumbnailAdapter(GalleryFragment galleryFragment, Context context, List objects) {
        super(context, 0, objects);
        fragment = galleryFragment;
        this.context=context;
    }

    final GalleryFragment fragment;
    Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ThumbnailViewHolder holder;
        if(null == view) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.picker_grid_item_gallery_thumbnail, null);
            holder = new ThumbnailViewHolder(fragment, view);
            view.setTag(holder);
        } else {
            holder = (ThumbnailViewHolder) view.getTag();
        }

        Uri uri = getItem(position);
        boolean selected = GalleryFragment.activity.containsImage(uri);
        // The foreground is set on every bind, to null when the image is unselected, so a recycled
        // row never keeps an earlier overlay.
        if(holder.root instanceof FrameLayout) {
            Drawable foreground = null;
            if(selected) {
                foreground = ResourcesCompat.getDrawable(fragment.getResources(), R.drawable.images, null);
            }
            ((FrameLayout)holder.root).setForeground(foreground);
        }

        // Skipping a reload for the same Uri stops the notifyDataSetChanged after a tap from
        // restarting every image load; thumbnail(0.1f) shows a tenth-size version first.
        if(holder.uri == null || !holder.uri.equals(uri)) {
            Glide.with(context).load(uri.toString()).thumbnail(0.1f).dontAnimate().centerCrop().placeholder(R.drawable.place_holder_gallery).error(R.drawable.no_image).into(holder.thumbnail);
            holder.uri = uri;
        }

        return view;
    }

}
