package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the part of BaseRecyclerViewAdapterHelper 2.x that the app calls, which no registry
 * serves: rows from a layout under an optional header view, item and child clicks. The listeners
 * take the adapter raw, as in 2.x, and positions in data.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public interface OnItemClickListener { void onItemClick(BaseQuickAdapter adapter, View view, int position); }
    public interface OnItemChildClickListener { void onItemChildClick(BaseQuickAdapter adapter, View view, int position); }

    private final int layoutResId;
    private final List<T> data;
    private View header;
    private OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() { return data; }

    public void replaceData(Collection<? extends T> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) { header = view; }

    int headerCount() { return header == null ? 0 : 1; }

    public void bindToRecyclerView(RecyclerView recyclerView) { recyclerView.setAdapter(this); }

    public void setOnItemClickListener(OnItemClickListener listener) { onItemClickListener = listener; }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) { onItemChildClickListener = listener; }

    @Override public int getItemCount() { return headerCount() + data.size(); }

    @Override public int getItemViewType(int position) { return position < headerCount() ? 1 : 0; }

    @SuppressWarnings("unchecked")
    @Override public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = viewType == 1 ? header : LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        K holder = (K) new BaseViewHolder(view, this);
        if (viewType == 0) view.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(this, v, holder.position());
        });
        return holder;
    }

    @Override public void onBindViewHolder(K holder, int position) {
        if (position >= headerCount()) convert(holder, data.get(position - headerCount()));
    }
}
