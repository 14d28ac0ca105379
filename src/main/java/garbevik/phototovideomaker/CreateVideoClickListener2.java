/*
 * Handles the create-video button. It requests an interstitial ad, then checks the shared image
 * selection. With fewer than two images it shows a toast. Otherwise it copies the selected items
 * into the activity's path array, allocates a thumbnail array of matching size, makes sure a
 * folder exists under external storage, and starts an image-saving task on the activity.
 */
package garbevik.phototovideomaker;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import garbevik.phototovideomaker.selection.SelectedImages;

class CreateVideoClickListener2 implements View.OnClickListener {
  final AlbumNew owner;

  CreateVideoClickListener2(AlbumNew albumNew) {
    owner = albumNew;
  }

  @Override
    public void onClick(View v) {
    // Create the interstitial.
    final InterstitialAd interstitial = new InterstitialAd(owner.getApplicationContext());
    interstitial.setAdUnitId(AppConstants.adMobInterstitialId);
    AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
      .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
      .build();
    interstitial.loadAd(adRequest);

    if (interstitial.isLoaded()) {
      interstitial.show();
    }

    interstitial.setAdListener(new InterstitialAdListener3(this, interstitial));

    Log.e("", "===Size " + SelectedImages.items.size());
    // Zero and one image get the same message and differ only in toast duration.
    if (SelectedImages.items.size() == 0) {
      Toast.makeText(owner, "Select At Least 2 Images ...",
          Toast.LENGTH_LONG).show();
    }

    else if (SelectedImages.items.size() == 1) {
      Toast.makeText(owner, "Select At Least 2 Images ...",
          Toast.LENGTH_SHORT).show();
    }

    else {

      // Paths come from each selected item's toString, in selection order.
      AlbumNew.selectedPaths = new String[SelectedImages.items.size()];

      for (int i = 0; i < SelectedImages.items.size(); i++) {

        AlbumNew.selectedPaths[i] = SelectedImages.items.get(i).toString();

      }
      // Both are sized to the path count, so three selected images give a three-element bitmap
      // array.
      owner.loadingCount = AlbumNew.selectedPaths.length;
      owner.thumbnails = new Bitmap[owner.loadingCount];

      owner.currentPath = Environment.getExternalStorageDirectory()
        .toString();

      owner.currentFile = new File(owner.currentPath + "/video_test");

      // Created on the first click; later clicks reuse the existing folder.
      if (!owner.currentFile.exists()) {

        owner.currentFile.mkdir();
      }

      // Started last because the task receives the activity whose fields were just filled.
      new ImageSaveTask(owner).execute(new Void[0]);
      System.out.println("dd-" + SelectedImages.items.size());
    }

  }
}
