/*
 * Binds each order card in the order list. It rebuilds the card's goods rows by inflating one
 * item_inner_shop view per ordinary goods item and then one per goods item of each refund order,
 * then sets the status text, buttons and groups from the order status code. Unpaid orders count
 * down ten minutes from creation and locked paid orders count down 24 hours from the lock time,
 * both against an estimate of server time. Every countdown is kept in a SparseArray keyed by its
 * holder's countdown TextView, so rebinding that holder cancels the old timer first, and
 * cancelAllTimers stops them all.
 */
package com.app.nightmall.module.order.adapter;

import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.app.nightmall.R;
import com.app.nightmall.module.order.bean.MyOrderBean;
import com.app.nightmall.module.order.bean.OrderDetailBean;
import com.app.nightmall.util.weight.DateUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderBean.DataDTO.ContentDTO, MyOrderAdapter.ViewHolder> {

    /**
     * 倒计时类
     */
    private CountDownTimer timer;


    /**
     * Scratch references reassigned on every bind; each is read only within the same convert call.
     */
    private List<MyOrderBean.DataDTO.ContentDTO.GoodsListDTO> goodList;
    private List<OrderDetailBean.DataDTO.RefundOrderInfoDTOListDTO.RefundOrderGoodsDTOListDTO> refundGoodList;

    public MyOrderAdapter(List<MyOrderBean.DataDTO.ContentDTO> dataList) {
        super(R.layout.item_order, dataList);
    }

    /**
     * Maps the hashCode of a holder's countdown TextView to that holder's running timer; the
     * TextView belongs to the holder for its lifetime, so the key stays the same each time the
     * holder is rebound.
     */
    private SparseArray<CountDownTimer> countDownCounters = new SparseArray<>();

    @Override
    protected void convert(ViewHolder helper, MyOrderBean.DataDTO.ContentDTO item) {

        // Holders are recycled, so rows from the previously bound order are removed before this
        // order's rows are appended; otherwise rows would pile up.
        helper.llShop.removeAllViews();
        goodList = item.getGoodsList();
        //遍历创建
        for (int i = 0; i < goodList.size(); i++) {
            //将子项布局添加到线性布局中
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_inner_shop, helper.llShop, false);
            // List rows never show the tvEval button.
            itemView.findViewById(R.id.tv_eval).setVisibility(View.GONE);
            ImageView ivShopImg = (ImageView) itemView.findViewById(R.id.iv_shop_img);
            TextView tvShopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
            TextView tvShopFlag = (TextView) itemView.findViewById(R.id.tv_shop_flag);
            TextView tvLimitNum = (TextView) itemView.findViewById(R.id.tv_limit_num);
            Glide.with(mContext)
                    .load(goodList.get(i).getImageUrl())
                    .placeholder(R.color.white)
                    .centerCrop()
                    .error(R.color.white)
                    .into(ivShopImg);

            // The RMB price is rounded up to a whole number, e.g. 9.01 shows as 10, followed by
            // the count.
            tvLimitNum.setText(mContext.getString(R.string.payMoney, new BigDecimal(goodList.get(i).getPriceRmb()).setScale(0, BigDecimal.ROUND_UP), goodList.get(i).getGoodsCount()));

            tvShopName.setText(goodList.get(i).getGoodsName());
            StringBuilder spec = new StringBuilder();
            try {
                JSONArray specArray = new JSONArray(goodList.get(i).getGoodsSpec());
                for (int j = 0; j < specArray.length(); j++) {
                    spec.append(specArray.get(j));
                    if (specArray.length() - 1 != j) {
                        spec.append(",");
                    }
                }
                tvShopFlag.setText(spec.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            helper.llShop.addView(itemView);
        }

        //赋值，正在退款订单信息
        for (int i = 0; i < item.getRefundOrderInfoDTOList().size(); i++) {
            // The inner loop walks the goods of refund order i; refundGoodList is set to that same
            // list on every inner pass, so index j stays within the loop bound.
            for (int j = 0; j < item.getRefundOrderInfoDTOList().get(i).getRefundOrderGoodsDTOList().size(); j++) {
                refundGoodList = item.getRefundOrderInfoDTOList().get(i).getRefundOrderGoodsDTOList();
                //将子项布局添加到线性布局中

                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_inner_shop, helper.llShop, false);
                itemView.findViewById(R.id.tv_eval).setVisibility(View.GONE);
                ImageView ivShopImg = (ImageView) itemView.findViewById(R.id.iv_shop_img);
                TextView tvShopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
                TextView tvShopFlag = (TextView) itemView.findViewById(R.id.tv_shop_flag);
                TextView tvLimitNum = (TextView) itemView.findViewById(R.id.tv_limit_num);
                Glide.with(mContext)
                        .load(refundGoodList.get(j).getImageUrl())
                        .placeholder(R.color.white)
                        .centerCrop()
                        .error(R.color.white)
                        .into(ivShopImg);

                tvLimitNum.setText(mContext.getString(R.string.payMoney, new BigDecimal(refundGoodList.get(j).getPriceRmb()).setScale(0, BigDecimal.ROUND_UP), refundGoodList.get(j).getGoodsCount()));

                tvShopName.setText(refundGoodList.get(j).getGoodsName());
                StringBuilder spec = new StringBuilder();
                try {
                    JSONArray specArray = new JSONArray(refundGoodList.get(j).getGoodsSpec());
                    for (int k = 0; k < specArray.length(); k++) {
                        spec.append(specArray.get(k));
                        if (specArray.length() - 1 != k) {
                            spec.append(",");
                        }
                    }
                    tvShopFlag.setText(spec.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                helper.llShop.addView(itemView);
            }
        }


        // Every optional view is hidden first so a recycled holder drops the previous order's
        // buttons and groups; each status case below shows again only what it needs.
        helper.tvWaiteTime.setVisibility(View.GONE);
        String orderState = item.getStatus();
        helper.group100.setVisibility(View.GONE);
        helper.group400.setVisibility(View.GONE);
        helper.group201.setVisibility(View.GONE);
        helper.tvConfirmReceive.setVisibility(View.GONE);
        helper.tvRefund.setVisibility(View.GONE);
        helper.tvShared.setVisibility(View.GONE);
        helper.setVisible(R.id.tv_delete_order, false);

        //当前订单是否有正在退款的商品 1:有正在退款的商品
        String orderRefundType = item.getOrderRefundType();
        // The suffix appended to the status texts is set only when orderRefundType is "1" and
        // stays empty otherwise.
        String refund = "";
        if ("1".equals(orderRefundType)) {
            refund = "·点击查看退款订单";
        }
        // Keyed by this holder's countdown TextView, so this finds the timer started the last time
        // this holder was bound, whatever order that was.
        CountDownTimer mCountDownTimer = countDownCounters.get(helper.tvWaiteTime.hashCode());
        // the holder may be recycled from another order, stop its previous countdown
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Cleared on every bind; only a running timer's onTick writes a non-zero remaining time
        // back to the item.
        item.milliesTime = 0;
        // Status codes not listed leave every optional view hidden.
        switch (orderState) {
            case "300":
                helper.tvOrderType.setText("卖家已发货" + refund);
                helper.tvConfirmReceive.setVisibility(View.VISIBLE);
                helper.group400.setVisibility(View.VISIBLE);

                break;
            case "501":
                helper.tvOrderType.setText("交易成功" + refund);
                helper.tvRefund.setVisibility(View.VISIBLE);
                helper.tvShared.setVisibility(View.VISIBLE);
                break;
            case "400":
                helper.tvOrderType.setText("交易成功" + refund);
                helper.tvRefund.setVisibility(View.VISIBLE);
                helper.tvShared.setVisibility(View.VISIBLE);
                helper.tvConfirmReceive.setVisibility(View.GONE);


                break;
            // Codes "100" and "200" share the unpaid display and the ten-minute payment countdown.
            case "100":
            case "200":
                helper.tvOrderType.setText("等待买家付款" + refund);
                helper.tvWaiteTime.setVisibility(View.VISIBLE);

                helper.group100.setVisibility(View.VISIBLE);
                //计算倒计时，设置显示
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
                // Estimates the current server time as getNow plus the time passed since
                // receivedAt on SystemClock.elapsedRealtime, so changing the device's wall clock
                // does not shift the countdown.
                long now = item.getNow() + SystemClock.elapsedRealtime() - item.receivedAt;
                // The deadline is the creation time plus 600,000 ms; e.g. created at 700,000 with
                // an estimated now of 1,000,000, this leaves 300,000 ms, which is five minutes.
                long payDeadline = item.getCreateTime() + 1000 * 60 * 10;
                long payRemaining = payDeadline - now;
                //取消的时候创建者时间加上十分钟
                String finalRefund = refund;
                // A deadline that has already passed gives a non-positive duration, and
                // CountDownTimer then calls onFinish straight away, so the card shows the
                // cancelled display.
                timer = new CountDownTimer(payRemaining, 1000) {


                    @Override
                    public void onTick(long millisUntilFinished) {

                        helper.tvWaiteTime.setText(DateUtils.dateDiff(millisUntilFinished, 1, "200"));

                        item.milliesTime = millisUntilFinished;
                    }

                    @Override
                    public void onFinish() {
                        // Expiry switches the card to the cancelled display locally; the item's
                        // status is not changed, so a later rebind computes a non-positive
                        // remaining time and ends up here again.
                        cancel();
                        helper.tvOrderType.setText("订单已取消" + finalRefund);
                        helper.tvRefund.setVisibility(View.GONE);
                        helper.tvShared.setVisibility(View.VISIBLE);
                        helper.tvWaiteTime.setVisibility(View.GONE);
                        helper.group100.setVisibility(View.GONE);
                        item.milliesTime = 0;

                    }
                };

                timer.start();
                // Registered under this holder's key so that the next bind of the holder cancels
                // it before reuse.
                countDownCounters.put(helper.tvWaiteTime.hashCode(), timer);
                break;
            // For a paid order, a lock countdown runs only while passLock is "1" and
            // orderRefundType is "0"; otherwise the card shows as paid with the refund button.
            case "201":


                //当前订单是否锁定 ,1:有正在退款的订单锁定
                String passLock = item.getOrderInfo().getPassLock();
                if ("1".equals(passLock) && "0".equals(orderRefundType)) {
                    helper.tvWaiteTime.setVisibility(View.VISIBLE);

                    // The status text is blanked while locked because the lock message and
                    // remaining time appear in tvWaiteTime.
                    helper.tvOrderType.setText("");
                    helper.group201.setVisibility(View.VISIBLE);
                    helper.tvShared.setVisibility(View.VISIBLE);
                    //订单锁定时间24小时倒计时
                    if (mCountDownTimer != null) {
                        mCountDownTimer.cancel();
                    }
                    long lockNow = item.getNow() + SystemClock.elapsedRealtime() - item.receivedAt;
                    // 24 hours is 86,400,000 ms, which fits in int arithmetic; e.g. a lock time of
                    // 0 with an estimated now of 3,600,000 leaves 82,800,000 ms, which is 23
                    // hours.
                    long lockDeadline = item.getOrderInfo().getLockTime() + 1000 * 60 * 60 * 24;
                    long lockRemaining = lockDeadline - lockNow;
                    String lockRefundText = refund;
                    timer = new CountDownTimer(lockRemaining, 1000) {


                        @Override
                        public void onTick(long millisUntilFinished) {

                            helper.tvWaiteTime.setText("订单已锁定 " + DateUtils.dateDiff(millisUntilFinished, 1, "201"));
                            item.milliesTime = millisUntilFinished;

                        }

                        @Override
                        public void onFinish() {
                            cancel();
                            // Lock expiry switches the card to the paid display with the refund
                            // button, without reloading the order.
                            helper.tvOrderType.setText("买家已付款" + lockRefundText);
                            helper.tvRefund.setVisibility(View.VISIBLE);
                            helper.tvShared.setVisibility(View.VISIBLE);
                            helper.tvWaiteTime.setVisibility(View.GONE);
                            helper.group201.setVisibility(View.GONE);
                            item.milliesTime = 0;
                        }
                    };
                    timer.start();
                    countDownCounters.put(helper.tvWaiteTime.hashCode(), timer);
                } else if ("0".equals(passLock) && "0".equals(orderRefundType)) {
                    helper.tvOrderType.setText("买家已付款");
                    helper.tvRefund.setVisibility(View.VISIBLE);
                    helper.tvShared.setVisibility(View.VISIBLE);
                } else {
                    // Reached for any other combination, e.g. passLock "1" with orderRefundType
                    // "1"; the status text then carries the refund suffix.
                    helper.tvOrderType.setText("买家已付款" + refund);
                    helper.tvRefund.setVisibility(View.VISIBLE);
                    helper.tvShared.setVisibility(View.VISIBLE);
                }
                break;
            // Cancelled and closed orders both show the delete button; only the cancelled text
            // carries the refund suffix.
            case "900":
                helper.tvOrderType.setText("订单已取消" + refund);
                helper.tvRefund.setVisibility(View.GONE);
                helper.tvShared.setVisibility(View.VISIBLE);
                helper.setVisible(R.id.tv_delete_order, true);
                break;
            case "901":
                helper.tvOrderType.setText("交易关闭");
                helper.tvShared.setVisibility(View.VISIBLE);
                helper.setVisible(R.id.tv_delete_order, true);
                break;
            default:
                break;


        }

        // The RMB total is rounded up to a whole number; the JPY total drops trailing zeros and is
        // printed without an exponent, so "1500.00" shows as 1500 rather than 1.5E+3, and "12.50"
        // shows as 12.5.
        helper.tvPriceCny.setText(mContext.getString(R.string.cny, new BigDecimal(item.getOrderInfo().getOrderAmountRmb()).setScale(0, BigDecimal.ROUND_UP)));
        helper.tvPriceYen.setText(mContext.getString(R.string.JPN, new BigDecimal(item.getOrderInfo().getOrderAmountJpy())
                .stripTrailingZeros().toPlainString()));

        // Taps on these ids are routed to the adapter's item-child click listener along with the
        // item position.
        helper.addOnClickListener(R.id.tv_cancel_order);
        helper.addOnClickListener(R.id.tv_pay);
        helper.addOnClickListener(R.id.tv_refund);
        helper.addOnClickListener(R.id.tv_shared);
        helper.addOnClickListener(R.id.tv_share);
        helper.addOnClickListener(R.id.tv_sales);
        helper.addOnClickListener(R.id.tv_confirm_received);
        helper.addOnClickListener(R.id.tv_continue_refund);
        helper.addOnClickListener(R.id.tv_unlock);//解锁
        helper.addOnClickListener(R.id.tv_delete_order);//删除订单
    }


    /**
     * Stops each timer registered in countDownCounters so that none keeps updating views; the
     * entries stay in the map, and cancelling an already stopped timer again on a later bind has
     * no effect.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) return;
        for (int i = 0, length = countDownCounters.size(); i < length; i++) {
            CountDownTimer cdt = countDownCounters.get(countDownCounters.keyAt(i));
            if (cdt != null) {
                cdt.cancel();
            }
        }
    }

    /**
     * Looks up the card's views once per inflated layout; each Group shows or hides a set of
     * status-specific views together.
     */
    public static class ViewHolder extends BaseViewHolder {

        public LinearLayout llShop;
        public TextView tvShoper;
        public TextView tvWaiteTime;
        public TextView tvOrderType;
        public TextView tvPriceCny;
        public TextView tvPriceYen;
        public TextView tvCancelOrder;
        public TextView tvPay;
        public TextView tvRefund;
        public TextView tvShared;
        public TextView tvShare;
        public TextView tvSales;
        public TextView tvConfirmReceive;
        private Group group100;
        private Group group901;
        private Group group400;
        private Group group201;

        public ViewHolder(View view) {
            super(view);
            this.llShop = (LinearLayout) view.findViewById(R.id.ll_shop);
            this.tvShoper = (TextView) view.findViewById(R.id.tv_shoper);
            this.tvWaiteTime = (TextView) view.findViewById(R.id.tv_waite_time);
            this.tvOrderType = (TextView) view.findViewById(R.id.tv_order_type);
            this.tvPriceCny = (TextView) view.findViewById(R.id.tv_price_cny);
            this.tvPriceYen = (TextView) view.findViewById(R.id.tv_price_yen);
            this.tvCancelOrder = (TextView) view.findViewById(R.id.tv_cancel_order);
            this.tvPay = (TextView) view.findViewById(R.id.tv_pay);
            this.tvRefund = (TextView) view.findViewById(R.id.tv_refund);
            this.tvShared = (TextView) view.findViewById(R.id.tv_shared);
            this.tvShare = (TextView) view.findViewById(R.id.tv_share);
            this.tvSales = (TextView) view.findViewById(R.id.tv_sales);
            this.tvConfirmReceive = (TextView) view.findViewById(R.id.tv_confirm_received);

            this.group100 = view.findViewById(R.id.group100);
            this.group901 = view.findViewById(R.id.group901);
            this.group400 = view.findViewById(R.id.group400);
            this.group201 = view.findViewById(R.id.group201);
        }
    }
}
