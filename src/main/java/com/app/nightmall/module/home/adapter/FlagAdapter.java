/*
 * Shows a grid of text tags that can each be toggled on and off. An array of flags, sized to the
 * tag list at construction, holds each position's state. Before the first toggle every tag uses
 * the unselected style. After chiceState is called, the tags whose flag is set use the selected
 * colour and background. Each toggle triggers a full redraw through notifyDataSetChanged.
 */
package com.app.nightmall.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.nightmall.R;

import java.util.List;

public class FlagAdapter extends BaseAdapter {

    private List<String> tagList;
    private Context mContext;
    /**
     * Stays false until the first call to chiceState, and nothing in this class sets it back.
     */
    private boolean hasChoiceState = false;
    /**
     * One flag per tag, sized once in the constructor, so positions are valid only while the list
     * keeps its construction-time size.
     */
    private boolean[] isChice ;

    public FlagAdapter(Context context, List<String> tagList) {
        this.mContext = context;
        this.tagList = tagList;
        isChice = new boolean[tagList.size()];
        // Java already zeroes a new boolean array, so this loop only restates that every tag
        // starts unselected.
        for (int i = 0; i < tagList.size(); i++) {
            isChice[i] = false;
        }

    }

    @Override
    public int getCount() {
        return tagList.size();
    }

    @Override
    public Object getItem(int position) {
        return tagList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // Inflates and caches the holder only when there is no recycled view; a recycled view
        // reuses the holder stored in its tag.
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_screen, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_tag = (TextView) view.findViewById(R.id.tv_flag);
            view.setTag(viewHolder);
        } else {

            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tv_tag.setText(tagList.get(position));

        // The style is reapplied on every bind, because a recycled view may still carry the
        // previous position's selected look.
        getView(position, viewHolder.tv_tag);



        return view;
    }
    /**
     * Flips the selection of one tag, so calling it twice on the same position restores the
     * original state. A position outside the array throws.
     */
    public void chiceState(int position) {

        hasChoiceState = true;
        isChice[position] = !isChice[position];
        notifyDataSetChanged();


    }
    /**
     * Chooses text colour and background from the shared flag and this position's entry:
     * unselected style before any toggle, otherwise selected or unselected according to the flag.
     */
    private void getView(int position, TextView tv_title) {
        if (!hasChoiceState) {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.color_616161));
            tv_title.setBackgroundResource(R.drawable.bg_gridview_unselect);
        } else {
            if (isChice[position]) {
                tv_title.setTextColor(mContext.getResources().getColor(R.color.color_786BEC));
                tv_title.setBackgroundResource(R.drawable.bg_gridview_select);
            } else {
                tv_title.setTextColor(mContext.getResources().getColor(R.color.color_616161));
                tv_title.setBackgroundResource(R.drawable.bg_gridview_unselect);
            }
        }
    }

    static class ViewHolder {

        TextView tv_tag;
    }
}
