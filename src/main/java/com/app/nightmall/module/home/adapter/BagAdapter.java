/*
 * Shows a list of items as a circular picture with a name below it, bound through the
 * quick-adapter base class. Tapping an item opens the goods sort screen with that item's id.
 */
package com.app.nightmall.module.home.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.module.home.bean.BagBean;
import com.app.nightmall.module.sort.GoodsSortActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BagAdapter extends BaseQuickAdapter<BagBean.DataDTO, BagAdapter.ItemHolder> {

    public BagAdapter(List<BagBean.DataDTO> data) {
        super(R.layout.item_home_bag, data);
    }

    @Override
    protected void convert(ItemHolder helper, BagBean.DataDTO item) {
        // White is used both as the placeholder while the picture loads and as the fallback when
        // the load fails, so a failed picture shows as blank rather than a broken image.
        Glide.with(mContext).load(item.getPicUrl()).placeholder(R.color.white)
                .error(R.color.white).into(helper.ivPic);
        helper.tvTitle.setText(item.getName());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // The item's id is passed as the "id" extra, and the sort screen reads it from
                // there.
                bundle.putString("id",item.getId());
                Intent intent=new Intent(mContext, GoodsSortActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * The holder looks its views up once when it is created, so convert can set them directly
     * without searching the layout again.
     */
    public class ItemHolder extends BaseViewHolder {
        CircleImageView ivPic;
        TextView  tvTitle;
        public ItemHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            tvTitle=itemView.findViewById(R.id.tv_title);
        }
    }
}
