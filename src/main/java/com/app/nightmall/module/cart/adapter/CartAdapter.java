/*
 * Binds each cart entry to an item_cart row: goods name and image, quantity, availability styling
 * with a stock prompt, then limit, prices and spec labels parsed from the entry's specification
 * JSON string. Taps on the spec label, minus, plus, quantity field and checkbox are registered
 * with the base adapter so the hosting screen receives them as item-child clicks. A tap anywhere
 * else on the row opens the goods detail screen for that entry's goods id.
 */
package com.app.nightmall.module.cart.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.module.cart.bean.CartDataBean;
import com.app.nightmall.module.home.GoodsDetailActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The second type argument names the nested holder, whose fields convert reads directly instead of
 * looking views up by id on every bind.
 */
public class CartAdapter extends BaseQuickAdapter<CartDataBean, CartAdapter.ViewHolder> {
    public CartAdapter(List<CartDataBean> datas) {
        super(R.layout.item_cart, datas);
    }

    @Override
    protected void convert(ViewHolder helper, final CartDataBean item) {
        helper.tvShopName.setText(item.getGoods().getName());
        Glide.with(mContext)
                .load(item.getGoods().getDefaultUrl())
                .placeholder(R.color.white)
                .error(R.color.white)
                .into(helper.ivShopImg);
        helper.etNum.setText(String.valueOf(item.getCount()));
        // Whether the box can be toggled comes from item.enable; its checked state is set
        // separately further down.
        helper.checkbox.setEnabled(item.enable);

        // Name colour and prompt are reset first because rows are recycled, and the branches below
        // only change what differs for this item.
        helper.tvShopName.setTextColor(mContext.getResources().getColor(R.color.black));
        helper.tvPrompt.setVisibility(View.GONE);
        // When inOnSale is true, the invalid marker is hidden, the group is shown and the prompt
        // depends on the inventory icon: "1" and "2" each get their own text and tint, and any
        // other value hides the prompt. Otherwise the name is greyed and the spec label is
        // disabled.
        if(item.inOnSale){
            helper.setVisible(R.id.iv_invalid,false);
            helper.setVisible(R.id.group_invalid,true);
            helper.tvShopFlag.setEnabled(true);
            helper.tvPrompt.setVisibility(View.VISIBLE);
            String icon = item.getGoods().getInventoryIcon();
            if(icon.equals("1")){
                helper.tvPrompt.setText("正在补货");
                helper.tvPrompt.setBackgroundColor(Color.parseColor("#8fFF3347"));
            }else if(icon.equals("2")){
                helper.tvPrompt.setText("少量库存");
                helper.tvPrompt.setBackgroundColor(Color.parseColor("#8f63B9BA"));
            }else {
                helper.tvPrompt.setVisibility(View.GONE);
            }
        }else {
            helper.setVisible(R.id.iv_invalid,true);
            helper.setVisible(R.id.group_invalid,false);
            helper.tvShopName.setTextColor(mContext.getResources().getColor(R.color.ccc));
            helper.tvShopFlag.setEnabled(false);
            helper.tvPrompt.setVisibility(View.GONE);
        }
        JSONObject json;
        // All four labels are cleared before parsing so that a recycled row never shows the
        // previous item's limit, prices or spec.
        helper.tvLimitNum.setText("");
        helper.tvPriceCny.setText("");
        helper.tvPriceYen.setText("");
        helper.tvShopFlag.setText("");
        try {
            // The specification is a JSON object string. A JSONException stops filling at the
            // failing step, so labels after it stay empty in this bind.
            json = new JSONObject(item.getGoodsSpecification());
            // optString returns an empty string for a missing key, so an absent limit leaves the
            // label blank.
            if (!TextUtils.isEmpty(json.optString("memberLimitationCount"))) {
                helper.tvLimitNum.setText(mContext.getString(R.string.limitCount, json.optString("memberLimitationCount")));
            } else {
                helper.tvLimitNum.setText("");
            }
            if (!TextUtils.isEmpty(json.optString("priceRmb"))) {
                // The RMB price is rounded up to a whole number, away from zero: "12.01" becomes
                // 13, while "12.00" stays 12.
                helper.tvPriceCny.setText(mContext.getString(R.string.cny, new BigDecimal(json.optString("priceRmb")).setScale(0, BigDecimal.ROUND_UP)));
            }
            // The yen price is used as given, without rounding; a missing key puts an empty string
            // into the format.
            helper.tvPriceYen.setText(mContext.getString(R.string.JPN, json.optString("price")));
            StringBuilder stringBuilder = new StringBuilder();
            // specValue is itself a JSON array stored as a string; its elements are joined with
            // commas, so ["Red","L"] becomes "Red,L" and an empty array gives an empty label.
            JSONArray array = new JSONArray(json.optString("specValue"));
            for (int i = 0; i < array.length(); i++) {
                stringBuilder.append(array.get(i));
                if (array.length() - 1 != i) {
                    stringBuilder.append(",");
                }
            }
            helper.tvShopFlag.setText(stringBuilder.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Both branches are needed: the row may be recycled from a checked item, so the state must
        // be set explicitly from the bean on every bind.
        if (item.isCheckFlag()) {
            helper.checkbox.setChecked(true);
        } else {
            helper.checkbox.setChecked(false);
        }
        // These ids are routed to the adapter's item-child click listener, which is where quantity
        // changes and selection are handled by the host.
        helper.addOnClickListener(R.id.tv_shop_flag);
        helper.addOnClickListener(R.id.iv_sub);
        helper.addOnClickListener(R.id.iv_add);
        helper.addOnClickListener(R.id.et_num);
        helper.addOnClickListener(R.id.checkbox);

        // A new listener is attached on each bind so that it captures the item currently shown in
        // this row; the goods id travels under the key "id".
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getGoodsId());
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public CartDataBean getItem(int position) {
        // Only delegates to the base implementation.
        return super.getItem(position);
    }

    /**
     * Looks each view up once, when the holder is created; rootView is the same view that the base
     * holder keeps as itemView.
     */
    static class ViewHolder extends BaseViewHolder {

        public View rootView;
        public CheckBox checkbox;
        public ImageView ivShopImg;
        public TextView tvShopName;
        public TextView tvShopFlag;
        public TextView tvLimitNum;
        public TextView tvPriceCny;
        public TextView tvPriceYen;
        public TextView tvPrompt;
        public ImageView ivAdd;
        public ImageView ivSub;
        public EditText etNum;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            checkbox = view.findViewById(R.id.checkbox);
            ivShopImg = view.findViewById(R.id.iv_shop_img);
            tvShopName = view.findViewById(R.id.tv_shop_name);
            tvShopFlag = view.findViewById(R.id.tv_shop_flag);
            tvLimitNum = view.findViewById(R.id.tv_limit_num);
            tvPriceCny = view.findViewById(R.id.tv_price_cny);
            tvPriceYen = view.findViewById(R.id.tv_price_yen);
            tvPrompt = view.findViewById(R.id.tv_prompt);
            ivAdd = view.findViewById(R.id.iv_add);
            ivSub = view.findViewById(R.id.iv_sub);
            etNum = view.findViewById(R.id.et_num);
        }
    }
}
