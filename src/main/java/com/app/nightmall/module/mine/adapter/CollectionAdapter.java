/*
 * Shows favourited goods in item_collect rows through BaseQuickAdapter. convert sets an invalid
 * mark and a stock prompt from isOnSale and inventoryIcon, then fills the name, image and prices.
 * It shows a checkbox only while edit mode is on. setEditMode switches that mode for all rows at
 * once. Checkbox taps go through the library's child-click mechanism, and a tap elsewhere on a row
 * opens GoodsDetailActivity for that item's id.
 */
package com.app.nightmall.module.mine.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.module.home.GoodsDetailActivity;
import com.app.nightmall.module.mine.bean.CollectionBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class CollectionAdapter extends BaseQuickAdapter<CollectionBean.DataDTO, CollectionAdapter.ItemHolder> {

    private static final int STATE_DEFAULT = 0;
    /**
     * STATE_DEFAULT (0) is the normal list. Any other value counts as edit mode and reveals the
     * checkboxes.
     */
    int mEditMode = STATE_DEFAULT;

    public CollectionAdapter(List<CollectionBean.DataDTO> data) {
        super(R.layout.item_collect, data);
    }

    @Override
    protected void convert(ItemHolder holder, CollectionBean.DataDTO data) {
        // Only isOnSale "1" hides iv_invalid and lets inventoryIcon choose the prompt: "1" gives
        // the 正在补货 label, "2" the 少量库存 label, anything else none. Any other isOnSale shows
        // iv_invalid with no prompt. Each branch sets the prompt's visibility, so a recycled row
        // drops its old label.
        if (data.getIsOnSale().equals("1")) {
            holder.setVisible(R.id.iv_invalid, false);
            holder.tvPrompt.setVisibility(View.GONE);
            String inventoryIcon = data.getInventoryIcon();
            if (inventoryIcon.equals("1")) {
                holder.tvPrompt.setVisibility(View.VISIBLE);
                holder.tvPrompt.setText("正在补货");
                holder.tvPrompt.setBackgroundColor(Color.parseColor("#8fFF3347"));

            } else if (inventoryIcon.equals("2")) {
                holder.tvPrompt.setVisibility(View.VISIBLE);
                holder.tvPrompt.setText("少量库存");
                holder.tvPrompt.setBackgroundColor(Color.parseColor("#8f63B9BA"));

            } else {
                holder.tvPrompt.setVisibility(View.GONE);
            }

        } else {
            holder.setVisible(R.id.iv_invalid, true);
            holder.tvPrompt.setVisibility(View.GONE);
        }

        // Registers the checkbox with BaseQuickAdapter, so its taps go to the adapter's
        // child-click listener rather than the row click below.
        holder.addOnClickListener(R.id.checkbox);
        holder.tvShopName.setText(data.getName());
        Glide.with(mContext).load(data.getDefaultUrl()).placeholder(R.color.white).error(R.color.white).into(holder.ivShopImg);
        // The RMB price is rounded up to a whole number before formatting, so 12.01 shows as 13
        // and 12.00 as 12.
        holder.tvPriceCny.setText(mContext.getString(R.string.cny, new BigDecimal(data.getPriceRmb()).setScale(0, BigDecimal.ROUND_UP)));
        holder.tvPriceYen.setText(mContext.getString(R.string.JPN, data.getSalePriceJpy()));
        holder.tvCollectNum.setText(mContext.getString(R.string.collectCount, data.getCollectionCount()));
        if (mEditMode == STATE_DEFAULT) {
            holder.checkbox.setVisibility(View.GONE);
        } else {
            holder.checkbox.setVisibility(View.VISIBLE);
            // The tick follows the item's isOnCollection flag. It is set on both branches, so a
            // recycled checkbox does not keep another row's tick.
            if (data.isOnCollection()) {
                holder.checkbox.setChecked(true);
            } else {
                holder.checkbox.setChecked(false);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The item id travels under the "id" extra to GoodsDetailActivity, started from
                // the adapter's context.
                bundle.putString("id", data.getId());
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

    }

    public void setEditMode(int mode) {
        mEditMode = mode;
        // notifyDataSetChanged rebinds every row, so each checkbox appears or hides at once.
        notifyDataSetChanged();
    }

    public static class ItemHolder extends BaseViewHolder {
        public CheckBox checkbox;
        public ImageView ivShopImg;
        public TextView tvShopName;
        public TextView tvCollectNum;
        public TextView tvPriceCny;
        public TextView tvPriceYen;
        public TextView tvPrompt;

        public ItemHolder(View rootView) {
            super(rootView);
            this.checkbox = (CheckBox) rootView.findViewById(R.id.checkbox);
            this.ivShopImg = (ImageView) rootView.findViewById(R.id.iv_shop_img);
            this.tvShopName = (TextView) rootView.findViewById(R.id.tv_shop_name);
            this.tvCollectNum = (TextView) rootView.findViewById(R.id.tv_collect_num);
            this.tvPriceCny = (TextView) rootView.findViewById(R.id.tv_price_cny);
            this.tvPriceYen = (TextView) rootView.findViewById(R.id.tv_price_yen);
            this.tvPrompt = (TextView) rootView.findViewById(R.id.tv_prompt);
        }
    }
}
