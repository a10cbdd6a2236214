package com.app.nightmall.util.opinionpic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked pictures as a grid (layout gv_filter_image), each with a delete button, followed by
 * an "add" cell while fewer than selectMax are picked. Tapping "add" calls the add listener,
 * tapping a picture the item listener with its position; delete removes the picture and then
 * tells the delete listener its former position.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;
    private final LayoutInflater mInflater;
    private final onAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;
    private onDelPicClickListener mOnDelPicClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface onDelPicClickListener {
        void onDelPicClick(int position);
    }

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    /**
     * Keeps the given list itself. Call notifyDataSetChanged afterwards.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemDelClickListener(onDelPicClickListener listener) {
        mOnDelPicClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.ivDel.setVisibility(View.GONE);
            holder.ivImg.setImageDrawable(null);
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        holder.tvAdd.setVisibility(View.GONE);
        holder.ivDel.setVisibility(View.VISIBLE);
        LocalMedia media = list.get(position);
        // The compressed file if there is one, else the cropped one, else the original.
        String path = media.isCompressed() ? media.getCompressPath()
                : media.isCut() ? media.getCutPath() : media.getPath();
        Glide.with(holder.itemView.getContext()).load(path).centerCrop().into(holder.ivImg);
        holder.ivDel.setOnClickListener(v -> {
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                list.remove(index);
                // A full grid gains its "add" cell back, so the whole grid is rebound.
                notifyDataSetChanged();
                if (mOnDelPicClickListener != null) {
                    mOnDelPicClickListener.onDelPicClick(index);
                }
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        View ivDel;
        View tvAdd;

        public ViewHolder(View view) {
            super(view);
            ivImg = view.findViewById(R.id.fiv);
            ivDel = view.findViewById(R.id.iv_del);
            tvAdd = view.findViewById(R.id.tv_add);
        }
    }
}
