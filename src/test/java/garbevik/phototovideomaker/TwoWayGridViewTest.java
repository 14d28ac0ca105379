/*
 * Tests TwoWayGridView in both scroll directions, with each test running the same checks first
 * vertically and then horizontally. grid() builds an activity with window focus and creates the
 * grid from attributes: the direction, two columns or rows, and 10 px spacing along the scroll
 * axis. It places the grid at 400x400, sets an Items adapter and listeners that append to events,
 * then idles the main looper. touch(), key() and drag() send events straight to the grid, and
 * assertLaidOut() checks each child's position from the offset of child 0. The tests cover layout,
 * drag and fling scrolling, clicks and long clicks, dpad selection, and relayout when the data
 * changes.
 */
package garbevik.phototovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * TwoWayGridView in a 400x400 frame: 2 columns (vertical) or 2 rows (horizontal) of 100 px items
 * with 10 px between them along the scroll direction.
 */
@RunWith(RobolectricTestRunner.class)
public class TwoWayGridViewTest {
	/** Items "0", "1", ... as 100x100 text views. */
	static class Items extends BaseAdapter {
		/**
		 * Not final: relaysOutWhenTheDataChanges changes it and then calls notifyDataSetChanged.
		 */
		int count;
		Items(int count) { this.count = count; }
		@Override public int getCount() { return count; }
		@Override public Object getItem(int p) { return p; }
		@Override public long getItemId(int p) { return p; }
		@Override public View getView(int p, View v, ViewGroup parent) {
			// Reuses a recycled view when the grid offers one.
			TextView t = v != null ? (TextView) v : new TextView(parent.getContext());
			t.setLayoutParams(new ViewGroup.LayoutParams(100, 100));
			t.setText(String.valueOf(p));
			return t;
		}
	}

	/**
	 * Listener output in order; each test clears it before moving to the other direction.
	 */
	final List<String> events = new ArrayList<>();

	TwoWayGridView grid(boolean vertical, int count) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup()
				.windowFocusChanged(true).get();
		TwoWayGridView grid = new TwoWayGridView(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.scrollDirection, vertical ? "vertical" : "horizontal")
				.addAttribute(vertical ? android.R.attr.numColumns : R.attr.numRows, "2")
				.addAttribute(vertical ? android.R.attr.verticalSpacing
						: android.R.attr.horizontalSpacing, "10px")
				.build());
		FrameLayout root = new FrameLayout(activity);
		root.addView(grid, new FrameLayout.LayoutParams(400, 400));
		activity.setContentView(root);
		grid.setAdapter(new Items(count));
		grid.setOnItemClickListener((parent, view, position, id) -> events.add("click " + position));
		grid.setOnItemLongClickListener((parent, view, position, id) -> events.add("long " + position));
		idle();
		return grid;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Child i shows item first + i at its column and row. */
	static void assertLaidOut(TwoWayGridView grid, boolean vertical) {
		int first = grid.firstVisiblePosition;
		// Child 0 may be partly scrolled off, so line positions are measured from its actual edge.
		int origin = vertical ? grid.getChildAt(0).getTop() : grid.getChildAt(0).getLeft();
		for (int i = 0; i < grid.getChildCount(); i++) {
			View child = grid.getChildAt(i);
			assertEquals(String.valueOf(first + i), ((TextView) child).getText().toString());
			int line = origin + i / 2 * 110;
			int across = i % 2 * 200;
			assertEquals(vertical ? across : line, child.getLeft());
			assertEquals(vertical ? line : across, child.getTop());
		}
	}

	static void touch(View view, int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	static void key(View view, int keyCode) {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/** Moves the finger from (x, y) by 20 px steps of (dx, dy) and lifts it. */
	static void drag(View view, int x, int y, int dx, int dy) {
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves 20 ms apart, so the total travel is 10 * (dx, dy): 15 px steps move 150 px,
		// and 25 px steps move 250 px faster.
		for (int i = 1; i <= 10; i++) {
			x += dx;
			y += dy;
			view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void laysOutItemsAndScrollsByDragAndFling() {
		for (boolean vertical : new boolean[] { true, false }) {
			TwoWayGridView grid = grid(vertical, 20);
			// Lines start at 0, 110, 220 and 330 in the 400 px grid, so four lines of two items
			// show; the last one is only partly visible.
			assertEquals(8, grid.getChildCount());
			assertLaidOut(grid, vertical);
			assertEquals(0, grid.getChildAt(0).getTop() + grid.getChildAt(0).getLeft());

			// Before the first item there is nothing to show.
			drag(grid, 50, 50, vertical ? 0 : 20, vertical ? 20 : 0);
			idle();
			assertEquals(0, grid.firstVisiblePosition);
			assertEquals(0, grid.getChildAt(0).getTop() + grid.getChildAt(0).getLeft());

			// A drag of 150 px: the first row went away, later ones came in.
			drag(grid, 300, 300, vertical ? 0 : -15, vertical ? -15 : 0);
			assertEquals(2, grid.firstVisiblePosition);
			assertLaidOut(grid, vertical);
			View last = grid.getChildAt(grid.getChildCount() - 1);
			assertTrue(Integer.parseInt(((TextView) last).getText().toString()) > 7);

			// A fast one flings on to the end, where the last row ends at the grid's end.
			drag(grid, 300, 300, vertical ? 0 : -25, vertical ? -25 : 0);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			assertEquals(12, grid.firstVisiblePosition);
			assertLaidOut(grid, vertical);
			assertEquals(400, vertical ? last(grid).getBottom() : last(grid).getRight());
		}
	}

	static View last(TwoWayGridView grid) {
		return grid.getChildAt(grid.getChildCount() - 1);
	}

	@Test
	public void tapClicksAndLongPressLongClicksTheItem() {
		for (boolean vertical : new boolean[] { true, false }) {
			TwoWayGridView grid = grid(vertical, 20);
			// Item 3 is in the second column and row either way.
			touch(grid, MotionEvent.ACTION_DOWN, vertical ? 250 : 150, vertical ? 150 : 250);
			touch(grid, MotionEvent.ACTION_UP, vertical ? 250 : 150, vertical ? 150 : 250);
			// Item 4 held past the long press timeout; letting go then clicks nothing.
			touch(grid, MotionEvent.ACTION_DOWN, vertical ? 50 : 250, vertical ? 250 : 50);
			// Holds the press for 1 s, beyond the long-press timeout.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			touch(grid, MotionEvent.ACTION_UP, vertical ? 50 : 250, vertical ? 250 : 50);
			// A press between items clicks none.
			touch(grid, MotionEvent.ACTION_DOWN, vertical ? 50 : 105, vertical ? 105 : 50);
			touch(grid, MotionEvent.ACTION_UP, vertical ? 50 : 105, vertical ? 105 : 50);
			assertEquals(Arrays.asList("click 3", "long 4"), events);
			events.clear();
		}
	}

	@Test
	public void dpadMovesTheSelectionAndKeepsItInView() {
		for (boolean vertical : new boolean[] { true, false }) {
			TwoWayGridView grid = grid(vertical, 20);
			grid.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override public void onItemSelected(TwoWayAdapterView<?> parent, View view, int p, long id) {
					events.add("select " + p + " " + ((TextView) view).getText());
				}
				@Override public void onNothingSelected(TwoWayAdapterView<?> parent) {
					events.add("none");
				}
			});
			assertTrue(grid.requestFocus());
			int across = vertical ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_DOWN;
			int back = vertical ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_UP;
			int next = vertical ? KeyEvent.KEYCODE_DPAD_DOWN : KeyEvent.KEYCODE_DPAD_RIGHT;
			int previous = vertical ? KeyEvent.KEYCODE_DPAD_UP : KeyEvent.KEYCODE_DPAD_LEFT;
			// The first key only selects; then across, on, back, and back again stops at the edge.
			for (int code : new int[] { next, across, next, back, previous, back }) {
				key(grid, code);
			}
			assertEquals(Arrays.asList("select 0 0", "select 1 1", "select 3 3", "select 2 2", "select 0 0"),
					events);
			// Down to the last row: the grid scrolls so that it shows whole.
			for (int i = 0; i < 12; i++) {
				key(grid, next);
			}
			assertEquals(18, grid.selectedPosition);
			assertEquals(12, grid.firstVisiblePosition);
			assertLaidOut(grid, vertical);
			assertEquals(400, vertical ? last(grid).getBottom() : last(grid).getRight());
			// Center clicks the selected item.
			key(grid, KeyEvent.KEYCODE_DPAD_CENTER);
			assertEquals("click 18", events.get(events.size() - 1));
			events.clear();
		}
	}

	@Test
	public void relaysOutWhenTheDataChanges() {
		for (boolean vertical : new boolean[] { true, false }) {
			TwoWayGridView grid = grid(vertical, 20);
			Items items = (Items) grid.getAdapter();
			// Selecting the last item scrolls the grid to its end, so item 12 comes first.
			grid.setSelection(19);
			idle();
			assertEquals(12, grid.firstVisiblePosition);
			// Fewer items than room: all of them from the start.
			items.count = 5;
			items.notifyDataSetChanged();
			idle();
			assertEquals(5, grid.getChildCount());
			assertEquals(0, grid.firstVisiblePosition);
			assertLaidOut(grid, vertical);
			assertEquals(0, grid.getChildAt(0).getTop() + grid.getChildAt(0).getLeft());
			items.count = 0;
			items.notifyDataSetChanged();
			idle();
			// With no items, no children remain.
			assertEquals(0, grid.getChildCount());
			items.count = 30;
			items.notifyDataSetChanged();
			idle();
			// Thirty items again give more than fit, so again four lines of two items show.
			assertEquals(8, grid.getChildCount());
			assertLaidOut(grid, vertical);
			grid.setAdapter(null);
			idle();
			// A null adapter removes every child.
			assertEquals(0, grid.getChildCount());
		}
	}
}
