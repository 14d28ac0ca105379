package gallery;

/**
 * One photo of the chosen album, shown in AlbumNew's grid.
 */
public class ImageItem {
	public String uri;

	public ImageItem(String uri) {
		this.uri = uri;
	}
}
