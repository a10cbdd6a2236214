/*
 * Shows a sectioned category grid. BaseSectionQuickAdapter uses item_goods_sort_header for header
 * sections and item_goods_sort_content for item sections, and calls convertHead or convert to
 * match. Item rows show a SortBean.Bean's name and image. Taps on the image and on a header's hide
 * icon are registered as child clicks, which reach whatever item-child listener the caller sets.
 */
package com.app.nightmall.module.home.adapter;

import android.widget.ImageView;

import com.app.nightmall.R;
import com.app.nightmall.module.cart.bean.SortModelSection;
import com.app.nightmall.module.home.bean.SortBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsSortSectionAdapter extends BaseSectionQuickAdapter<SortModelSection, BaseViewHolder> {

    public GoodsSortSectionAdapter(List<SortModelSection> data) {
        super(R.layout.item_goods_sort_content, R.layout.item_goods_sort_header, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SortModelSection section) {
        SortBean.Bean sort = section.t;
        holder.setText(R.id.tv_sort_name, sort.getName());
        Glide.with(mContext).load(sort.getImg()).placeholder(R.color.white).error(R.color.white)
                .into((ImageView) holder.itemView.findViewById(R.id.iv_sort_pic));
        holder.addOnClickListener(R.id.iv_sort_pic);
    }

    @Override
    protected void convertHead(BaseViewHolder holder, SortModelSection section) {
        holder.setText(R.id.tv_head, section.header);
        holder.addOnClickListener(R.id.iv_hide);
        // The hide icon is shown only for sections whose expand flag is set.
        holder.setVisible(R.id.iv_hide, section.isExpand());
    }
}
