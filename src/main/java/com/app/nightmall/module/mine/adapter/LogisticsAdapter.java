/*
 * Draws a shipment tracking timeline into item_logistics rows through BaseQuickAdapter. convert
 * writes each entry's title, message and time. It then picks the node icon, whether the dashed
 * connector shows, and the text colours from the row position, the list size and the title text.
 * The ViewHolder records the layout's original text colours so that rows turned grey can be
 * restored when reused.
 */
package com.app.nightmall.module.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.module.mine.bean.LogisticsBean;
import com.app.nightmall.util.view.DashLineView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LogisticsAdapter extends BaseQuickAdapter<LogisticsBean.DataDTO, LogisticsAdapter.ViewHolder> {
    List<LogisticsBean.DataDTO> list;

    public LogisticsAdapter(List<LogisticsBean.DataDTO> data) {
        super(R.layout.item_logistics, data);
        this.list = data;
    }

    @Override
    protected void convert(ViewHolder holder, LogisticsBean.DataDTO dataBase) {
        holder.tvLogisticsDes.setText(dataBase.getMessage());
        holder.tvStatus.setText(dataBase.getTitle());
        holder.tvLogisticsTime.setText(dataBase.getTime());
        String title = dataBase.getTitle();
        // The status colour is reset to grey first because holders are recycled; only the cases
        // below turn it purple.
        holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_9e9e9e));

        // At position 0, a title containing 签收 gets the ending icon, a visible connector and
        // purple status. The matching else case below applies the same and also restores the
        // default text colours.
        if (holder.getLayoutPosition() == 0 && title.contains("签收")) {
            holder.ivLogistics.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_ending));
            holder.lineView.setVisibility(View.VISIBLE);
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_786BEC));
        }
        // A lone entry titled exactly 已取件 gets the pay_sel icon, no connector and purple status.
        if (mData.size() == 1 && title.equals("已取件")) {
            holder.ivLogistics.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_pay_sel));
            holder.lineView.setVisibility(View.GONE);
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_786BEC));
        } else {
            // Otherwise the cases are tried in order: the 签收 head row, then the last row, then any
            // other row. With three entries and a head title without 签收, row 0 gets pay_sel,
            // purple status and a connector. Row 1 gets a grey dot, a connector and grey text. Row
            // 2, where size 3 equals position 2 plus 1, gets a grey dot and no connector. A lone
            // entry with any other title falls into the last-row case.
            if (holder.getLayoutPosition() == 0 && title.contains("签收")) {
                holder.ivLogistics.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_ending));
                holder.lineView.setVisibility(View.VISIBLE);
                holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_786BEC));
                holder.tvLogisticsDes.setTextColor(holder.defaultDesColor);
                holder.tvLogisticsTime.setTextColor(holder.defaultTimeColor);

            } else if (mData.size() == holder.getLayoutPosition() + 1) {
                holder.ivLogistics.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_logistics_grag));
                holder.lineView.setVisibility(View.GONE);
                holder.tvLogisticsDes.setTextColor(mContext.getResources().getColor(R.color.color_9e9e9e));
                holder.tvLogisticsTime.setTextColor(mContext.getResources().getColor(R.color.color_9e9e9e));

            } else {
                if (holder.getLayoutPosition() == 0) {
                    holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_786BEC));
                    holder.ivLogistics.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_pay_sel));
                    holder.lineView.setVisibility(View.VISIBLE);
                    holder.tvLogisticsDes.setTextColor(holder.defaultDesColor);
                    holder.tvLogisticsTime.setTextColor(holder.defaultTimeColor);
                } else {
                    holder.tvLogisticsDes.setTextColor(mContext.getResources().getColor(R.color.color_9e9e9e));
                    holder.tvLogisticsTime.setTextColor(mContext.getResources().getColor(R.color.color_9e9e9e));
                    holder.ivLogistics.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_logistics_grag));
                    holder.lineView.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    public static class ViewHolder extends BaseViewHolder {
        public View rootView;
        public ImageView ivLogistics;
        public TextView tvStatus;
        public DashLineView lineView;
        public TextView tvLogisticsDes;
        public TextView tvLogisticsTime;
        /**
         * These are read in the constructor before any bind changes the colours, so they hold the
         * layout's own colours for putting grey rows back.
         */
        private int defaultDesColor;
        private int defaultTimeColor;


        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.ivLogistics = (ImageView) rootView.findViewById(R.id.iv_logistics);
            this.tvStatus = (TextView) rootView.findViewById(R.id.tv_status);
            this.lineView = (DashLineView) rootView.findViewById(R.id.lineView);
            this.tvLogisticsDes = (TextView) rootView.findViewById(R.id.tv_logistics_des);
            this.tvLogisticsTime = (TextView) rootView.findViewById(R.id.tv_logistics_time);
            this.defaultDesColor = this.tvLogisticsDes.getCurrentTextColor();
            this.defaultTimeColor = this.tvLogisticsTime.getCurrentTextColor();
        }
    }
}
