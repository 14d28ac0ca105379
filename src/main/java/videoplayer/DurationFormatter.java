package videoplayer;

/**
 * Writes a video length for the properties dialog: "mm:ss", or "h:mm:ss" once the length
 * reaches an hour.
 */
class DurationFormatter {

	/**
	 * 65000 ms gives "01:05" and 3725000 ms gives "1:02:05"; leftover milliseconds are dropped.
	 */
	static String format(int millis) {
		int totalSeconds = millis / 1000;
		int hours = totalSeconds / 3600;
		int minutes = totalSeconds / 60 % 60;
		int seconds = totalSeconds % 60;
		String text = "";
		if (hours > 0)
			text += hours + ":";
		if (minutes < 10)
			text += "0";
		text += minutes + ":";
		if (seconds < 10)
			text += "0";
		text += seconds;
		return text;
	}
}
