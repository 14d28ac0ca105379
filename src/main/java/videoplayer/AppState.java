/*
 * Process-wide player flags kept in static fields. Last_VideoView flips controlsVisible between 0
 * and 1, ignores taps while lockState is 55, sizes the video by orientation, and stores mediaTitle
 * and durationLabel here.
 */
package videoplayer;

public class AppState {
	
	public static int	lockState;
	public static int	controlsVisible	= 0;
	public static int	sessionId	 	= 1;
	public static int	userPaused		= 0;
	public static int	pendingCommand	= 0;
	public static int	orientation	   ;
	public static int	playMode	  ;
	public static String	mediaTitle 	  ;
	public static String	storeUrl        = "https://play.google.com/store/apps/details?id=YOUR_PACKAGE_NAME";
	public static String	appName        = "Photo to Video Maker";
	public static String	durationLabel;
	public AppState(){
		 
		 
	 }
	
	
}
