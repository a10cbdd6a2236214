/*
 * Binds AddressBean.DataDTO entries into item_address rows for an AdapterView and reports taps
 * back through OnItemClickListener. getView reuses rows through a ViewHolder stored in the row
 * tag. It shows the default mark when defaultFlag is "1" and formats the name and the four-part
 * address through string resources. The listener is optional and may be set after construction;
 * taps while it is null do nothing.
 */
package com.app.nightmall.module.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.module.mine.bean.AddressBean;

import java.util.List;

public class AddressAdapter extends BaseAdapter {
    private Context mContext;
    private List<AddressBean.DataDTO> list;
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public AddressAdapter(Context mContext, List<AddressBean.DataDTO> list) {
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
        // A row is inflated only when there is nothing to recycle. The ViewHolder constructor
        // stores itself as the row's tag, so the getTag below returns a holder for both new and
        // recycled rows.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_address, null);
            holder = new ViewHolder(convertView);
        }
        holder = (ViewHolder) convertView.getTag();

        AddressBean.DataDTO data = (AddressBean.DataDTO) getItem(position);
        // defaultFlag must be non-null. "1" shows the marker and any other value hides it, which
        // also clears a marker left on a recycled row.
        if (data.getDefaultFlag().equals("1")) {
            holder.ivDefaultFlag.setVisibility(View.VISIBLE);

        } else {
            holder.ivDefaultFlag.setVisibility(View.GONE);
        }
        holder.tvUserName.setText(mContext.getString(R.string.delivery_name, data.getName()));
        // delivery_address takes four arguments in this order: province, city, district, then the
        // street address.
        holder.tvAddress.setText(mContext.getString(R.string.delivery_address, data.getProvinceAreaName(), data.getCityAreaName(), data.getDistrictAreaName(), data.getAddress()));
        holder.tvUserPhone.setText(data.getMobile());
        // Listeners are replaced on every bind, so a recycled row reports its current position
        // rather than the one it was created for. The listener field is read at click time, so a
        // listener set later still takes effect.
        holder.ivEditer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onEditClick(position);
            }
        });
        holder.llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(position);
            }
        });

        return convertView;
    }

    /**
     * Caches the six child views of one row, and attaches itself to that row as its tag when it is
     * created.
     */
    class ViewHolder {
        public ImageView ivEditer;
        public ImageView ivDefaultFlag;
        public TextView tvUserName;
        public TextView tvUserPhone;
        public TextView tvAddress;
        public LinearLayout llAddress;

        public ViewHolder(View rootView) {
            rootView.setTag(this);
            this.ivEditer = (ImageView) rootView.findViewById(R.id.iv_editer);
            this.ivDefaultFlag = (ImageView) rootView.findViewById(R.id.iv_default_flag);
            this.tvUserName = (TextView) rootView.findViewById(R.id.tv_user_name);
            this.tvUserPhone = (TextView) rootView.findViewById(R.id.tv_user_phone);
            this.tvAddress = (TextView) rootView.findViewById(R.id.tv_address);
            this.llAddress = (LinearLayout) rootView.findViewById(R.id.ll_address);

        }
    }

    /**
     * onEditClick comes from the edit icon and onItemClick from the ll_address area. Both pass the
     * adapter position.
     */
    public interface OnItemClickListener {
        public void onEditClick(int position);

        public void onItemClick(int position);
    }
}
