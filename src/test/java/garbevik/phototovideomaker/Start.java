package garbevik.phototovideomaker;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the launcher activity in Robolectric, the app's host here, and saves what its screen shows
 * as target/home.png. -DserverUrl and -DjsonUrl point the name upload and the app catalog at a
 * server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** Builds Splash with its upload and catalog addresses taken from the settings, if given. */
	static ActivityController<Splash> splash(final String serverUrl, final String jsonUrl) {
		ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class);
		if (serverUrl != null) {
			controller.get().serverUrl = serverUrl;
		}
		if (jsonUrl != null) {
			controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(
					new FragmentManager.FragmentLifecycleCallbacks() {
						@Override
						public void onFragmentAttached(FragmentManager fm, Fragment f, android.content.Context c) {
							if (f instanceof AppListFragment) {
								((AppListFragment) f).jsonUrl = jsonUrl;
							}
						}
					}, true);
		}
		return controller;
	}

	@Test
	public void start() throws Exception {
		Splash activity = splash(System.getProperty("serverUrl"), System.getProperty("jsonUrl"))
				.setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View screen = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/home.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Home screen saved to " + png.getAbsolutePath());
	}
}
