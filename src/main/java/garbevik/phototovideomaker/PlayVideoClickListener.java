/*
 * Opens the player on the tapped row's video. The path is built from the folder screen's storage
 * path, the Photo_video_Riseup folder and the row's file name.
 */
package garbevik.phototovideomaker;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import videoplayer.Last_VideoView;

class PlayVideoClickListener implements View.OnClickListener {

    final VideoListAdapter adapter;
    final int position;

    PlayVideoClickListener(VideoListAdapter videoListAdapter, int position) {
        adapter = videoListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Set before the player starts, as CreateVideoTask and ShowVideoTask also do.
        ImageVideoFolder.isFolderReady = true;
        Log.i("ffihidsi", "fjfjfjf");
        String path = adapter.folder.storagePath + "/Photo_video_Riseup/" + adapter.folder.fileNameList.get(position);
        Intent intent = new Intent(adapter.folder.getApplicationContext(), Last_VideoView.class);
        intent.putExtra("file_dir", path);
        intent.putExtra("value", 2);
        adapter.folder.startActivity(intent);
    }

}
