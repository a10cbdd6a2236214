/*
 * Binds product rows for a RecyclerView. BaseQuickAdapter inflates item_shop and builds an
 * ItemHolder that caches the row's child views, then calls convert for each bound item. convert
 * fills the stock badge, image, name, prices, points, buyer count and dispatch tag from one
 * GoodsBean.DataDTO. It also makes a row click open GoodsDetailActivity with that item's id.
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
import com.app.nightmall.module.home.bean.GoodsBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoodsAdapter extends BaseQuickAdapter<GoodsBean.DataDTO, GoodsAdapter.ItemHolder> {
    public GoodsAdapter(List<GoodsBean.DataDTO> data) {
        super(R.layout.item_shop, data);
    }

    /**
     * Creates the adapter with no data, so rows appear only after data is given to the base
     * adapter.
     */
    public GoodsAdapter() {
        super(R.layout.item_shop);
    }

    /**
     * Runs for each row the base adapter binds, and every view it touches is set in each branch,
     * so recycled rows carry nothing over. The yuan price is parsed into a BigDecimal and rounded
     * to a whole number away from zero, so 12.01 shows as 13 and 12.00 as 12. The main image is
     * decoded at 350 by 350 pixels, with white shown while loading and on error.
     */
    @Override
    protected void convert(ItemHolder holder, GoodsBean.DataDTO dto) {
        // Made visible first, so a recycled row whose badge was hidden shows it again; the last
        // branch hides it when the icon code is neither "1" nor "2".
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
        Glide.with(mContext).asDrawable().load(dto.getDefaultUrl()).placeholder(R.color.white)
                .error(R.color.white).override(350, 350).into(holder.ivShopImg);
        //商品名称
        holder.tvShopName.setText(dto.getName());
        //CNY价格信息
        holder.tvMoneyCny.setText(mContext.getString(R.string.cny, new BigDecimal(dto.getPriceRmb()).setScale(0, BigDecimal.ROUND_UP)));
        //日币价格信息
        holder.tvMoneyYen.setText(mContext.getString(R.string.JPN, dto.getSalePriceJpy()));
        //积分返现
        holder.tvPointJpy.setText(mContext.getString(R.string.cash_back, dto.getPointJpy()));
        //商品购买人数
        holder.tvBuyCount.setText(mContext.getString(R.string.buy_count, dto.getBuyCount()));
        //物流发货点（国内仓，日本仓）
        if (dto.getPlaceOfDispatch().equals("\u65e5\u672c\u76f4\u90ae")) {
            // mutate gives this row its own drawable state, so recoloring the tag leaves other
            // rows that share the background unchanged. The cast needs the layout background to be
            // a GradientDrawable.
            GradientDrawable tagDrawable = (GradientDrawable) holder.tvPlace.getBackground().mutate();
            tagDrawable.setColor(mContext.getResources().getColor(R.color.color_ff7287de));
            holder.tvPlace.setText("\u65e5\u672c\u4ed3");
        } else {
            // Any dispatch value other than the one matched above gets the second tag text and
            // color.
            GradientDrawable tagDrawable = (GradientDrawable) holder.tvPlace.getBackground().mutate();
            tagDrawable.setColor(mContext.getResources().getColor(R.color.color_FF8F80));
            holder.tvPlace.setText("\u56fd\u5185\u4ed3");
        }

        // throttleFirst lets only the first click in each one-second window through, so a quick
        // double tap starts the detail screen once. A new subscription is made on every bind.
        RxView.clicks(holder.itemView).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            //商品Item点击事件
            Bundle bundle = new Bundle();
            // The detail screen gets the product id under the extra key "id".
            bundle.putString("id", dto.getId());
            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });
    }

    /**
     * Looks up the row's child views once, when the base adapter creates the holder, so convert
     * can set them without repeated findViewById calls.
     */
    public static class ItemHolder extends BaseViewHolder {
        public ImageView ivShopImg;
        public TextView tvPrompt;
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
