package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the part of BaseRecyclerViewAdapterHelper 2.x that the app calls (no registry
 * serves 2.x): rows from a layout, header views above them, item and child clicks. Listener
 * positions count data rows, headers left out; the listeners take the adapter raw, as in 2.x.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public interface OnItemClickListener { void onItemClick(BaseQuickAdapter adapter, View view, int position); }
    public interface OnItemChildClickListener { void onItemChildClick(BaseQuickAdapter adapter, View view, int position); }

    private static final int HEADER = 0x10000111;
    private final int layoutResId;
    private final List<T> data;
    private final List<View> headers = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() { return data; }

    public void replaceData(Collection<? extends T> items) {
        if (items != data) {
            data.clear();
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() { return headers.size(); }

    public void bindToRecyclerView(RecyclerView recyclerView) { recyclerView.setAdapter(this); }

    public void setOnItemClickListener(OnItemClickListener listener) { onItemClickListener = listener; }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) { onItemChildClickListener = listener; }

    @Override public int getItemCount() { return headers.size() + data.size(); }

    @Override public int getItemViewType(int position) { return position < headers.size() ? HEADER + position : 0; }

    @SuppressWarnings("unchecked")
    @Override public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER) return (K) new BaseViewHolder(headers.get(viewType - HEADER));
        K holder = (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        holder.adapter = this;
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(this, v, holder.getDataPosition());
        });
        return holder;
    }

    @Override public void onBindViewHolder(K holder, int position) {
        if (position >= headers.size()) convert(holder, data.get(position - headers.size()));
    }
}
