/*
 * Shows a row of top category tiles, each with an image and a title, and outlines the tile whose
 * id matches the one set through setCheckedId. convert rebuilds each tile's background from
 * bg_sort_sel on every bind and gives it a white 1-pixel stroke. A selected tile then gets a black
 * stroke and a darker title strip.
 */
package com.app.nightmall.module.home.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.module.home.bean.SortTopBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SortTopAdapter extends BaseQuickAdapter<SortTopBean, SortTopAdapter.ItemHolder> {

    /**
     * Id of the selected tile. setCheckedId must be called before rows bind, because convert calls
     * equals on this field.
     */
    private String id;
    /**
     * The same list reference passed to the constructor. convert reads the bound row's bean from
     * it by layout position instead of using the bean argument.
     */
    List<SortTopBean> list;

    /**
     * 设置选中的id
     */
    public void setCheckedId(String id) {
        this.id = id;
        notifyDataSetChanged();
    }

    public SortTopAdapter(List<SortTopBean> data) {
        super(R.layout.item_sort_top, data);
        this.list = data;
    }

    @Override
    protected void convert(ItemHolder holder, SortTopBean bean) {
        Glide.with(mContext).load(bean.getUrl()).placeholder(R.color.white).error(R.color.white).into(holder.ivPic);
        holder.tvTitle.setText(bean.getStr());
        // Titles longer than four characters show the dot view; titles of four or fewer hide it.
        if (bean.getStr().length() > 4) {
            holder.tvDot.setVisibility(View.VISIBLE);
        } else if (bean.getStr().length() == 4) {
            holder.tvDot.setVisibility(View.GONE);
        } else {
            holder.tvDot.setVisibility(View.GONE);
        }

        // A fresh drawable is set and mutated on every bind, so stroke changes on one tile do not
        // reach other tiles.
        holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_sort_sel));
        GradientDrawable drawable = (GradientDrawable) holder.itemView.getBackground().mutate();
        drawable.setStroke(1, Color.parseColor("#ffffff"));

        if (id.equals(list.get(holder.getLayoutPosition()).getId())) {
            drawable.setStroke(1, Color.parseColor("#000000"));
            holder.itemView.setBackground(drawable);
            holder.setBackgroundColor(R.id.lltitle, Color.parseColor("#5f000000"));

        } else {
            drawable.setStroke(1, Color.parseColor("#ffffff"));
            holder.setBackgroundColor(R.id.lltitle, Color.parseColor("#2f000000"));
            holder.itemView.setBackground(drawable);
        }
    }

    public class ItemHolder extends BaseViewHolder {
        ImageView ivPic;
        TextView tvTitle;
        TextView tvDot;

        public ItemHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_shop_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDot = itemView.findViewById(R.id.tv_dot);
        }
    }
}
