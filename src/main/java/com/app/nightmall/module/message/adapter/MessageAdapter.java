package com.app.nightmall.module.message.adapter;

import android.view.View;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.module.message.bean.MessageBean;
import com.app.nightmall.util.weight.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.List;

/**
 * Binds MessageBean rows to item_message. The row views are looked up once, in ViewHolder, rather
 * than on every bind.
 */
public class MessageAdapter extends BaseQuickAdapter<MessageBean, MessageAdapter.ViewHolder> {
    public MessageAdapter(List<MessageBean> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(ViewHolder holder, MessageBean item) {
        // getImg() is used as a drawable resource id. An id that does not resolve throws
        // Resources.NotFoundException here.
        holder.ivImg.setImageDrawable(mContext.getResources().getDrawable(item.getImg()));
        holder.tvMessageType.setText(item.getType());
        try {
            // The date shows as two-digit year/month/day. A ParseException is only logged, and the
            // rest of the row is still bound.
            holder.tvTime.setText(DateUtils.longToString(item.getCreateTime(), "yy/MM/dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The red dot shows only while the message is unread.
        holder.setVisible(R.id.tv_news, !item.isRead());
        holder.tvMessage.setText(item.getContent());

    }

    public static class ViewHolder extends BaseViewHolder {

        private CircleImageView ivImg;
        private TextView tvMessageType;
        private TextView tvTime;


        /**
         * Every id must exist in item_message. findViewById returns null otherwise, and the bind
         * then fails on that field.
         */
        public ViewHolder(View view) {
            super(view);
            ivImg = (CircleImageView) view.findViewById(R.id.iv_img);
            tvMessageType = (TextView) view.findViewById(R.id.tv_message_type);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
            tvNews = (TextView) view.findViewById(R.id.tv_news);
            tvMessage = (TextView) view.findViewById(R.id.tv_message);
        }

        private TextView tvNews;
        private TextView tvMessage;
    }

}
