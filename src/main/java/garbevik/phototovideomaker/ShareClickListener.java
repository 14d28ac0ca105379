/*
 * Once the ripple on a row's share control completes, passes that row's video path to the folder
 * screen's scanFile with a fixed title. The path is built as in PlayVideoClickListener.
 */
package garbevik.phototovideomaker;

import com.andexert.library.RippleView;

class ShareClickListener implements RippleView.OnRippleCompleteListener {

    final VideoListAdapter adapter;
    final int position;

    ShareClickListener(VideoListAdapter videoListAdapter, int position) {
        adapter = videoListAdapter;
        this.position = position;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        String path = adapter.folder.storagePath + "/Photo_video_Riseup/" +  adapter.folder.fileNameList.get(position);
        adapter.folder.scanFile("Photo To Video",path);
    }

}
