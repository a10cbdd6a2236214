/*
 * Adapter for the right list: each row is a SortBean section with a header, an arrow and a nested
 * four-column grid of items built by SectionAdapter. A collapsed section shows at most its first 8
 * items. The arrow, visible only for sections of more than 8 items, toggles the section's expend
 * flag, swaps in a new grid adapter and rebinds the row. Tapping a grid item opens
 * GoodsSortNextActivity with the item's ids and banner.
 */
package com.app.nightmall.module.sort;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.module.home.bean.SortBean;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:商品分类右侧
 */
public class GoodsSortSectionsAdapter extends BaseQuickAdapter<SortBean, GoodsSortSectionsAdapter.ItemHolder> {
    /**
     * Replaced with the newest grid adapter on every bind and every arrow tap.
     */
    private SectionAdapter adapter;
    /**
     * One flag for the whole adapter, not per section. It records the direction of the last arrow
     * tap on any row.
     */
    private boolean isMore = true;


    public static class ItemHolder extends BaseViewHolder {
        RecyclerView recyclerView;
        ImageView ivHind;

        public ItemHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recyclerView);
            ivHind = view.findViewById(R.id.iv_hide);
        }
    }

    public GoodsSortSectionsAdapter(List<SortBean> dataBeans) {
        super(R.layout.item_goods_sort_header, dataBeans);
    }

    @Override
    protected void convert(ItemHolder helper, SortBean section) {
        // The row holder is marked non-recyclable, and each bind builds a fresh grid layout
        // manager and adapter.
        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_head, section.getSortMain());
        // The arrow, and so its click listener, appears only for more than 8 items, which
        // guarantees subList(0, 8) below has enough elements.
        helper.setVisible(R.id.iv_hide, section.getList().size() > 8 ? true : false);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        helper.recyclerView.setLayoutManager(gridLayoutManager);

        // Expanded sections show every item with the down arrow; collapsed ones show the first 8
        // with the up arrow.
        if (section.isExpend()) {
            helper.recyclerView.setAdapter(adapter = new GoodsSortSectionsAdapter.SectionAdapter(section.getList()));
            helper.ivHind.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_down_arrow));
        } else {
            helper.recyclerView.setAdapter(adapter = new GoodsSortSectionsAdapter.SectionAdapter(section.getList().size() > 8 ? section.getList().subList(0, 8) : section.getList()));
            helper.ivHind.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_up_arrow));
        }


        helper.ivHind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!section.isExpend()) {
                    section.setExpend(true);
                    helper.ivHind.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_down_arrow));
                    helper.recyclerView.setAdapter(adapter = new GoodsSortSectionsAdapter.SectionAdapter(section.getList()));
                    isMore = false;
                } else {
                    section.setExpend(false);
                    helper.ivHind.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_up_arrow));
                    helper.recyclerView.setAdapter(adapter = new GoodsSortSectionsAdapter.SectionAdapter(section.getList().subList(0, 8)));
                    isMore = true;
                }
                // Rebinding the row lets its height follow the new grid; setting isChange keeps
                // the activity's onScrolled from snapping the right list back to the selected
                // category.
                GoodsSortSectionsAdapter.this.notifyItemChanged(helper.getLayoutPosition());
                GoodsSortActivity.isChange = true;
            }
        });

    }

    /**
     * Grid adapter for one section's items; list holds the same list passed to the base adapter,
     * so layout positions index it directly.
     */
    private static class SectionAdapter extends BaseQuickAdapter<SortBean.Bean, BaseViewHolder> {
        private List<SortBean.Bean> list = new ArrayList<>();

        public SectionAdapter(List<SortBean.Bean> data) {
            super(R.layout.item_goods_sort_content, data);
            list = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, SortBean.Bean item) {
            helper.setIsRecyclable(false);
            // pos is captured here and used later by the click listener to pick the bean whose ids
            // are sent.
            int pos = helper.getLayoutPosition();
            helper.setText(R.id.tv_sort_name, list.get(pos).getName());
            Glide.with(mContext).load(list.get(pos).getImg()).placeholder(R.color.white).error(R.color.white).into((ImageView) helper.itemView.findViewById(R.id.iv_sort_pic));
            helper.setIsRecyclable(false);
            // tv_dot's visibility depends only on whether the name has more than 4 characters; the
            // length-4 branch and the shorter branch pass the same value.
            if (item.getName().length() > 4) {
                helper.setGone(R.id.tv_dot, true);
            } else if (item.getName().length() == 4) {
                helper.setGone(R.id.tv_dot, false);
            } else {
                helper.setGone(R.id.tv_dot, false);//该视图隐藏
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", list.get(pos).getId());
                    // The "pId" key carries the bean's parentId and the "parentId" key carries its
                    // pid.
                    bundle.putString("pId", list.get(pos).getParentId());
                    bundle.putString("parentId", list.get(pos).getPid());
                    bundle.putString("advPic", list.get(pos).getAdvPic());
                    Intent intent = new Intent(mContext, GoodsSortNextActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);

                }
            });
        }
    }
}
