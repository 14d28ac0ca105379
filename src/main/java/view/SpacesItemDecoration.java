package view;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts space pixels between the items of a list: beside each other when orientation is
 * LinearLayoutManager.HORIZONTAL, one under another otherwise.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

	private final int space;
	private final int orientation;

	public SpacesItemDecoration(int space, int orientation) {
		this.space = space;
		this.orientation = orientation;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (parent.getChildAdapterPosition(view) == 0) {
			return;
		}
		if (orientation == LinearLayoutManager.HORIZONTAL) {
			outRect.left = space;
		} else {
			outRect.top = space;
		}
	}
}
