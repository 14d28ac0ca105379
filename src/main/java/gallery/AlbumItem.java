package gallery;

/**
 * One album in AlbumNew's album list: its cover image (the first photo's id, path and uri), its
 * name, the cover's date and the number of photos.
 */
public class AlbumItem {
	public String id;
	public String name;
	public String path;
	public String uri;
	public String date;
	public int count;

	public AlbumItem(String id, String name, String path, String uri, String date, int count) {
		this.id = id;
		this.name = name;
		this.path = path;
		this.uri = uri;
		this.date = date;
		this.count = count;
	}
}
