package garbevik.phototovideomaker;

import adapter.base.BaseRecyclerAdapter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

/**
 * Strip of thumbnails for the picked image Uris in the picker. It stores the selection limit
 * passed by the activity.
 */
public class SelectedThumbnailAdapter extends BaseRecyclerAdapter<Uri , SelectedPhotoViewHolder>{

	ImagePickerActivity activity;
	int maxSelected;

	public SelectedPhotoViewHolder createThumbnailViewHolder(ViewGroup parent, int viewType) {

		View itemView = LayoutInflater.from(getContext())
				.inflate(R.layout.picker_list_item_selected_thumbnail,
						parent, false);


		return new SelectedPhotoViewHolder(this,itemView);
	}

	@Override
	public void onBindViewHolder(SelectedPhotoViewHolder holder, int position) {

		Uri imagePath = getItem(position);
		// Glide is bound to the activity, so loads follow that activity's lifecycle.
		Glide.with(activity)
				.load(imagePath.toString())
				.dontAnimate()
				.centerCrop()
				.error(R.drawable.no_image)
				.into(holder.selectedPhoto);
		// The close button carries its Uri as a tag, so its click handler can tell which item it
		// belongs to.
		holder.closeButton.setTag(imagePath);


	}


	public SelectedThumbnailAdapter(ImagePickerActivity activity,int maxSelected){
		super(activity);
		this.activity = activity;
		this.maxSelected = maxSelected;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createThumbnailViewHolder(parent, viewType);
	}



}
