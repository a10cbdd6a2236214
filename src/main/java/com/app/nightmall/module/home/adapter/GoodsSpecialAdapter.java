/*
 * Binds SpecialGoodsBean items into the same item_shop row layout as the other product adapter.
 * ItemHolder caches the child views, and convert fills the stock badge, image, name, prices,
 * points, dispatch tag and buyer count. A click on the row opens GoodsDetailActivity with the
 * item's id. The image loads at the view's own size, with no fixed override, and the yuan price is
 * rounded up to a whole number, so 12.01 appears as 13.
 */
package com.app.nightmall.module.home.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.module.home.GoodsDetailActivity;
import com.app.nightmall.module.home.bean.SpecialGoodsBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoodsSpecialAdapter extends BaseQuickAdapter<SpecialGoodsBean.DataDTO, GoodsSpecialAdapter.ItemHolder> {
    public GoodsSpecialAdapter(List<SpecialGoodsBean.DataDTO> data) {
        super(R.layout.item_shop, data);
    }

    /**
     * Runs for each bound row, and every view it touches is set in every branch, so recycled rows
     * keep nothing from earlier items.
     */
    @Override
    protected void convert(ItemHolder holder, SpecialGoodsBean.DataDTO dto) {
        // Shown first so the badge comes back on a recycled row where it was hidden; it is hidden
        // again below when the icon code is neither "1" nor "2".
        holder.tvPrompt.setVisibility(View.VISIBLE);
        if (dto.getInventoryIcon().equals("1")) {
            holder.tvPrompt.setText("\u6b63\u5728\u8865\u8d27");
            holder.tvPrompt.setBackgroundColor(Color.parseColor("#8fFF3347"));
        } else if (dto.getInventoryIcon().equals("2")) {
            holder.tvPrompt.setText("\u5c11\u91cf\u5e93\u5b58");
            holder.tvPrompt.setBackgroundColor(Color.parseColor("#8f63B9BA"));
        } else {
            holder.tvPrompt.setVisibility(View.GONE);
        }


        //加载商品主图
        Glide.with(mContext).load(dto.getDefaultUrl()).placeholder(R.color.white).error(R.color.white).into(holder.ivShopImg);
        //商品名称
        holder.tvShopName.setText(dto.getName());
        //CNY价格信息
        holder.tvMoneyCny.setText(mContext.getString(R.string.cny, new BigDecimal(dto.getPriceRmb()).setScale(0, BigDecimal.ROUND_UP)));
        //日币价格信息
        holder.tvMoneyYen.setText(mContext.getString(R.string.JPN, dto.getSalePriceJpy()));
        //积分返现
        holder.tvPointJpy.setText(mContext.getString(R.string.cash_back, dto.getPointJpy()));
        //物流发货点（国内仓，日本仓）
        if (dto.getPlaceOfDispatch().equals("\u65e5\u672c\u76f4\u90ae")) {
            holder.tvPlace.setText("\u65e5\u672c\u4ed3");
            // mutate gives this row its own drawable state, so recoloring the tag leaves other
            // rows that use the same background untouched. The layout background must be a
            // GradientDrawable for the cast.
            GradientDrawable tagDrawable = (GradientDrawable) holder.tvPlace.getBackground().mutate();
            tagDrawable.setColor(mContext.getResources().getColor(R.color.color_ff7287de));
        } else {
            holder.tvPlace.setText("\u56fd\u5185\u4ed3");
            GradientDrawable tagDrawable = (GradientDrawable) holder.tvPlace.getBackground().mutate();
            tagDrawable.setColor(mContext.getResources().getColor(R.color.color_FF8F80));
        }
        //商品购买人数
        holder.tvBuyCount.setText(mContext.getString(R.string.buy_count, dto.getBuyCount()));

        // Only the first click in each one-second window passes throttleFirst, so a double tap
        // opens one detail screen. The subscription is renewed on each bind, and the extra "id"
        // carries the item's id.
        RxView.clicks(holder.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            //商品Item点击事件
            Bundle bundle = new Bundle();
            bundle.putString("id", dto.getId());
            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }

    /**
     * Only delegates to the base adapter, with the element type fixed to SpecialGoodsBean.DataDTO.
     */
    @Override
    public SpecialGoodsBean.DataDTO getItem(int position) {
        return super.getItem(position);
    }

    public static class ItemHolder extends BaseViewHolder {
        public ImageView ivShopImg;
        public ImageView ivPromptTop;
        /**
         * It is private, yet convert can read it, because a nested class's private members are
         * visible to the enclosing class.
         */
        private TextView tvPrompt;
        public TextView tvShopName;
        public TextView tvMoneyCny;
        public TextView tvMoneyYen;
        public TextView tvPointJpy;
        public TextView tvService;
        public TextView tvPlace;
        public TextView tvBuyCount;


        public ItemHolder(View itemView) {
            super(itemView);
            ivShopImg = itemView.findViewById(R.id.iv_shop_img);
            tvPrompt = itemView.findViewById(R.id.tv_prompt);
            tvShopName = itemView.findViewById(R.id.tv_shop_name);
            tvMoneyCny = itemView.findViewById(R.id.tv_money_cny);
            tvMoneyYen = itemView.findViewById(R.id.tv_money_yen);
            tvPointJpy = itemView.findViewById(R.id.tv_pointJpy);
            tvService = itemView.findViewById(R.id.tv_service);
            tvPlace = itemView.findViewById(R.id.tv_place);
            tvBuyCount = itemView.findViewById(R.id.tv_buy_count);
        }
    }
}
