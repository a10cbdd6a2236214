package com.app.nightmall.module.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.module.message.bean.MessageSystemBean;
import com.app.nightmall.util.weight.DateUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.util.List;

/**
 * Binds system notices to item_message_system. The title fills the type slot and the intro fills
 * the content slot.
 */
public class MessageSystemAdapter extends BaseQuickAdapter<MessageSystemBean.DataDTO, MessageSystemAdapter.ViewHolder> {
    public MessageSystemAdapter(List<MessageSystemBean.DataDTO> mList) {
        super(R.layout.item_message_system, mList);
    }


    @Override
    protected void convert(ViewHolder holder, MessageSystemBean.DataDTO item) {
        // White is shown while the image loads and when it fails. A missing imgUrl arrives as "",
        // which also ends in the white error image.
        Glide.with(mContext)
                .load(item.getImgUrl())
                .placeholder(R.color.white)
                .error(R.color.white)//设置错误图片
                .into(holder.ivMessageImg);
        holder.setVisible(R.id.tv_is_read, !item.isRead());
        try {
            // Full date with a 24-hour clock, in Chinese year/month/day form. A ParseException is
            // only logged.
            holder.tvDate.setText(DateUtils.longToString(item.getCreateTime(), "yyyy年MM月dd日 HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        holder.tvSystemContent.setText(item.getMessageIntro());
        holder.tvSystemType.setText(item.getMessageTitle());
    }

    /**
     * rootView keeps the inflated item view alongside the looked-up children.
     */
    static class ViewHolder extends BaseViewHolder {

        public View rootView;

        /**
         * R.id.tv_date
         */
        public TextView tvDate;

        /**
         * R.id.iv_message_img
         */
        public ImageView ivMessageImg;

        /**
         * R.id.tv_system_type
         */
        public TextView tvSystemType;

        /**
         * R.id.tv_system_content
         */
        public TextView tvSystemContent;


        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;

            tvDate = (TextView) rootView.findViewById(R.id.tv_date);
            ivMessageImg = (ImageView) rootView.findViewById(R.id.iv_message_img);
            tvSystemType = (TextView) rootView.findViewById(R.id.tv_system_type);
            tvSystemContent = (TextView) rootView.findViewById(R.id.tv_system_content);

        }

    }
}
