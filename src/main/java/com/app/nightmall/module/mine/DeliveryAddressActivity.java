/*
 * Lists the user's delivery addresses in a swipe-menu list and lets them set one as default,
 * delete one after confirmation, add one, edit one, or pick one and return it when launched with
 * the extra flag "1". Every change goes through DeliveryAddressPresenter. The default and delete
 * success callbacks, and a result code 2 from AddAddressActivity, each start a fresh
 * getAddressList. Its success then replaces the shared list that AddressAdapter renders and that
 * menu and row clicks index into. In picker mode, a row tap, the back icon and the back key all
 * set result code 2.
 */
package com.app.nightmall.module.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.module.cart.OrderConfirmActivity;
import com.app.nightmall.module.mine.adapter.AddressAdapter;
import com.app.nightmall.module.mine.bean.AddressBean;
import com.app.nightmall.module.mine.contract.DeliveryAddressContract;
import com.app.nightmall.module.mine.model.DeliveryAddressModel;
import com.app.nightmall.module.mine.presenter.DeliveryAddressPresenter;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.view.CustomAlertDialog;
import com.app.nightmall.util.view.ScreenUtils;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class DeliveryAddressActivity extends BaseActivity implements View.OnClickListener, DeliveryAddressContract.View {
    private ImageView ivBack;
    private TextView tvTitle;
    private SwipeMenuListView mSwipeList;
    private TextView tvAddAddress;
    private AddressAdapter addressAdapter;
    /**
     * Backing list shared with AddressAdapter by reference. It is cleared and refilled in place
     * rather than replaced, so notifyDataSetChanged is enough to redraw it, and click positions
     * index straight into it.
     */
    private List<AddressBean.DataDTO> list = new ArrayList<>();
    /**
     * Created in initData, which runs after initView in onCreate. The listeners wired in initView
     * only use it once the user taps, after onCreate has finished.
     */
    DeliveryAddressPresenter addressPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_delivery_address);
        // initView has to run before initData, because it creates addressAdapter, which
        // getAddressListSuccess notifies, and it wires all the click listeners.
        initView();
        StatusCompatibilityUtil. setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        // Theme colour comes from shared preferences with #C1DEF9 as the fallback.
        // Color.parseColor throws IllegalArgumentException if the stored string is not a valid
        // colour.
        String colorStr = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(colorStr));
        initData();
    }

    private void initData() {
        addressPresenter = new DeliveryAddressPresenter(new DeliveryAddressModel(), this);
        // The loading dialog opened here is closed by getAddressListSuccess, getAddressListError
        // or NetError.
        showLoadingDialog();
        addressPresenter.getAddressList();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        mSwipeList = findViewById(R.id.lv_address);
        tvAddAddress = findViewById(R.id.tv_add_address);
        ivBack.setOnClickListener(this);
        tvAddAddress.setOnClickListener(this);
        tvTitle.setText("收货地址");
        // The cast requires the button background to be a GradientDrawable (a shape drawable),
        // otherwise it throws ClassCastException. Only the fill colour changes; the shape is kept.
        GradientDrawable myGrad = (GradientDrawable) tvAddAddress.getBackground();
        myGrad.setColor(getResources().getColor(R.color.color_786BEC));
        //创建一个SwipcMenuCreator对象

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "default" item
                SwipeMenuItem item1 = new SwipeMenuItem(getApplicationContext());
                //set item background
                item1.setBackground(R.color.color_E0E0E0);
                // set item text color
                item1.setTitleColor(Color.BLACK);
                // set item width
                item1.setWidth(ScreenUtils.dip2px(DeliveryAddressActivity.this, 90));
                //set item title
                item1.setTitle(R.string.defaultStr);
                //set item title fontsize
                item1.setTitleSize(15);

                // The order of addMenuItem calls fixes the index passed to onMenuItemClick: this
                // item is index 0 (set default) and the delete item below is index 1.
                menu.addMenuItem(item1);

                // create "delete" item
                SwipeMenuItem item2 = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                item2.setBackground(R.color.red);
                // set item width
                item2.setWidth(ScreenUtils.dip2px(DeliveryAddressActivity.this, 90));
                // set item text color
                item2.setTitleColor(Color.WHITE);
                item2.setTitle(R.string.delete);
                //set item title fontsize
                item2.setTitleSize(15);
                // add to menu
                menu.addMenuItem(item2);
            }
        };
// 给ListView添加SwipeMenuCreator对象
        mSwipeList.setMenuCreator(creator);
        //监听
        mSwipeList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Set default goes straight to the presenter, while delete first asks for
                // confirmation. Neither touches the list directly; both refresh it only through
                // their presenter success callbacks.
                switch (index) {
                    case 0:
                        addressPresenter.defaultAddressInfo(list.get(position).getId());
                        break;
                    case 1:
                        showDeletePrompt(list.get(position).getId());
                        break;
                }
                // Returning false lets SwipeMenuListView close the opened menu after the click.
                return false;
            }
        });
        addressAdapter = new AddressAdapter(this, list);
        mSwipeList.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //flag为1时把选中的地址返回给订单确认页
                if (list.size() != 0 && getIntent().getStringExtra("flag") != null && getIntent().getStringExtra("flag").equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("addressId", list.get(position).getId());
                    bundle.putString("name", list.get(position).getName());
                    bundle.putString("mobile", list.get(position).getMobile());
                    // addressDetail is the delivery_address_detail format string filled with
                    // province, city, district and street address as its four arguments.
                    bundle.putString("addressDetail", getString(R.string.delivery_address_detail, list.get(position).getProvinceAreaName(), list.get(position).getCityAreaName(), list.get(position).getDistrictAreaName(), list.get(position).getAddress()));
                    Intent intent = new Intent(DeliveryAddressActivity.this, OrderConfirmActivity.class);
                    intent.putExtras(bundle);
                    // Result code 2 with these extras carries the picked address. Backing out in
                    // picker mode sets the same code but with no extras.
                    setResult(2, intent);
                    finish();
                }
            }

            @Override
            public void onEditClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", list.get(position).getId());
                // Edit opens AddAddressActivity with this address id under key "id". A result code
                // 2 coming back is handled in onActivityResult by reloading the list.
                readyGoForResult(AddAddressActivity.class, 1, bundle);
            }
        });
    }

    private void showDeletePrompt(final String addressId) {
        // Builds a confirm/cancel dialog from layout_common_dialog. Only the confirm button
        // deletes: it dismisses the dialog first, then asks the presenter to delete the captured
        // addressId.
        CustomAlertDialog dialog = new CustomAlertDialog(this, R.layout.layout_common_dialog);
        //设置显示内容
        TextView textView = (TextView) dialog.getItemView(R.id.tv_content);
        textView.setText("确认删除地址");
        //给“确认”按钮设置监听事件
        dialog.getItemView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                addressPresenter.deleteAddressInfo(addressId);

            }
        });
        //给“取消”按钮设置监听事件
        dialog.getItemView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // In picker mode, the back icon sets result code 2 with no extras before
                // finishing. onKeyDown repeats this for the hardware back key.
                if (getIntent().getStringExtra("flag") != null && getIntent().getStringExtra("flag").equals("1")) {
                    setResult(2);
                }
                finish();
                break;
            case R.id.tv_add_address:
                readyGoForResult(AddAddressActivity.class, 1);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here by returning true, so the default back handling never
        // runs. Other keys fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getIntent().getStringExtra("flag") != null && getIntent().getStringExtra("flag").equals("1")) {
                setResult(2);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void getAddressListSuccess(AddressBean addressBean) {
        dismissLoadingDialog();
        // getAddressList takes no page arguments, so each response replaces the whole list instead
        // of appending to it.
        list.clear();
        list.addAll(addressBean.getData());
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void getAddressListError(String message) {
        dismissLoadingDialog();
        showTextToastShort(this, message);
    }

    @Override
    public void delAddressSuccess(String message) {
        // After a delete or a default change, the list is fetched again in full. The loading
        // dialog shown here is closed by that fetch's own callbacks.
        showLoadingDialog();
        addressPresenter.getAddressList();
    }

    @Override
    public void defaultAddressInfoSuccess(String message) {
        showLoadingDialog();
        addressPresenter.getAddressList();
    }

    @Override
    public void onError(String message) {
        showTextToastShort(this, message);
    }

    @Override
    public void NetError() {

        dismissLoadingDialog();
        showTextToastShort(this, getString(R.string.netError));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 triggers a reload. The list is emptied and redrawn first so that
        // stale rows are neither shown nor tapped while the new fetch runs.
        if (resultCode == 2) {
            showLoadingDialog();
            list.clear();
            addressAdapter.notifyDataSetChanged();
            addressPresenter.getAddressList();
        }
    }
}
