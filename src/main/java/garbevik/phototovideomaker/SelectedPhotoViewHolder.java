/*
 * Holds the two image views of one selected-photo item: the photo and its close button.
 */
package garbevik.phototovideomaker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

class SelectedPhotoViewHolder extends RecyclerView.ViewHolder {
	ImageView selectedPhoto;
	ImageView closeButton;
	final SelectedThumbnailAdapter owner;
  
  public SelectedPhotoViewHolder(SelectedThumbnailAdapter owner, View view) {
      super(view);
      this.owner = owner;
      selectedPhoto = (ImageView) view.findViewById(R.id.selected_photo);
      closeButton = (ImageView) view.findViewById(R.id.iv_close);
      
      // Wired once when the holder is made, so the same listener serves every item later bound to
      // this holder.
      closeButton.setOnClickListener(new UriTagClickListener(this, owner));                     
      
  }
}
