package garbevik.phototovideomaker.selection;

import java.util.ArrayList;

/**
 * The photos chosen in AlbumNew, as content uri strings in the order they were tapped.
 */
public class SelectedImages {
	public static ArrayList<String> items = new ArrayList<String>();
}
