package garbevik.phototovideomaker;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * A view whose children come from an Adapter: it keeps the item counts, the selection and the
 * item listeners. Positions are adapter positions; firstPosition is the position of child 0.
 */
public abstract class TwoWayAdapterView<T extends Adapter> extends ViewGroup {

	int itemCount;
	int oldItemCount;
	boolean dataChanged;
	int firstPosition = 0;
	int selectedPosition = -1;
	long selectedRowId = Long.MIN_VALUE;
	int nextSelectedPosition = -1;
	long nextSelectedRowId = Long.MIN_VALUE;
	int oldSelectedPosition = -1;
	long oldSelectedRowId = Long.MIN_VALUE;
	/**
	 * Set when the next layout after a data change starts again from syncPosition.
	 */
	boolean needSync = false;
	int syncPosition;

	OnItemClickListener onItemClickListener;
	OnItemLongClickListener onItemLongClickListener;
	OnItemSelectedListener onItemSelectedListener;

	public TwoWayAdapterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public abstract T getAdapter();

	public abstract void setAdapter(T adapter);

	public abstract void setSelection(int position);

	protected void layoutChildren() {
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	public void setOnItemLongClickListener(OnItemLongClickListener listener) {
		if (!isLongClickable()) {
			setLongClickable(true);
		}
		onItemLongClickListener = listener;
	}

	public void setOnItemSelectedListener(OnItemSelectedListener listener) {
		onItemSelectedListener = listener;
	}

	/**
	 * Calls the item click listener, if any, and tells whether there was one.
	 */
	public boolean performItemClick(View view, int position, long id) {
		if (onItemClickListener == null) {
			return false;
		}
		playSoundEffect(SoundEffectConstants.CLICK);
		onItemClickListener.onItemClick(this, view, position, id);
		return true;
	}

	void setSelectedPositionInt(int position) {
		selectedPosition = position;
		selectedRowId = rowIdAt(position);
	}

	void setNextSelectedPositionInt(int position) {
		nextSelectedPosition = position;
		nextSelectedRowId = rowIdAt(position);
	}

	private long rowIdAt(int position) {
		T adapter = getAdapter();
		return adapter == null || position < 0 ? Long.MIN_VALUE : adapter.getItemId(position);
	}

	/**
	 * The view can take focus only while it has items to show.
	 */
	void checkFocus() {
		T adapter = getAdapter();
		boolean focusable = adapter != null && adapter.getCount() > 0;
		setFocusable(focusable);
		setFocusableInTouchMode(focusable);
	}

	/**
	 * Tells the selected listener when the selection moved since the last check.
	 */
	void checkSelectionChanged() {
		if (selectedPosition == oldSelectedPosition && selectedRowId == oldSelectedRowId) {
			return;
		}
		oldSelectedPosition = selectedPosition;
		oldSelectedRowId = selectedRowId;
		if (onItemSelectedListener == null) {
			return;
		}
		if (selectedPosition >= 0) {
			onItemSelectedListener.onItemSelected(this, getChildAt(selectedPosition - firstPosition),
					selectedPosition, selectedRowId);
		} else {
			onItemSelectedListener.onNothingSelected(this);
		}
	}

	/**
	 * Before a data change is laid out: keep showing from the current first position.
	 */
	void rememberSyncState() {
		if (getChildCount() > 0) {
			needSync = true;
			syncPosition = firstPosition;
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Bundle state = new Bundle();
		state.putParcelable("view", super.onSaveInstanceState());
		state.putInt("position", firstPosition);
		return state;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		Bundle bundle = (Bundle) state;
		super.onRestoreInstanceState(bundle.getParcelable("view"));
		needSync = true;
		syncPosition = bundle.getInt("position");
		requestLayout();
	}
}
