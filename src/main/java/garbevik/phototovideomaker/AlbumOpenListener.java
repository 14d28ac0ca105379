/*
 * Opens the AlbumNew activity from the main fragment once the ripple animation on its button has
 * finished.
 */
package garbevik.phototovideomaker;

import android.content.Intent;

import com.andexert.library.RippleView;

class AlbumOpenListener implements RippleView.OnRippleCompleteListener
{
  final MainFragment fragment;

  AlbumOpenListener(MainFragment mainfragment)
  {
    super();
    fragment = mainfragment;
  }

  @Override
  public void onComplete(RippleView rippleView)
  {
    Intent intent = new Intent(fragment.getActivity(), garbevik.phototovideomaker.AlbumNew.class);
    // Clear-top closes any activities above an existing AlbumNew in the task instead of stacking
    // another copy.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    fragment.startActivity(intent);
  }
}
