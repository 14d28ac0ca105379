/*
 * Removes a selected image when its view is clicked, passing the Uri stored as the view's tag to
 * removeImage on the holder's owner activity.
 */
package garbevik.phototovideomaker;

import android.net.Uri;
import android.view.View;

class UriTagClickListener
  implements android.view.View.OnClickListener
{
  final SelectedThumbnailAdapter adapter;
  final SelectedPhotoViewHolder holder;

  UriTagClickListener(SelectedPhotoViewHolder selectedPhotoViewHolder, SelectedThumbnailAdapter selectedThumbnailAdapter)
  {
    super();
    holder = selectedPhotoViewHolder;
    adapter = selectedThumbnailAdapter;
  }

  @Override
  public void onClick(View view)
  {
	  holder.owner.activity.removeImage((Uri)view.getTag());
  }
}
