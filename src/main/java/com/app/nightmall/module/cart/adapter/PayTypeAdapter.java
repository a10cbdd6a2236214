/*
 * Lists payment methods with icon, name and a checkbox, allowing a single selection. The selection
 * is kept in checkedPosition rather than in the beans: setCheckedPosition stores it and redraws
 * every row, and convert ticks only the row whose layout position matches. It starts at 0, so the
 * first row shows as selected until the host changes it.
 */
package com.app.nightmall.module.cart.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.module.payment.bean.PayTypeBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PayTypeAdapter extends BaseQuickAdapter<PayTypeBean.DataDTO, PayTypeAdapter.ViewHolder> {
    /**
     * Index of the selected row. Any int is accepted; a value that matches no row leaves every box
     * unchecked.
     */
    int checkedPosition = 0;

    public PayTypeAdapter(List<PayTypeBean.DataDTO> datas) {
        super(R.layout.item_pay, datas);

    }


    public void setCheckedPosition(int position) {
        checkedPosition = position;
        // Rebinding every row is what clears the tick on the previously selected row.
        notifyDataSetChanged();
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }


    @Override
    protected void convert(ViewHolder helper, PayTypeBean.DataDTO item) {
        // The bean's isChecked flag is replaced a few lines below, so the box that is finally
        // shown depends only on checkedPosition.
        helper.cbWx.setChecked(item.isChecked);
        helper.tvName.setText(item.getPayName());
        Glide.with(mContext)
                .load(item.getPayIcon())
                .into(helper.ivIcon);

        helper.cbWx.setChecked(false);
        if (helper.getLayoutPosition() == checkedPosition) {
            helper.cbWx.setChecked(true);
        } else {
            helper.cbWx.setChecked(false);
        }

    }

    public static class ViewHolder extends BaseViewHolder {
        private ImageView ivIcon;
        private TextView tvName;
        private CheckBox cbWx;

        public ViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvName = view.findViewById(R.id.tv_name);
            cbWx = view.findViewById(R.id.cb_wx);
        }
    }

}
