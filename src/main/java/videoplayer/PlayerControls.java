/*
 * Touch-driven player actions; Last_VideoView implements each one.
 */
package videoplayer;

public interface PlayerControls {
	void rewind();

	void fastForward();

	void volumeDown();

	void volumeUp();

	void onScreenTap();
}
