package data;

import java.util.ArrayList;

/**
 * One MediaStore bucket (an album) and its images. AlbumNew.loadBuckets fills buckets in the
 * order the buckets first appear in its query.
 */
public class BucketData {
	public static ArrayList<BucketData> buckets = new ArrayList<BucketData>();

	public String name;
	public ArrayList<Image> images = new ArrayList<Image>();

	public BucketData(String name) {
		this.name = name;
	}

	/**
	 * One image of a bucket: its media id, its content uri string and its index in the bucket.
	 */
	public static class Image {
		public String imageId;
		public String uri;
		public int position;

		public Image(String imageId, String uri, int position) {
			this.imageId = imageId;
			this.uri = uri;
			this.position = position;
		}
	}
}
