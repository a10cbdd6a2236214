/*
 * Binds SpecialGoodsBean items into the compact item_home_goods row: image, stock badge, name and
 * the two prices. A row click opens GoodsDetailActivity with the item's id. The base adapter
 * builds one ItemHolder per row to cache the child views, then calls convert for each bound
 * position.
 */
package com.app.nightmall.module.home.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class HomeShopAdapter extends BaseQuickAdapter<SpecialGoodsBean.DataDTO, HomeShopAdapter.ItemHolder> {
    public HomeShopAdapter(List<SpecialGoodsBean.DataDTO> data) {
        super(R.layout.item_home_goods, data);
    }

    /**
     * The yuan price is rounded to a whole number away from zero (7.2 becomes 8) before it is
     * formatted into the cny string resource.
     */
    @Override
    protected void convert(ItemHolder holder, SpecialGoodsBean.DataDTO dto) {
        //加载商品主图
        Glide.with(mContext).load(dto.getDefaultUrl()).placeholder(R.color.white).error(R.color.white).into(holder.ivShopImg);

        // Codes "2" and "1" each make the badge visible with their own text and color. Any other
        // code hides it, so a recycled row never keeps an old badge.
        if (dto.getInventoryIcon().equals("2")) {
            holder.tvPrompt.setVisibility(View.VISIBLE);
            holder.tvPrompt.setText("\u5c11\u91cf\u5e93\u5b58");
            holder.tvPrompt.setBackgroundColor(Color.parseColor("#8f63B9BA"));
        } else if (dto.getInventoryIcon().equals("1")) {
            holder.tvPrompt.setVisibility(View.VISIBLE);
            holder.tvPrompt.setText("\u6b63\u5728\u8865\u8d27");
            holder.tvPrompt.setBackgroundColor(Color.parseColor("#8fFF3347"));
        } else {
            holder.tvPrompt.setVisibility(View.GONE);
        }

        //商品名称
        holder.tvShopName.setText(dto.getName());
        //CNY价格信息
        holder.tvMoneyCny.setText(mContext.getString(R.string.cny, new BigDecimal(dto.getPriceRmb()).setScale(0, BigDecimal.ROUND_UP)));
        //日币价格信息
        holder.tvMoneyYen.setText(mContext.getString(R.string.JPN, dto.getSalePriceJpy()));

        // throttleFirst passes only the first click per second, so rapid taps start the detail
        // screen once. The subscription is made anew on each bind.
        RxView.clicks(holder.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            //商品Item点击事件
            Bundle bundle = new Bundle();
            bundle.putString("id", dto.getId());
            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }

    public class ItemHolder extends BaseViewHolder {
        public ImageView ivShopImg;
        public TextView tvPrompt;
        public TextView tvShopName;
        public TextView tvMoneyCny;
        public TextView tvMoneyYen;
        LinearLayout llBottom;


        public ItemHolder(View itemView) {
            super(itemView);
            ivShopImg = itemView.findViewById(R.id.iv_shop_img);
            tvPrompt = itemView.findViewById(R.id.tv_prompt);
            tvShopName = itemView.findViewById(R.id.tv_shop_name);
            tvMoneyCny = itemView.findViewById(R.id.tv_money_cny);
            tvMoneyYen = itemView.findViewById(R.id.tv_money_yen);
        }
    }
}
