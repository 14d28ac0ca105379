/*
 * Shows each picked image Uri as a thumbnail row in a RecyclerView strip. Each holder is inflated
 * from the selected-thumbnail layout and receives this adapter. Binding loads the Uri with Glide
 * and stores the Uri as the close button's tag, so the button carries the item it belongs to. The
 * clear icon id passed in by the activity is kept on the adapter.
 */
package garbevik.phototovideomaker;

import adapter.base.BaseRecyclerAdapter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

/**
 * Strip of thumbnails for the picked image Uris in the picker. It stores the clear icon
 * passed by the activity.
 */
public class SelectedThumbnailAdapter extends BaseRecyclerAdapter<Uri , SelectedPhotoViewHolder>{

	ImagePickerActivity activity;
	int clearIcon;

	public SelectedPhotoViewHolder createThumbnailViewHolder(ViewGroup parent, int viewType) {

		View itemView = LayoutInflater.from(getContext())
				.inflate(R.layout.picker_list_item_selected_thumbnail,
						parent, false);


		return new SelectedPhotoViewHolder(this,itemView);
	}

	@Override
	public void onBindViewHolder(SelectedPhotoViewHolder holder, int position) {

		Uri imageUri = getItem(position);
		// Glide is tied to the activity, so its loads follow the activity's lifecycle. dontAnimate
		// skips the fade when a recycled row is rebound, and no_image is drawn if the Uri cannot
		// be loaded.
		Glide.with(activity)
				.load(imageUri.toString())
				.dontAnimate()
				.centerCrop()
				.error(R.drawable.no_image)
				.into(holder.selectedPhoto);
		holder.closeButton.setTag(imageUri);


	}


	public SelectedThumbnailAdapter(ImagePickerActivity activity,int clearIcon){
		super(activity);
		this.activity = activity;
		this.clearIcon = clearIcon;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The framework's create hook only delegates, so all holder construction lives in the one
		// typed method above.
		return createThumbnailViewHolder(parent, viewType);
	}



}
