/*
 * Lists the folder screen's videos by file name, one row each, with a share control and a row
 * click that plays the video. The row count comes from the paths list, while names and file paths
 * are read by position from the folder's fileNameList. The two lists must therefore stay the same
 * length and order.
 */
package garbevik.phototovideomaker;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.andexert.library.RippleView;

import java.util.ArrayList;

public class VideoListAdapter extends BaseAdapter {


    final ImageVideoFolder folder;

    public VideoListAdapter(ImageVideoFolder folder, ImageVideoFolder context, ArrayList paths) {
        this.folder = folder;
        this.paths = paths;
        // The constructor also sets appContext on the folder screen itself.
        this.folder.appContext = context;
        decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = 5;
    }

    Bitmap thumbnail;
    ArrayList<String> paths;
    BitmapFactory.Options decodeOptions;


    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns the position, not a path.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, hence the suppressed
        // lint warning.
        View view = folder.getLayoutInflater().inflate(R.layout.inflate, parent, false);
        RippleView rippleView = (RippleView) view.findViewById(R.id.rplShare);
        ImageView share = (ImageView) view.findViewById(R.id.imgShare);
        rippleView.setOnRippleCompleteListener(new ShareClickListener(VideoListAdapter.this, position));
        TextView textView = (TextView) view.findViewById(R.id.textslide);
        textView.setText(folder.fileNameList.get(position));
        thumbnail = BitmapFactory.decodeResource(folder.getResources(), R.drawable.play2);
        view.setOnClickListener(new PlayVideoClickListener(VideoListAdapter.this, position));
        // The row takes the touch, so its long press goes on to the list's long-click listener.
        view.setLongClickable(true);
        return view;
    }

}
