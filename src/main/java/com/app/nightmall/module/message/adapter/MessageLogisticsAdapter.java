package com.app.nightmall.module.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.module.message.bean.MessageLogisticsBean;
import com.app.nightmall.util.weight.DateUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.util.List;

/**
 * Binds logistics and refund notices to item_message_logistics. Rows differ only by the prompt
 * chosen from newsState.
 */
public class MessageLogisticsAdapter extends BaseQuickAdapter<MessageLogisticsBean.DataDTO, MessageLogisticsAdapter.ViewHolder> {

    public MessageLogisticsAdapter(List<MessageLogisticsBean.DataDTO> mLogisticsList) {
        super(R.layout.item_message_logistics, mLogisticsList);
    }

    /**
     * Every getter used here returns "" instead of null, so setText and Glide never receive null
     * from this item.
     */
    @Override
    protected void convert(MessageLogisticsAdapter.ViewHolder holder, MessageLogisticsBean.DataDTO item) {
        //获取商品图片地址
        Glide.with(mContext)
                .load(item.getGoodsUrl())
                .placeholder(R.color.white)
                .error(R.color.white)//设置错误图片
                .into(holder.ivGoodsImg);
        //获取商品名字
        holder.tvGoodsName.setText(item.getGoodsName());
        //设置订单状态
        holder.tvOrderStatus.setText(item.getState());
        //设置红点是否展示
        holder.setVisible(R.id.tv_is_read, !item.isRead());
        // Same two-digit year/month/day format as the other message rows. A parse failure is only
        // logged.
        try {
            holder.tvDate.setText(DateUtils.longToString(item.getCreateTime(), "yy/MM/dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // getNewsState returns "" for null, so these comparisons never throw. Any value other than
        // "1" or "2" leaves tvPrompt untouched, so a recycled row keeps the prompt it showed
        // before.
        if (item.getNewsState().equals("1")) {
            holder.tvPrompt.setText("点击查看物流信息");
        } else if (item.getNewsState().equals("2")) {
            holder.tvPrompt.setText("点击查看退款进度");
        }
    }

    public static class ViewHolder extends BaseViewHolder {
        /**
         * R.id.tv_order_status
         */
        public TextView tvOrderStatus;

        /**
         * R.id.tv_date
         */
        public TextView tvDate;

        /**
         * R.id.iv_goods_img
         */
        public ImageView ivGoodsImg;

        /**
         * R.id.tv_prompt
         */
        public TextView tvPrompt;

        /**
         * R.id.tv_goods_name
         */
        public TextView tvGoodsName;

        /**
         * R.id.tv_is_read
         */
        public TextView tvIsRead;


        /**
         * tvIsRead is looked up, but the dot's visibility is set by its id through setVisible in
         * convert.
         */
        public ViewHolder(View view) {
            super(view);
            tvOrderStatus = (TextView) view.findViewById(R.id.tv_order_status);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            ivGoodsImg = (ImageView) view.findViewById(R.id.iv_goods_img);
            tvPrompt = (TextView) view.findViewById(R.id.tv_prompt);
            tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
            tvIsRead = (TextView) view.findViewById(R.id.tv_is_read);
        }


    }
}
