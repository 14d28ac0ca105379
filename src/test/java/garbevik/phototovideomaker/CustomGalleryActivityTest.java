/*
 * Starts the custom gallery with its pick actions and checks what it returns: the tapped photo's
 * path for a single pick, or the toggled photos for a multiple pick. The photos come from
 * ImagePickerActivityTest.photos(). start() polls while the gallery's loading thread fills the
 * grid.
 */
package garbevik.phototovideomaker;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Started with its actions, as an outside caller would: nothing in the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class CustomGalleryActivityTest {

	CustomGalleryActivity activity;
	GridView grid;

	/** Starts the gallery and waits for its loading thread to fill the grid. */
	void start(String action, int photos) throws Exception {
		activity = Robolectric.buildActivity(CustomGalleryActivity.class, new Intent(action)).setup().get();
		grid = activity.findViewById(R.id.gridGallery);
		// Up to 100 rounds: each sleeps 20 ms for the loading thread and moves the looper 50 ms so
		// its posted results apply. Polling stops once enough children exist.
		for (int i = 0; i < 100 && grid.getChildCount() < photos; i++) {
			Thread.sleep(20);
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
		}
		assertEquals(photos, grid.getChildCount());
	}

	void tap(int position) {
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	@Test
	public void pickReturnsTappedPhoto() throws Exception {
		List<String> p = ImagePickerActivityTest.photos();
		start("luminous.ACTION_PICK", 3);
		// Waits for this activity's loader thread to end before tapping.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof GalleryThread && ((GalleryThread) t).activity == activity) {
				t.join(1000);
				assertFalse(t.isAlive());
			}
		}
		tap(0);
		assertEquals(-1, shadowOf(activity).getResultCode());
		// Position 0 holds the last photo inserted, p.get(2).
		assertEquals(p.get(2), shadowOf(activity).getResultIntent().getStringExtra("single_path"));
		assertTrue(activity.isFinishing());
	}

	/** Newest (last inserted) first; OK returns the selection in that order. */
	@Test
	public void multiplePickTogglesAndOkReturnsAll() throws Exception {
		List<String> p = ImagePickerActivityTest.photos();
		start("luminous.ACTION_MULTIPLE_PICK", 3);
		activity.findViewById(R.id.btnGalleryOk).performClick();
		assertEquals("select at least one image", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		tap(2);
		tap(1);
		tap(0);
		// Tapping position 1 again deselects it, leaving positions 2 and 0. They come back in grid
		// order, p2 before p0, not in tap order.
		tap(1);
		activity.findViewById(R.id.btnGalleryOk).performClick();
		assertArrayEquals(new String[] { p.get(2), p.get(0) },
				shadowOf(activity).getResultIntent().getStringArrayExtra("all_path"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noActionCloses() {
		// With no action, the activity is already finishing after create.
		assertTrue(Robolectric.buildActivity(CustomGalleryActivity.class, new Intent()).create().get().isFinishing());
	}
}
