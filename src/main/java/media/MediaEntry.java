package media;

/**
 * One MediaStore image row: media id, bucket name, file path, content uri string and date taken.
 */
public class MediaEntry {
	public String id;
	public String name;
	public String path;
	public String uri;
	public String date;

	public MediaEntry() {
	}

	public MediaEntry(String id, String name, String path, String uri, String date) {
		this.id = id;
		this.name = name;
		this.path = path;
		this.uri = uri;
		this.date = date;
	}
}
