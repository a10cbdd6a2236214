/*
 * Lists identity records in item_real_name rows for an AdapterView. getView reuses rows through a
 * ViewHolder kept in the row tag, shows the default mark when defaultFlag is "1", and writes the
 * real name and ID number text.
 */
package com.app.nightmall.module.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.module.mine.bean.IdentityBean;
import com.app.nightmall.util.weight.StringUtils;

import java.util.List;

public class RealNameAdapter extends BaseAdapter {
    private Context mContext;
    private List<IdentityBean.DataDTO> list;

    public RealNameAdapter(Context mContext, List<IdentityBean.DataDTO> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated. The ViewHolder constructor sets itself as the tag, so getTag
        // yields a holder on both paths.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_real_name, null);
            holder = new ViewHolder(convertView);
        }
        holder = (ViewHolder) convertView.getTag();

        IdentityBean.DataDTO data = (IdentityBean.DataDTO) getItem(position);
        // defaultFlag must not be null. Both branches set visibility, so a recycled row does not
        // keep another record's default mark.
        if (data.getDefaultFlag().equals("1")) {
            holder.ivDefaultFlag.setVisibility(View.VISIBLE);

        } else {
            holder.ivDefaultFlag.setVisibility(View.GONE);
        }
        // In this adapter the ID number reaches the view only through StringUtils.maskIdCard.
        holder.tv_num.setText(StringUtils.maskIdCard(data.getIdCard()));
        holder.tvName.setText(data.getRealName());

        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView tv_num;
        ImageView ivReaLFlag;
        ImageView ivDefaultFlag;

        /**
         * Looks up the row's views once and stores itself as the row tag, which is how getView
         * finds it again on reuse.
         */
        public ViewHolder(View rootView) {
            rootView.setTag(this);
            this.tvName = (TextView) rootView.findViewById(R.id.tv_name);
            this.tv_num = (TextView) rootView.findViewById(R.id.tv_identiry_num);
            this.ivDefaultFlag = (ImageView) rootView.findViewById(R.id.iv_default_flag);
            this.ivReaLFlag = (ImageView) rootView.findViewById(R.id.iv_real_flag);

        }
    }
}
