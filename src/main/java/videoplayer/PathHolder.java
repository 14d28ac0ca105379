/*
 * Keeps the video path that Last_VideoView.onCreate sets; the other counters start at zero.
 */
package videoplayer;

public class PathHolder {
	private String path;
	private int position = 0;
	private int duration = 0;
	private int state;

	public PathHolder() {
		this.state = 0;
	}

	
	public void setPath(String pathl) {
		this.path = pathl;
	}
}
