/*
 * Renders wallet detail entries into item_bonus_wallet rows with BaseQuickAdapter. convert fills
 * one reused ViewHolder per entry with an image, the memo, the point amount and the formatted
 * creation time.
 */
package com.app.nightmall.module.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.module.mine.bean.WalletBean;
import com.app.nightmall.util.weight.DateUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.util.List;

public class BonusWalletAdapter extends BaseQuickAdapter<WalletBean.DataDTO.DetailDTO, BonusWalletAdapter.ViewHolder> {
    public BonusWalletAdapter(List<WalletBean.DataDTO.DetailDTO> data) {
        super(R.layout.item_bonus_wallet, data);
    }

    @Override
    protected void convert(ViewHolder viewHolder, WalletBean.DataDTO.DetailDTO
            content) {
        // ic_money shows while the image loads and stays if the load fails.
        Glide.with(mContext).load(content.getAvator()).error(R.mipmap.ic_money).placeholder(R.mipmap.ic_money).into(viewHolder.ivImg);
        viewHolder.tvDesc.setText(content.getMemo());
        viewHolder.tvMoney.setText(content.getShowPoint());
        // createTime is shown as yyyy-MM-dd HH:mm. A ParseException is only printed and leaves the
        // time view unchanged.
        try {
            viewHolder.tvTime.setText(DateUtils.longToString(content.getCreateTime(), "yyyy-MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * This holder type is named in the adapter's generic signature. Its constructor looks up the
     * four child views once per row, so convert can set them directly.
     */
    public static class ViewHolder extends BaseViewHolder {
        public View rootView;
        public ImageView ivImg;
        public TextView tvDesc;
        public TextView tvTime;
        public TextView tvMoney;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            this.ivImg = (ImageView) rootView.findViewById(R.id.iv_img);
            this.tvDesc = (TextView) rootView.findViewById(R.id.tv_desc);
            this.tvTime = (TextView) rootView.findViewById(R.id.tv_time);
            this.tvMoney = (TextView) rootView.findViewById(R.id.tv_money);
        }
    }
}
