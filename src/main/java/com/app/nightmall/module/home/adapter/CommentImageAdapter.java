/*
 * Shows the images attached to one comment, loading each URL into the cell's image view.
 * CommentsAdapter creates one of these for each comment row and sets it on that row's inner grid.
 */
package com.app.nightmall.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.app.nightmall.R;
import com.app.nightmall.module.home.bean.CommentBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CommentImageAdapter extends BaseQuickAdapter<CommentBean.CommentImgBean, CommentImageAdapter.ItemHolder> {
    /**
     * Holds the context passed in; convert loads images through the base class's mContext instead.
     */
    Context mcontext;
    public CommentImageAdapter(Context context,List<CommentBean.CommentImgBean> data) {
        super(R.layout.item_eval_img, data);
        mcontext=context;
    }

    @Override
    protected void convert(ItemHolder helper, CommentBean.CommentImgBean item) {
        // A cell whose URL is empty is skipped entirely, so no load is started for it; a null URL
        // would throw here.
        if(item.getUrl().equals("")){
            return;
        }
        // White is used both while the image loads and when it fails, matching the other list
        // adapters.
        Glide.with(mContext).load(item.getUrl()).placeholder(R.color.white)
                .error(R.color.white).into(helper.imageView);
    }
    public class ItemHolder extends BaseViewHolder {
        ImageView imageView;
        public ItemHolder(View itemView) {
            super(itemView);
            imageView=itemView.findViewById(R.id.iv_eval_imgs);
        }
    }
}
