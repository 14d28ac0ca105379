package garbevik.phototovideomaker;

import android.net.Uri;
import android.view.View;

/**
 * Forwards a thumbnail click to the owning activity, passing the Uri held in the clicked view's
 * tag.
 */
class UriTagClickListener
  implements android.view.View.OnClickListener
{
  final SelectedThumbnailAdapter adListener;
  final SelectedPhotoViewHolder host;

  UriTagClickListener(SelectedPhotoViewHolder selectedphotoviewholder, SelectedThumbnailAdapter selectedthumbnailadapter)
  {
    super();
    host = selectedphotoviewholder;
    adListener = selectedthumbnailadapter;
  }

  @Override
  public void onClick(View view)
  {
	  // A tag that is not a Uri throws ClassCastException. A null tag is passed on as null.
	  host.owner.activity.removeImage((Uri)view.getTag());
  }
}
