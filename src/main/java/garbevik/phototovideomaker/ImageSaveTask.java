/*
 * onPreExecute shows a non-cancelable "Please Wait" dialog. resizeImages then runs off the UI
 * thread and saveImages runs on it afterwards. Both share the static AlbumNew.selectedPaths and
 * album.thumbnails, and every image passes through the same album.output* fields.
 */
package garbevik.phototovideomaker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;

/**
 * In the background, compresses the first loadingCount paths in selectedPaths. Afterwards it writes
 * each one as image<index>.jpg in currentFile and opens ImageVideoPlay on that folder.
 */
class ImageSaveTask extends AsyncTask {

    final AlbumNew album;

    ImageSaveTask(AlbumNew album)
    {
        super();
        this.album = album;
    }

    protected Void resizeImages(Void[] params)
    {
        // The bound means index < loadingCount. With a loadingCount of 0, no path is touched, and
        // selectedPaths must hold at least loadingCount entries.
        for (int index = 0; index <= album.loadingCount - 1; index++) {
            // Each entry is replaced in place by the path compressImage returns, so saveImages
            // decodes the compressed result.
            AlbumNew.selectedPaths[index] = album.compressImage(AlbumNew.selectedPaths[index]);
        }
        return null;
    }

    protected void saveImages(Void result)
    {
        super.onPostExecute(result);
        if (album.loadingDialog != null)
        {
            album.loadingDialog.dismiss();
        }
        int index = 0;
        // The range matches resizeImages. For example, a loadingCount of 3 writes image0.jpg,
        // image1.jpg and image2.jpg.
        while (index <= album.loadingCount - 1)
        {
            File file = new File(AlbumNew.selectedPaths[index]);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 1 decodes at full resolution with no downsampling.
            options.inSampleSize = 1;
            // thumbnails needs at least loadingCount slots. decodeFile returns null if the file
            // cannot be decoded.
            album.thumbnails[index] = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            album.outputName = "image" + index + ".jpg";
            album.outputFile = new File(album.currentFile, album.outputName);
            album.outputPath = album.outputFile.getAbsolutePath();
            // If decoding returned null, compress throws. The empty catch then skips that image
            // and the loop moves on to the next one.
            try
            {
                album.outputStream = new FileOutputStream(album.outputFile);
                // JPEG quality 90 of 100. FileOutputStream overwrites any file of the same name
                // already in currentFile.
                album.thumbnails[index].compress(Bitmap.CompressFormat.JPEG, 90, album.outputStream);
                album.outputStream.flush();
                album.outputStream.close();
            }
            catch (Exception e)
            {
            }
            ++index;
        }
        // Starts once the loop ends, whether or not each write succeeded.
        Intent intent = new Intent(album, ImageVideoPlay.class);
        intent.putExtra("file_dir", album.currentFile.getAbsolutePath());
        intent.putExtra("value", 1);
        album.startActivity(intent);
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return resizeImages((Void[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        saveImages((Void)result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();

        if (album.loadingDialog != null)
        {
            album.loadingDialog = null;
        }

        album.loadingDialog = new ProgressDialog(album);
        album.loadingDialog.show();
        album.loadingDialog.setMessage("Please Wait");
        album.loadingDialog.setCancelable(false);
    }
}
