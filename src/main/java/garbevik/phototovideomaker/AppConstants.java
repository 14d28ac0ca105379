/*
 * Holds app-wide static values that any class can read or reassign, since none of them is final.
 * These are ad placement and unit ids, the store page used for sharing and the package id. They
 * also include drawable id arrays for frames and banners, and two shared lists of string maps.
 */
package garbevik.phototovideomaker;

import java.util.ArrayList;
import java.util.HashMap;

public class AppConstants {

    public static String fbAdIdPrimary = "YOUR_FACEBOOK_PLACEMENT_ID_1";
    protected static String fbAdIdSecondary = "YOUR_FACEBOOK_PLACEMENT_ID_2";
    public static String fbAdIdTertiary = "YOUR_FACEBOOK_PLACEMENT_ID_3";
    public static String shareUrl = "https://play.google.com/store/apps/details?id=garbevik.phototovideomaker";
    public static String adMobBannerId = "YOUR_ADMOB_AD_UNIT_ID_1";
    public static String adMobInterstitialId = "YOUR_ADMOB_AD_UNIT_ID_2";
    public static ArrayList<HashMap<String, String>> imageItems = new ArrayList<HashMap<String, String>>();
    public static ArrayList<HashMap<String, String>> videoItems = new ArrayList<HashMap<String, String>>();
    /**
     * Sixteen drawable ids: small_gallery comes first, then frame_1 through frame_15, so frame n
     * sits at index n.
     */
    public static Integer[] frameIcons = {R.drawable.small_gallery, R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3, R.drawable.frame_4, R.drawable.frame_5, R.drawable.frame_6, R.drawable.frame_7, R.drawable.frame_8, R.drawable.frame_9, R.drawable.frame_10, R.drawable.frame_11, R.drawable.frame_12, R.drawable.frame_13, R.drawable.frame_14, R.drawable.frame_15};
    public static int slideDownNext = 1;
    public static int videoPaused = 0;
    public static String packageName = "garbevik.phototovideomaker";
    /**
     * Four entries, all the same small_banner drawable.
     */
    public static Integer[] bannerIcons = {R.drawable.small_banner, R.drawable.small_banner, R.drawable.small_banner, R.drawable.small_banner};

}
