package adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items. Subclasses create their holders and bind them as
 * their own holder type VH.
 */
public abstract class BaseRecyclerAdapter<T, VH> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private final Context context;
	private List<T> items = new ArrayList<T>();

	public BaseRecyclerAdapter(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public T getItem(int position) {
		return items.get(position);
	}

	public void setItems(List<T> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		onBindViewHolder((VH) holder, position);
	}

	public abstract void onBindViewHolder(VH holder, int position);
}
