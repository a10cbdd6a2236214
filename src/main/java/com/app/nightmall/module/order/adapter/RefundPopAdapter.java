/*
 * Shows refund reasons as a list where at most one row's checkbox is ticked. The caller picks the
 * row through setCheckedPosition, which redraws every row. During that redraw, convert ticks only
 * the row whose layout position matches the stored value.
 */
package com.app.nightmall.module.order.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.module.order.bean.PopOpinonBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RefundPopAdapter extends BaseQuickAdapter<PopOpinonBean, RefundPopAdapter.ItemHolder> {

    /**
     * -1 matches no layout position, since positions start at 0, so no row starts ticked.
     */
    private int checkedPosition = -1;

    public RefundPopAdapter(List<PopOpinonBean> popOpinonBeans) {
        super(R.layout.item_refund_pop,popOpinonBeans);
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        // A full refresh is needed so the row that was ticked before is redrawn unticked, not only
        // the new one.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ItemHolder helper, PopOpinonBean item) {
        helper.tvRefund.setText(item.getDesc());
        helper.checkbox.setChecked(false);
        // This compares against the holder's layout position, so the caller must pass a position
        // counted the same way.
        if (helper.getLayoutPosition() == checkedPosition){
            helper.checkbox.setChecked(true);
        }else {
            helper.checkbox.setChecked(false);
        }

    }
    /**
     * Looks up the checkbox and text view once per row view, so convert can reuse them on every
     * bind.
     */
    public static class ItemHolder extends BaseViewHolder {

        public CheckBox checkbox;
        public TextView tvRefund;

        public ItemHolder(View view) {
            super(view);
            tvRefund = (TextView) view.findViewById(R.id.tv_refund);
            checkbox = (CheckBox) itemView.findViewById(R.id.check);

        }
    }
}
