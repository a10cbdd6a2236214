/*
 * Lists dispatch places as selectable flags in item_screen rows. convert writes the place name,
 * then styles the flag as selected when its layout position equals checkedPosition and as
 * unselected otherwise.
 */
package com.app.nightmall.module.home.adapter;

import android.view.View;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.module.home.bean.PlaceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PlaceAdapter extends BaseQuickAdapter<PlaceBean.DataDTO, PlaceAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first place is selected until setCheckedPosition is called; that method
     * redraws all rows to move the highlight.
     */
    private int checkedPosition = 0;

    public PlaceAdapter(List<PlaceBean.DataDTO> data) {
        super(R.layout.item_screen, data);
    }

    public void setCheckedPosition(int position) {
        checkedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder helper, PlaceBean.DataDTO data) {
        helper.tvFlag.setText(data.getPlace());
        if (helper.getLayoutPosition() == checkedPosition) {
            helper.tvFlag.setTextColor(mContext.getResources().getColor(R.color.color_786BEC));
            helper.tvFlag.setBackgroundResource(R.drawable.bg_gridview_select);
        } else {
            helper.tvFlag.setTextColor(mContext.getResources().getColor(R.color.color_616161));
            helper.tvFlag.setBackgroundResource(R.drawable.bg_gridview_unselect);
        }
        // Registers the flag for the base adapter's item-child click callback.
        helper.addOnClickListener(R.id.tv_flag);
    }

    public class ViewHolder extends BaseViewHolder {

        public TextView tvFlag;

        public ViewHolder(View itemView) {
            super(itemView);
            tvFlag = itemView.findViewById(R.id.tv_flag);
        }
    }
}
