// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no registry serves:
// a RecyclerView adapter over a list, one item layout, convert(holder, item), optional header and footer
// rows, item and child click listeners. Holders of the K type argument are made reflectively from (View).
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Covers only the data rows, one header row and one footer row, with no empty view, load-more row
 * or item animations as in BRVAH 2.x, so getItemCount counts just these.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    static final int HEADER = 0x111, FOOTER = 0x333;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;
    private LinearLayout header, footer;
    private OnItemClickListener itemListener;
    OnItemChildClickListener childListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        mData.addAll(data);
        // Refreshes every row, whereas BRVAH 2.x notifies only the inserted range.
        notifyDataSetChanged();
    }

    public void replaceData(Collection<? extends T> data) {
        if (data != mData) {
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        // BRVAH 2.x notifies just the removed row and the ones after it instead of refreshing all.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        itemListener = l;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener l) {
        childListener = l;
    }

    /** Header views sit in one row before the data (a LinearLayout of the given orientation); index -1 appends. */
    public int addHeaderView(View v, int index, int orientation) {
        header = addTo(header, v, index, orientation);
        return header.indexOfChild(v);
    }

    /** Footer views sit in one row after the data; index -1 appends. */
    public int addFooterView(View v, int index, int orientation) {
        footer = addTo(footer, v, index, orientation);
        return footer.indexOfChild(v);
    }

    private LinearLayout addTo(LinearLayout box, View v, int index, int orientation) {
        if (box == null) {
            box = new LinearLayout(v.getContext());
            box.setOrientation(orientation);
            boolean vertical = orientation == LinearLayout.VERTICAL;
            box.setLayoutParams(new RecyclerView.LayoutParams(vertical ? -1 : -2, vertical ? -2 : -1));
        }
        box.addView(v, index < 0 || index > box.getChildCount() ? box.getChildCount() : index);
        notifyDataSetChanged();
        return box;
    }

    public int getHeaderLayoutCount() {
        return header == null || header.getChildCount() == 0 ? 0 : 1;
    }

    private int footerCount() {
        return footer == null || footer.getChildCount() == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        int h = getHeaderLayoutCount();
        if (position < h) return HEADER;
        if (position - h >= mData.size()) return FOOTER;
        return getDefItemViewType(position - h);
    }

    /** View type of the data row at this data position. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** Layout of a data row of this view type. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    /** Binds a data row. */
    protected void bind(K holder, T item) {
        convert(holder, item);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View v;
        if (viewType == HEADER || viewType == FOOTER) {
            v = viewType == HEADER ? header : footer;
            if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
        } else {
            v = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        }
        K holder = createHolder(v);
        holder.adapter = this;
        return holder;
    }

    @SuppressWarnings("unchecked")
    private K createHolder(View v) {
        Class<?> c = BaseViewHolder.class;
        search:
        for (Class<?> z = getClass(); z != null; z = z.getSuperclass()) {
            Type t = z.getGenericSuperclass();
            if (t instanceof ParameterizedType)
                for (Type a : ((ParameterizedType) t).getActualTypeArguments())
                    if (a instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) a)) {
                        c = (Class<?>) a;
                        break search;
                    }
        }
        try {
            if (c.isMemberClass() && !Modifier.isStatic(c.getModifiers())) {
                Constructor<?> k = c.getDeclaredConstructor(c.getDeclaringClass(), View.class);
                k.setAccessible(true);
                return (K) k.newInstance(this, v);
            }
            Constructor<?> k = c.getDeclaredConstructor(View.class);
            k.setAccessible(true);
            return (K) k.newInstance(v);
        } catch (Exception e) {
            // Throws when the holder class has no usable (View) constructor, whereas BRVAH 2.x
            // logs the failure and falls back to a plain BaseViewHolder.
            throw new IllegalStateException("cannot create " + c.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == HEADER || type == FOOTER) return;
        if (itemListener != null) holder.itemView.setOnClickListener(v -> {
            int p = holder.getAdapterPosition();
            if (p != RecyclerView.NO_POSITION && itemListener != null)
                itemListener.onItemClick(this, v, p - getHeaderLayoutCount());
        });
        bind(holder, mData.get(position - getHeaderLayoutCount()));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        mContext = rv.getContext();
        if (rv.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager g = (GridLayoutManager) rv.getLayoutManager();
            g.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int t = getItemViewType(position);
                    return t == HEADER || t == FOOTER ? g.getSpanCount() : 1;
                }
            });
        }
    }
}
