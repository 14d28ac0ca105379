package garbevik.phototovideomaker;

/**
 * A runnable that a list posts for later: it acts only while the list is still in the window, and
 * has its focus, that it was in when rememberWindowAttachCount was called.
 */
abstract class WindowRunnable implements Runnable {
	private final TwoWayAbsListView owner;
	private int originalAttachCount;

	WindowRunnable(TwoWayAbsListView owner) {
		this.owner = owner;
	}

	void rememberWindowAttachCount() {
		originalAttachCount = owner.getWindowAttachCount();
	}

	boolean sameWindow() {
		return owner.hasWindowFocus() && owner.getWindowAttachCount() == originalAttachCount;
	}
}
