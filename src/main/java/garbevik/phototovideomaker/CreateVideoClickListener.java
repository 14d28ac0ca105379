/*
 * Turns the photos chosen in ImagePickerActivity into numbered JPEG frames and starts
 * CreateVideoTask to build the video from them. When the ripple completes, it checks the selection
 * count and decodes each chosen file at half size. It writes a 640x480 copy of each into
 * video_test, then clears VideoEditor_test and writes a 640x640 copy there under the same names.
 * All its state lives in fields of the activity, such as bitmaps, paths, streams and
 * progressDialog, which CreateVideoTask then reads. The progress dialog is opened here and left
 * open for the task.
 */
package garbevik.phototovideomaker;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.Toast;

import com.andexert.library.RippleView;

import java.io.File;
import java.io.FileOutputStream;

class CreateVideoClickListener implements RippleView.OnRippleCompleteListener {

    final ImagePickerActivity activity;

    CreateVideoClickListener(ImagePickerActivity imagePickerActivity) {
        activity = imagePickerActivity;
    }

    @Override
    public void onComplete(RippleView rippleView) {
        try {
            // Below the minimum count a toast is shown and no video is made.
            if (activity.selectedUris.size() < ImagePickerActivity.settings.getMinCount()) {
                // min_count_msg is a format string that receives the minimum count, for example 3.
                String message = String.format(activity.getResources().getString(R.string.min_count_msg), ImagePickerActivity.settings.getMinCount());

                Toast
                        .makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG)
                        .show();
                return;
            }
            int imageCount = activity.selectedUris.size();

            // An empty selection reaches this check only when the minimum count is zero or less.
            if (activity.selectedUris.size() == 0) {
                Toast
                        .makeText(activity.getApplicationContext(), "Please Choose Atleast 1 Image", Toast.LENGTH_LONG)
                        .show();

            } else {

                // Holds one slot per chosen photo, in selection order; each slot is replaced in
                // turn by its scaled copy.
                activity.bitmaps = new Bitmap[imageCount];


                activity.tempPath = Environment.getExternalStorageDirectory().toString();
                activity.imageFolder = new File(activity.tempPath + "/video_test");
                if (!activity.imageFolder.exists()) {
                    // mkdir makes only this one directory, not any missing parent.
                    activity.imageFolder.mkdir();
                }

                for (int i = 0; i <= imageCount - 1; i++) {

                    // The Uri's string form is taken as a file path.
                    File imageFile = new File(activity.selectedUris.get(i).toString());

                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    // A sample size of 2 halves each side, so a 4000x3000 photo decodes to
                    // 2000x1500, a quarter of the pixels.
                    bitmapOptions.inSampleSize = 2;

                    // decodeFile returns null for a file it cannot decode; scaling that throws,
                    // and the handler at the end says so.
                    activity.bitmaps[i] = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), bitmapOptions);
                    // Stretched to exactly 640x480 whatever the photo's shape; false turns off
                    // filtering.
                    activity.bitmaps[i] = Bitmap.createScaledBitmap(activity.bitmaps[i], 640, 480, false);

                    // Files are named image0.jpg, image1.jpg and so on in selection order;
                    // lastImagePath ends up pointing at the last one written.
                    activity.outputName = "image" + i + ".jpg";
                    activity.outputFile = new File(activity.imageFolder, activity.outputName);
                    activity.lastImagePath = activity.outputFile.getAbsolutePath();
                    try {
                        activity.outputStream = new FileOutputStream(activity.outputFile);
                        activity.bitmaps[i].compress(Bitmap.CompressFormat.JPEG, 90, activity.outputStream);
                        activity.outputStream.flush();
                        activity.outputStream.close();

                    } catch (Exception e) {
                    }
                }

                // The frames the video is built from go into a second folder, VideoEditor_test.
                String tempPath = Environment.getExternalStorageDirectory().toString();
                tempPath = tempPath + "/VideoEditor_test";
                activity.imageFolder = new File(tempPath);
                if (!activity.imageFolder.exists()) {
                    activity.imageFolder.mkdir();
                }
                // ffmpeg reads every image%d.jpg here, so frames of an earlier video go first.
                for (File old : activity.imageFolder.listFiles()) {
                    old.delete();
                }



                // Shown here on the main thread and kept open; CreateVideoTask takes it over and
                // replaces its message.
                activity.progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
                activity.progressDialog.setMessage(activity.getResources().getString(R.string.loading));
                activity.progressDialog.show();
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.setCanceledOnTouchOutside(false);
                for (int i = 0; i <= imageCount - 1; i++) {
                    // Scales the 640x480 bitmap from the first loop, not the original, to 640x640,
                    // so each frame is stretched a third taller.
                    activity.bitmaps[i] = Bitmap.createScaledBitmap(activity.bitmaps[i], 640, 640, false);
                    File file = new File(activity.imageFolder, "image" + i + ".jpg");
                    file.getAbsolutePath();
                    try {
                        FileOutputStream outStream = new FileOutputStream(file);
                        activity.bitmaps[i].compress(Bitmap.CompressFormat.JPEG, 90, outStream);
                        outStream.flush();
                        outStream.close();
                    } catch (Exception e) {
                        // ffmpeg would read a missing or an earlier frame, so no video is made.
                        activity.progressDialog.dismiss();
                        Toast.makeText(activity.getApplicationContext(), "Could not write " + file, Toast.LENGTH_LONG).show();
                        return;
                    }
                }


                // CreateVideoTask.createVideo does not read the string argument; the task starts
                // only after every frame has been written.
                new CreateVideoTask(activity).execute(new String[]{"abc"});
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), "Could not read a chosen photo", Toast.LENGTH_LONG).show();
        }
    }

}
