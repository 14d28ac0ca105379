package garbevik.phototovideomaker;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class MediaStorage

{

	/**
	 * Root storage path.
	 */
	public static String storageRoot = Environment
			.getExternalStorageDirectory() + "/";

	/**
	 * App folder name.
	 */
	public static String appFolder = "Fast Slow Motion";

	/**
	 * Image folder name.
	 */
	public static String imageFolder = "Image";

	/**
	 * Audio folder name.
	 */
	public static String audioFolder = "Audio";

	/**
	 * Scales the bitmap to 640x640 and saves it as a PNG.
	 * 
	 * @param bitmap
	 *            bitmap to save
	 * @return path of the saved file, or null if it could not be written
	 */
	public static String saveBitmap(Bitmap bitmap) {

		String root = Environment.getExternalStorageDirectory().toString();

		// Always the same folder and file name, so each call replaces the previously saved image.
		File imageDir = new File(root + "/saved_images");
		imageDir.mkdirs();
		// Both sides are forced to 640, so non-square input is stretched; false skips filtering.
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 640, 640, false);
		String fname = "Image.png";
		File file = new File(imageDir, fname);

		if (file.exists())

			file.delete();
		try {
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality value 90 is ignored.
			scaled.compress(Bitmap.CompressFormat.PNG, 90, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		return file.toString();

	}

}
