/*
 * Shows every image the media store lists, newest first, in a grid, and a tap adds the image to or
 * removes it from the picker activity's selection. onCreateView queries the image paths, wraps
 * them in a ThumbnailAdapter and attaches GalleryItemClickListener. The activity and adapter are
 * kept in static fields that those two classes read, so they hold whatever the latest view
 * creation set.
 */
package garbevik.phototovideomaker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends Fragment {

    /**
     * Any exception, including one from a null cursor, is printed and the paths read so far are
     * returned; the finally block closes the cursor in every case.
     */
    public List<Uri> queryImageUris(Context context) {

        List<Uri> imageUris = new ArrayList<>();
        String[] imagesProj = new String[] {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.ORIENTATION
        };
        Cursor imagesCursor = null;
        try {
            imagesCursor = context.getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imagesProj,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");


            while (imagesCursor.moveToNext()) {
                String path = imagesCursor.getString(imagesCursor.getColumnIndex(MediaStore.Images.Media.DATA));

                // The path has no scheme, so the Uri's string form is the bare path.
                Uri imageUri = Uri.parse(path);
                imageUris.add(imageUri);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(imagesCursor != null && !imagesCursor.isClosed()){
                imagesCursor.close();
            }
        }

        return imageUris;
    }

    public static ImagePickerActivity activity;

    public static ThumbnailAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.picker_fragment_gallery, container, false);
        GridView gallery = (GridView)rootView.findViewById(R.id.gallery_grid);
        activity = (ImagePickerActivity) getActivity();
        List<Uri> imageUris = queryImageUris(getActivity());
        adapter = new ThumbnailAdapter(GalleryFragment.this, getActivity(), imageUris);
        gallery.setAdapter(adapter);
        gallery.setOnItemClickListener(new GalleryItemClickListener(GalleryFragment.this));
        return rootView;
    }

}
