/*
 * Shows a list of user comments, each with an avatar, name, star rating, text, date and a
 * four-column grid of attached images. Each bound row gets its own grid layout manager and
 * CommentImageAdapter. Tapping an image first records the on-screen rectangle of every image in
 * that row on its image item, then opens the preview from the tapped index. The imgList and
 * layoutManager fields are shared across rows and are overwritten on every bind, so the click
 * handler resets them to its own row before measuring.
 */
package com.app.nightmall.module.home.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.module.home.bean.CommentBean;
import com.app.nightmall.util.view.RatingBar;
import com.app.nightmall.util.weight.DateUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.previewlibrary.GPreviewBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.List;

public class CommentsAdapter extends BaseQuickAdapter<CommentBean, CommentsAdapter.ItemHolder> {
    public static class ItemHolder extends BaseViewHolder {
        public CircleImageView ivEvalImg;
        public TextView tvEvalName;



        public TextView tvEvalTime;
        public RatingBar rbEval;
        public TextView tvEvalContent;//评论内容
        public RecyclerView rvEvalImg;

        public ItemHolder(View itemView) {
            super(itemView);

            ivEvalImg = itemView.findViewById(R.id.iv_eval_img);
            tvEvalName = itemView.findViewById(R.id.tv_eval_name);
            tvEvalTime = itemView.findViewById(R.id.tv_eval_time);
            rbEval = itemView.findViewById(R.id.rb_eval);
            tvEvalContent=itemView.findViewById(R.id.tv_eval_content);
            rvEvalImg=itemView.findViewById(R.id.rv_eval_img);
        }
    }

    private CommentImageAdapter adapter;
    private GridLayoutManager layoutManager;
    public CommentsAdapter(List<CommentBean> data) {
        super(R.layout.item_comment, data);
    }
    List<CommentBean.CommentImgBean> imgList;
    @Override
    protected void convert(ItemHolder helper, CommentBean item) {
        Glide.with(mContext).load(item.avator).placeholder(R.color.white)
                .error(R.color.white).into(helper.ivEvalImg);
        helper.rbEval.setClickable(false);
        // An empty star count hides the rating bar. Otherwise the count must parse as an integer,
        // or parseInt throws.
        if(!TextUtils.isEmpty(item.getStarCount())){
            helper.rbEval.setVisibility(View.VISIBLE);
            helper.rbEval.setStar(Integer.parseInt(item.getStarCount()));
        }else {
            helper.rbEval.setVisibility(View.GONE);
        }
        // An empty comment shows the placeholder text "该用户未填写评价" instead of a blank line.
        helper.tvEvalContent.setText(item.getEvaluate().equals("")?"该用户未填写评价":item.getEvaluate());
        helper.tvEvalName.setText(item.getNickname());
        try {
            // createTime must be a numeric string and is formatted as a date only. On a
            // ParseException the stack trace is printed and the date view keeps whatever text it
            // already had.
            helper.tvEvalTime.setText(DateUtils.longToString(Long.parseLong(item.getCreateTime()),"yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A fresh four-column vertical grid is built for each bound row, so rows never share a
        // layout manager.
        layoutManager=new GridLayoutManager(mContext, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        helper.rvEvalImg.setLayoutManager(layoutManager);
        imgList=item.getList();
        adapter=new CommentImageAdapter(mContext,item.getList());
        helper.rvEvalImg.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // measure the clicked row's images, not the last bound row's
                imgList = item.getList();
                layoutManager = (GridLayoutManager) helper.rvEvalImg.getLayoutManager();
                // Starting at index 0 measures every image in the row, not just the tapped one, so
                // the preview has a rectangle for each index it can page to.
                computeBoundsBackward(0);
                // The list passed to the preview is the same one whose items just had their
                // rectangles set, and it opens on the tapped position.
                GPreviewBuilder.from((Activity) mContext).setData(item.getList()).setCurrentIndex(position).setType(GPreviewBuilder.IndicatorType.Number).start();

            }
        });
    }

    private void computeBoundsBackward(int index) {
        // Walks from index to the end of imgList, using layoutManager; both must belong to the
        // same row.
        for (int avatarPosition = index; avatarPosition < imgList.size(); avatarPosition++) {
            View avatarView = layoutManager.findViewByPosition(avatarPosition);
            Rect bounds = new Rect();
            if(avatarView!=null){
                ImageView thumbView = avatarView.findViewById(R.id.iv_eval_imgs);
                thumbView.getGlobalVisibleRect(bounds);
            }
            imgList.get(avatarPosition).setBounds(bounds);

        }
    }
}
