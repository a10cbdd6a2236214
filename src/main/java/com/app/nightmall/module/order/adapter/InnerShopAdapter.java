/*
 * Binds the goods rows of one order's detail list. Each row loads the goods image, shows the price
 * and count, joins the JSON spec array into text, and shows either the tvEval button or a refund
 * status. Row taps are wired per item: a row with a refund type opens RefundScheduleActivity, a
 * row whose click type is "0" opens GoodsDetailActivity instead, and tvEval opens
 * PostCommentActivity. The order state and order id are fixed at construction and shared by every
 * row.
 */
package com.app.nightmall.module.order.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;

import com.app.nightmall.R;
import com.app.nightmall.module.home.GoodsDetailActivity;
import com.app.nightmall.module.order.PostCommentActivity;
import com.app.nightmall.module.order.bean.OrderDetailGoodsBean;
import com.app.nightmall.module.order.presenter.RefundScheduleActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class InnerShopAdapter extends BaseQuickAdapter<OrderDetailGoodsBean, InnerShopAdapter.ViewHolder> {
    /**
     * Order status code for the whole order; only the value "400" lets tvEval appear.
     */
    String orderState;
    /**
     * Passed unchanged to RefundScheduleActivity as the "orderId" extra.
     */
    String orderId;

    public InnerShopAdapter(List<OrderDetailGoodsBean> dataBeans, String orderState,String orderId) {
        super(R.layout.item_inner_shop, dataBeans);
        this.orderState = orderState;
        this.orderId = orderId;
    }

    @Override
    protected void convert(InnerShopAdapter.ViewHolder holder, OrderDetailGoodsBean item) {

        // The white placeholder and error color keep the image slot plain white while loading and
        // when loading fails.
        Glide.with(mContext)
                .load(item.getImageUrl())
                .placeholder(R.color.white)
                .centerCrop()
                .error(R.color.white)
                .into(holder.ivShopImg);

        // tvEval needs both a per-goods evaluate flag of "2" and the order state "400"; for
        // example, evaluate "2" in an order with state "300" stays hidden.
        if (item.getEvaluate().equals("2") && orderState.equals("400")) {
            holder.tvEval.setText("去评价");
            holder.tvEval.setVisibility(View.VISIBLE);
        } else {
            holder.tvEval.setVisibility(View.GONE);
        }

        // The price is rounded up to a whole number before formatting, so "12.30" shows as 13 and
        // "12.00" as 12; the count fills the second format argument.
        holder.tvLimitNum.setText(mContext.getString(R.string.payMoney, new BigDecimal(item.getGoodsAmountRmb()).setScale(0, BigDecimal.ROUND_UP), item.getGoodsCount()));

        holder.tvShopName.setText(item.getGoodsName());
        // A non-empty goods state shows the refund group with that text and hides tvEval again,
        // overriding the check above, so a goods item with a state never offers tvEval.
        if (item.getGoodsState().equals("")) {
            holder.groupRefund.setVisibility(View.GONE);
        } else {
            holder.groupRefund.setVisibility(View.VISIBLE);
            holder.tvRefundType.setText(item.getGoodsState());
            holder.tvEval.setVisibility(View.GONE);
        }
        StringBuilder spec = new StringBuilder();
        // The spec is a JSON array joined with commas, e.g. ["Red","L"] becomes "Red,L". If
        // parsing fails, the flag text is cleared.
        try {
            JSONArray specArray = new JSONArray(item.getGoodsSpec());
            for (int i = 0; i < specArray.length(); i++) {
                spec.append(specArray.get(i));
                if (specArray.length() - 1 != i) {
                    spec.append(",");
                }
            }
            holder.tvShopFlag.setText(spec.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            holder.tvShopFlag.setText("");
        }
        // Rows are recycled, so the listener left by a previous item is removed first; without
        // this, a row with no refund type and a click type other than "0" would still open the
        // last item's screen.
        holder.itemView.setOnClickListener(null);
        if (!TextUtils.isEmpty(item.getRefundType())) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("refundId", item.getOrderInfoId());
                    bundle.putString("orderId", orderId);
                    bundle.putString("refundType", item.getRefundType());
                    Intent intent = new Intent(mContext, RefundScheduleActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
        // The extras carry the goods image URL, name, raw spec JSON and ids; the same bundle is
        // also passed as the start options argument.
        holder.tvEval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsUrl",item.getImageUrl());
                bundle.putString("goodsName",item.getGoodsName());
                bundle.putString("goodsSpec",item.getGoodsSpec());
                bundle.putString("Id",item.getId());
                bundle.putString("goodsId",item.getGoodsId());
                bundle.putString("orderInfoId",item.getOrderInfoId());
                Intent intent = new Intent(mContext, PostCommentActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent, bundle);
            }
        });
        // A view keeps only one click listener, so when the click type is "0" this replaces the
        // refund listener set above, and the row opens GoodsDetailActivity even if a refund type
        // is present.
        if (item.getClickType().equals("0")) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", item.getGoodsId());
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }

    }

    /**
     * Caches the row's views once per inflated layout; groupRefund shows or hides the refund views
     * as one unit.
     */
    static class ViewHolder extends BaseViewHolder {

        public View rootView;
        public ImageView ivShopImg;
        public CardView cardView;
        public TextView tvShopName;
        public TextView tvShopFlag;
        public TextView tvLimitNum;
        public TextView tvEval;
        private Group groupRefund;
        private TextView tvRefundType;

        public ViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.ivShopImg = (ImageView) view.findViewById(R.id.iv_shop_img);
            this.cardView = (CardView) view.findViewById(R.id.cardView);
            this.tvShopName = (TextView) view.findViewById(R.id.tv_shop_name);
            this.tvShopFlag = (TextView) view.findViewById(R.id.tv_shop_flag);
            this.tvLimitNum = (TextView) view.findViewById(R.id.tv_limit_num);
            this.tvEval = (TextView) view.findViewById(R.id.tv_eval);
            this.groupRefund = view.findViewById(R.id.group_refund);
            this.tvRefundType = view.findViewById(R.id.tv_refund_type);
        }
    }
}
