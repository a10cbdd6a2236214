/*
 * Adapter for ModelBean rows inflated from item_model, whose holder looks up a header text view.
 */
package com.app.nightmall.module.cart.adapter;

import android.view.View;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.module.cart.bean.ModelBean;
import com.app.nightmall.util.view.SpecFlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ModelAdapter extends BaseQuickAdapter<ModelBean, ModelAdapter.ItemHolder> {


    public ModelAdapter(List<ModelBean> datas) {
        super(R.layout.item_model, datas);
    }

    @Override
    protected void convert(ItemHolder helper, final ModelBean item) {


    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. tvHead comes from
     * tv_head; flContainer is given no value in this constructor.
     */
    public class ItemHolder extends BaseViewHolder {
        public TextView tvHead;
        public SpecFlowLayout flContainer;

        public ItemHolder(View itemView) {
            super(itemView);
            tvHead = itemView.findViewById(R.id.tv_head);
        }
    }
}
