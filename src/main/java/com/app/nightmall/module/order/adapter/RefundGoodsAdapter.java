/*
 * Lists an order's goods for refund selection. Each row shows the image, the rounded-up price with
 * its count, and the JSON spec joined with commas. Outside the default edit mode a checkbox
 * appears that mirrors the bean's select flag, and its taps reach the adapter's item-child click
 * listener. setEditMode and setSelectable change the mode or whether the checkbox responds, then
 * rebind every row.
 */
package com.app.nightmall.module.order.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.nightmall.R;
import com.app.nightmall.module.order.bean.RefundGoodsBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class RefundGoodsAdapter extends BaseQuickAdapter<RefundGoodsBean, RefundGoodsAdapter.ViewHolder> {

    /**
     * Edit mode value that hides the checkboxes; any other value shows them.
     */
    private static final int STATE_DEFAULT = 0;
    int mEditMode = STATE_DEFAULT;
    /**
     * Whether the checkboxes react to taps; starts as true.
     */
    private boolean isSelectable = true;
    public RefundGoodsAdapter(List<RefundGoodsBean> dataList) {
        super(R.layout.item_refund_goods, dataList);
    }

    @Override
    protected void convert(ViewHolder viewHolder, RefundGoodsBean dataBean) {
        viewHolder.addOnClickListener(R.id.checkbox);
        Glide.with(mContext)
                .load(dataBean.getImageUrl())
                .placeholder(R.color.white)
                .centerCrop()
                .error(R.color.white)
                .into(viewHolder.ivShopImg);

        // The price is rounded up to a whole number, e.g. 5.20 shows as 6, followed by the count.
        viewHolder.tvLimitNum.setText(mContext.getString(R.string.payMoney, new BigDecimal(dataBean.getGoodsAmountRmb()).setScale(0, BigDecimal.ROUND_UP), dataBean.getGoodsCount()));

        viewHolder.tvShopName.setText(dataBean.getGoodsName());
        StringBuilder spec = new StringBuilder();
        try {
            JSONArray specArray = new JSONArray(dataBean.getGoodsSpec());
            for (int i = 0; i < specArray.length(); i++) {
                spec.append(specArray.get(i));
                if (specArray.length() - 1 != i) {
                    spec.append(",");
                }
            }
            viewHolder.tvShopFlag.setText(spec.toString());
        } catch (JSONException e) {
            // Cleared so a recycled row does not keep the previous item's spec.
            e.printStackTrace();
            viewHolder.tvShopFlag.setText("");
        }


        // The checked state is set from the bean on every bind, both on and off, because a
        // recycled checkbox would otherwise keep the last row's state.
        if (mEditMode == STATE_DEFAULT) {
            viewHolder.checkbox.setVisibility(View.GONE);
        } else {
            viewHolder.checkbox.setVisibility(View.VISIBLE);
            if (dataBean.isSelect()) {
                viewHolder.checkbox.setChecked(true);
            } else {
                viewHolder.checkbox.setChecked(false);
            }
        }
        // Set after the checkbox's click listener is registered, since attaching a click listener
        // marks a view clickable; when false, taps do not toggle the box.
        viewHolder.checkbox.setClickable(isSelectable);
    }
    /**
     * Any value other than STATE_DEFAULT shows the checkboxes; every row is rebound to apply it.
     */
    public void setEditMode(int editMode) {
        mEditMode = editMode;
        notifyDataSetChanged();
    }
    /**
     * Rebinds every row so each checkbox picks up the new clickability.
     */
    public void setSelectable(boolean selectable) {
        isSelectable = selectable;
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's views once per inflated layout.
     */
    class ViewHolder extends BaseViewHolder {

       public View rootView;
        public CheckBox checkbox;
        public ImageView ivShopImg;
        public CardView cardView;
        public TextView tvShopName;
        public TextView tvShopFlag;
        public TextView tvLimitNum;
       public TextView tvEval;

        public ViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.checkbox = (CheckBox) view.findViewById(R.id.checkbox);
            this.ivShopImg =  (ImageView) view.findViewById(R.id.iv_shop_img);
            this.cardView = (CardView) view.findViewById(R.id.cardView);
            this.tvShopName = (TextView) view.findViewById(R.id.tv_shop_name);
            this.tvShopFlag = (TextView) view.findViewById(R.id.tv_shop_flag);
            this.tvLimitNum = (TextView) view.findViewById(R.id.tv_limit_num);
            this.tvEval = (TextView) view.findViewById(R.id.tv_eval);
        }
    }
}
