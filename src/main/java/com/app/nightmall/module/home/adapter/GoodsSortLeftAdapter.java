/*
 * Renders the left-hand category list with one row highlighted. convert compares each row's layout
 * position with checkedPosition; the match gets a white background and 16dp text, and the other
 * rows get a grey background and 12dp text. setCheckedPosition stores a new index and redraws
 * every row, so the old highlight is cleared.
 */
package com.app.nightmall.module.home.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.module.home.bean.GoodsSortBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsSortLeftAdapter extends BaseQuickAdapter<GoodsSortBean.DataDTO, GoodsSortLeftAdapter.ItemHolder> {

    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until
     * setCheckedPosition is called.
     */
    private int checkedPosition;

    /**
     * 设置选中的position
     */
    public void setCheckedPosition(int position) {
        checkedPosition = position;
        notifyDataSetChanged();
    }

    public GoodsSortLeftAdapter(List<GoodsSortBean.DataDTO> data) {
        super(R.layout.item_goods_sort_left, data);
    }

    @Override
    protected void convert(ItemHolder holder, GoodsSortBean.DataDTO dto) {
        // Both branches set the background and the text size, so a recycled row never keeps the
        // look of its previous position.
        if (holder.getLayoutPosition() == checkedPosition) {
            holder.rootView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.tvSort.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        } else {
            holder.rootView.setBackgroundColor(Color.parseColor("#f6f6f6"));
            holder.tvSort.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        }
        holder.tvSort.setText(dto.getName());
    }

    public class ItemHolder extends BaseViewHolder {
        public View rootView;
        public TextView tvSort;
        public RelativeLayout rlBg;

        public ItemHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tvSort = rootView.findViewById(R.id.tv_sort);
            rlBg = rootView.findViewById(R.id.rl_bg);
        }
    }
}
