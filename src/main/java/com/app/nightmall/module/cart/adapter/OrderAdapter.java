/*
 * Shows the ConfirmOrderBean entries as rows of item_shop_confirm_order: name, centre-cropped
 * image, RMB price rounded up to a whole number, yen sale price, quantity and specification text.
 * Unlike the cart rows, these have no click handling and no parsing of the specification.
 */
package com.app.nightmall.module.cart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.module.cart.bean.ConfirmOrderBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<ConfirmOrderBean, OrderAdapter.ViewHolder> {

    public OrderAdapter(List<ConfirmOrderBean> data) {
        super(R.layout.item_shop_confirm_order, data);
    }

    @Override
    protected void convert(ViewHolder helper, final ConfirmOrderBean item) {
        helper.tvShopName.setText(item.getName());
        Glide.with(mContext)
                .load(item.getDefaultUrl())
                .placeholder(R.color.white)
                .centerCrop()
                .error(R.color.white)
                .into(helper.ivShopImg);

        // The RMB price is turned into a BigDecimal and rounded up at scale 0, so 99.10 shows as
        // 100 and 99.00 as 99.
        helper.tvPriceCny.setText(mContext.getString(R.string.cny, new BigDecimal(item.getPriceRmb()).setScale(0, BigDecimal.ROUND_UP)));
        helper.tvPriceYen.setText(mContext.getString(R.string.JPN, item.getsalePriceJpy()));
        // The quantity is prefixed with "x", so a count of 3 reads "x3".
        helper.tvLimitNum.setText("x" + item.getCount());
        // The specification is shown as is, with no JSON parsing, so it is expected to already be
        // display text.
        helper.tvShopFlag.setText(item.getGoodsSpecification());
    }

    /**
     * Static, so a holder keeps no reference to its adapter; the views are looked up once here.
     */
    public static class ViewHolder extends BaseViewHolder {

        public ImageView ivShopImg;
        public TextView tvShopName;
        public TextView tvShopFlag;
        public TextView tvLimitNum;
        public TextView tvPriceCny;
        public TextView tvPriceYen;

        public ViewHolder(View view) {
            super(view);
            ivShopImg = view.findViewById(R.id.iv_shop_img);
            tvShopName = view.findViewById(R.id.tv_shop_name);
            tvShopFlag = view.findViewById(R.id.tv_shop_flag);
            tvLimitNum = view.findViewById(R.id.tv_limit_num);
            tvPriceCny = view.findViewById(R.id.tv_price_cny);
            tvPriceYen = view.findViewById(R.id.tv_price_yen);
        }
    }
}
