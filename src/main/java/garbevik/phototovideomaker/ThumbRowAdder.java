/*
 * Inflates one strip row and tags both the row and its delete button with the shared counter
 * AlbumNew.nextRowTag. It hides the button, wires it to delete thumbUri, appends the row and
 * scrolls the strip to its right end.
 */
package garbevik.phototovideomaker;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

class ThumbRowAdder implements Runnable {
    final ThumbnailAnimListener parent;

    ThumbRowAdder(ThumbnailAnimListener listener)
    {
        this.parent = listener;
    }

    @Override
    public void run()
    {
        View row = View.inflate(this.parent.album, R.layout.act_row_thumb, null);
        // Stored on the parent listener so ThumbnailUpdater can fill them in later.
        this.parent.thumbView = (ImageView)row.findViewById(R.id.ivThumb);
        this.parent.deleteButton = (ImageButton)row.findViewById(R.id.btnDelete);
        this.parent.deleteButton.setTag(AlbumNew.nextRowTag);
        row.setTag(AlbumNew.nextRowTag);
        // Advanced after each row, so each row and button pair gets its own tag to match on.
        AlbumNew.nextRowTag = AlbumNew.nextRowTag + 1;
        this.parent.deleteButton.setVisibility(View.GONE);

        this.parent.deleteButton.setOnClickListener(new ThumbDeleteListener(this, this.parent.thumbUri));
        this.parent.album.selectedStrip.addView(row);
        this.parent.album.horizontalList.scrollFully(View.FOCUS_RIGHT);
    }
}
