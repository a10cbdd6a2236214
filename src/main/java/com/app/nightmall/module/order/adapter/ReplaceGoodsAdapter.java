/*
 * Binds each goods row of a replacement request. Glide loads the image, the price and count go
 * into a formatted line, and the spec label comes from a JSON array. An editable quantity field
 * prefers a count already chosen over the original count. The minus, plus and quantity views are
 * registered as child clicks, so the adapter's child-click listener receives them and can change
 * the count.
 */
package com.app.nightmall.module.order.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.module.order.bean.RefundGoodsBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ReplaceGoodsAdapter extends BaseQuickAdapter<RefundGoodsBean, ReplaceGoodsAdapter.ItemHolder> {

    public ReplaceGoodsAdapter(List<RefundGoodsBean> refundGoodsBeans) {
        super(R.layout.item_replace_goods, refundGoodsBeans);
    }

    @Override
    protected void convert(ItemHolder helper, RefundGoodsBean item) {
        // White is shown both while the image loads and when loading fails, so a row never keeps
        // another row's image.
        Glide.with(mContext).load(item.getImageUrl())
                .placeholder(R.color.white)
                .centerCrop()
                .error(R.color.white)
                .into(helper.ivShopImg);
        // The rounding mode 0 is BigDecimal.ROUND_UP, so any fraction rounds away from zero, e.g.
        // 12.3 becomes 13 before it is formatted with the goods count.
        helper.tvGoodsCount.setText(mContext.getString(R.string.payMoney, new BigDecimal(item.getGoodsAmountRmb()).setScale(0, 0), item.getGoodsCount()));
        helper.tvShopName.setText(item.getGoodsName());
        // A nonempty opinion count is the quantity already chosen for this row and wins. Otherwise
        // the field falls back to the full goods count.
        if (!item.getGoodsOpinionCount().equals("")) {
            helper.etNum.setText(item.getGoodsOpinionCount());
        } else {
            helper.etNum.setText(item.getGoodsCount());
        }
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // The spec is a JSON array joined with commas, e.g. ["red","XL"] becomes "red,XL". If
            // parsing fails, the label is cleared.
            JSONArray jsonArray = new JSONArray(item.getGoodsSpec());
            for (int i = 0; i < jsonArray.length(); i++) {
                stringBuilder.append(jsonArray.get(i));
                if (jsonArray.length() - 1 != i) {
                    stringBuilder.append(",");
                }
            }
            String flag = stringBuilder.toString();
            helper.tvShopFlag.setText(flag);
        } catch (JSONException e) {
            helper.tvShopFlag.setText("");
            e.printStackTrace();
        }
        // These ids must match views in item_replace_goods, or the clicks never reach the
        // adapter's child-click listener.
        helper.addOnClickListener(R.id.iv_sub);
        helper.addOnClickListener(R.id.iv_add);
        helper.addOnClickListener(R.id.et_num);
    }

    /**
     * Caches all seven child views once, so convert never searches the row's view tree again.
     */
    public class ItemHolder extends BaseViewHolder {

        public EditText etNum;
        public ImageView ivSub;
        public ImageView ivAdd;
        public TextView tvGoodsCount;
        public TextView tvShopFlag;
        public TextView tvShopName;
        public ImageView ivShopImg;

        public ItemHolder(View view) {
            super(view);
            tvGoodsCount = (TextView) view.findViewById(R.id.tv_goods_count);
            tvShopFlag = (TextView) view.findViewById(R.id.tv_shop_flag);
            tvShopName = (TextView) view.findViewById(R.id.tv_shop_name);
            ivShopImg = (ImageView) view.findViewById(R.id.iv_shop_img);
            ivSub = (ImageView) view.findViewById(R.id.iv_sub);
            ivAdd = (ImageView) view.findViewById(R.id.iv_add);
            etNum = (EditText) view.findViewById(R.id.et_num);
        }
    }
}
