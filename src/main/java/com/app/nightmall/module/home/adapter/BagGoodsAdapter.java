/*
 * Shows the goods in a list as cards with a picture, a name, two prices, a warehouse badge and a
 * purchase count. Tapping a card opens the goods detail screen for that item. The badge colour is
 * changed on a mutated copy of its background, so recoloured cards do not affect each other.
 */
package com.app.nightmall.module.home.adapter;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.module.home.GoodsDetailActivity;
import com.app.nightmall.module.home.bean.BagDetailBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class BagGoodsAdapter extends BaseQuickAdapter<BagDetailBean.DataDTO.GoodsDescribeDTOListDTO.GoodsDTO, BagGoodsAdapter.ItemHolder>{
    public BagGoodsAdapter(List<BagDetailBean.DataDTO.GoodsDescribeDTOListDTO.GoodsDTO> data) {
        super(R.layout.item_goods_bag, data);
    }

    @Override
    protected void convert(ItemHolder helper, BagDetailBean.DataDTO.GoodsDescribeDTOListDTO.GoodsDTO item) {
        Glide.with(mContext).load(item.getDefaultUrl()).placeholder(R.color.white)
                .error(R.color.white).into(helper.ivShopImg);

        helper.tvShopName.setText(item.getName());
        // The CNY price is rounded up to a whole number, with any fraction going to the next unit:
        // 12.01 shows as 13 and 12.00 as 12.
        helper.tvPriceCny.setText(mContext.getString(R.string.cny, new BigDecimal(item.getPriceRmb()).setScale(0,BigDecimal.ROUND_UP)));
        helper.tvPriceYen.setText(mContext.getString(R.string.JPN, item.getSalePriceJpy() + ""));
        // Only the exact dispatch text "日本直邮" gets the Japan warehouse label and colour; any other
        // value, including a blank one, is shown as the domestic warehouse.
        if(item.getPlaceOfDispatch().equals("日本直邮")){
            helper.tvPlace.setText("日本仓");
            GradientDrawable gd;
            // mutate gives this view its own copy of the drawable, so setColor does not recolour
            // other badges that share the same background resource. The cast assumes the tv_place
            // background is a GradientDrawable.
            gd = (GradientDrawable) helper.tvPlace.getBackground().mutate();
            gd.setColor(mContext.getResources().getColor(R.color.color_ff7287de));

        }else {
            helper.tvPlace.setText("国内仓");
            GradientDrawable gd;
            gd = (GradientDrawable) helper.tvPlace.getBackground().mutate();
            gd.setColor(mContext.getResources().getColor(R.color.color_FF8F80));

        }
        helper.tvBuyCount.setText(mContext.getString(R.string.buy_count,
                item.getBuyCount()));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // The goods id travels as the "id" extra to the detail screen.
                bundle.putString("id",item.getId());
                Intent intent=new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * The holder finds every view once. tvService is looked up here but convert never sets it.
     */
    public static class ItemHolder extends BaseViewHolder {
        ImageView ivShopImg;
        TextView tvShopName;
        TextView tvService;
        TextView tvPlace;
        TextView tvBuyCount;
        TextView tvPriceCny;
        TextView tvPriceYen;
        public ItemHolder(View itemView) {
            super(itemView);
            ivShopImg = itemView.findViewById(R.id.iv_shop_img);
            tvShopName = itemView.findViewById(R.id.tv_shop_name);
            tvService = itemView.findViewById(R.id.tv_service);
            tvPlace = itemView.findViewById(R.id.tv_place);
            tvBuyCount = itemView.findViewById(R.id.tv_buy_count);
            tvPriceCny = itemView.findViewById(R.id.tv_price_cny);
            tvPriceYen = itemView.findViewById(R.id.tv_price_yen);
        }
    }
}
