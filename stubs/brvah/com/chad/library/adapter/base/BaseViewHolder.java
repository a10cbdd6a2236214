// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no registry serves:
// the row holder with the setters the app calls; addOnClickListener routes taps to the adapter's child listener.
package com.chad.library.adapter.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    BaseQuickAdapter<?, ?> adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        ((TextView) itemView.findViewById(id)).setText(text);
        return this;
    }

    /** true shows the view, false makes it INVISIBLE. */
    public BaseViewHolder setVisible(int id, boolean visible) {
        itemView.findViewById(id).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /** true shows the view, false makes it GONE. */
    public BaseViewHolder setGone(int id, boolean visible) {
        itemView.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setBackgroundColor(int id, int color) {
        itemView.findViewById(id).setBackgroundColor(color);
        return this;
    }

    /** A tap on any of these children calls the adapter's OnItemChildClickListener with the data position. */
    public BaseViewHolder addOnClickListener(int... ids) {
        for (int id : ids) {
            View v = itemView.findViewById(id);
            if (v != null) v.setOnClickListener(view -> {
                BaseQuickAdapter a = adapter;
                int p = getAdapterPosition();
                if (a != null && a.childListener != null && p != RecyclerView.NO_POSITION)
                    a.childListener.onItemChildClick(a, view, p - a.getHeaderLayoutCount());
            });
        }
        return this;
    }
}
