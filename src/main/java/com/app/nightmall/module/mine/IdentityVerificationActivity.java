/*
 * Shows the user's real-name identity records in a paged, pull-to-refresh swipe-menu list, and
 * lets them set one as default, delete one, add one, or open one for editing. Pages of 10 are
 * fetched through IdentityVerificationPresenter, passing user id, page number and page size as
 * strings, and each success appends to the list that RealNameAdapter renders. The load-more
 * listener and onError share pageNo and loadingMore, so a failed next page rolls the counter back.
 * Pull-to-refresh, result code 2 from AddIdentityInfoActivity, and the default and delete success
 * callbacks all reset to page 1 with an empty list before fetching again.
 */
package com.app.nightmall.module.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.module.mine.adapter.RealNameAdapter;
import com.app.nightmall.module.mine.bean.IdentityBean;
import com.app.nightmall.module.mine.contract.IdentityVerificationContract;
import com.app.nightmall.module.mine.model.IdentityVerificationModel;
import com.app.nightmall.module.mine.presenter.IdentityVerificationPresenter;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.view.ScreenUtils;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class IdentityVerificationActivity extends BaseActivity implements View.OnClickListener, IdentityVerificationContract.View {
    private ImageView ivBack;
    private TextView tvTitle;
    private SwipeMenuListView mSwipeList;
    private TextView tvAddReal;
    private SmartRefreshLayout mSwipeRefresh;
    private RealNameAdapter adapter;
    /**
     * Backing list shared with RealNameAdapter. getIdCardInfoSuccess appends to it, so every path
     * that reloads from page 1 must clear it first, or rows would repeat.
     */
    private List<IdentityBean.DataDTO> list = new ArrayList<>();
    private int pageSize = 10;
    private int pageNo = 1;
    /**
     * True only while a load-more request is outstanding. onError checks it to decide whether to
     * undo the pageNo increment.
     */
    private boolean loadingMore = false;
    IdentityVerificationPresenter verificationPresenter;
    /**
     * Read once when the activity object is constructed, then reused for every page request.
     */
    private String userId = UserInfoUtils.getUser_Id();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_identiry_verifica);
        // initView must come first because it finds mSwipeRefresh, which initData configures. The
        // presenter is built before initData for the same reason, since initData calls it at once.
        initView();
        StatusCompatibilityUtil. setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        String colorStr = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(colorStr));
        verificationPresenter = new IdentityVerificationPresenter(new IdentityVerificationModel(), this);
        tvTitle.setText("实名认证");
        initData();
    }

    private void initData() {
        // First page request. The numbers are sent as strings, e.g. page "1" and size "10".
        verificationPresenter.getIdCardInfo(userId, pageNo + "", pageSize + "");
        adapter = new RealNameAdapter(this, list);
        mSwipeList.setAdapter(adapter);
        mSwipeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row tap opens AddIdentityInfoActivity prefilled with the record's id, real
                // name, ID card number and default flag, under the keys id, name, idCard and
                // defaultType.
                Bundle bundle = new Bundle();
                bundle.putString("id", list.get(position).getId());
                bundle.putString("name", list.get(position).getRealName());
                bundle.putString("idCard", list.get(position).getIdCard());
                bundle.putString("defaultType", list.get(position).getDefaultFlag());
                readyGoForResult(AddIdentityInfoActivity.class, 1, bundle);
            }
        });
        // 使实时刷新不会自动滚动到指定位置，实时刷新后列表会保留在刷新前的位置
        mSwipeRefresh.setEnableScrollContentWhenRefreshed(false);
        //上拉加载下一页
        mSwipeRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Advances to the next page and marks a load-more as in progress. For example, from
            // page 2 this requests page 3; if onError fires, the counter goes back to 2, so the
            // next pull asks for page 3 again.
            pageNo++;
            loadingMore = true;
            verificationPresenter.getIdCardInfo(userId, pageNo + "", pageSize + "");
            // The load-more indicator is ended as soon as the request is sent, not when its data
            // arrives.
            mSwipeRefresh.finishLoadMore(true);
        });
        mSwipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh clears the no-more-data state, then restarts paging from page 1 with an
                // emptied list.
                mSwipeRefresh.resetNoMoreData();
                pageNo = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                verificationPresenter.getIdCardInfo(userId, pageNo + "", pageSize + "");
                mSwipeRefresh.finishRefresh(true);
            }
        });
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        ivBack.setOnClickListener(this);
        mSwipeList = findViewById(R.id.lv_real);
        tvAddReal = findViewById(R.id.tv_add_real);
        tvAddReal.setOnClickListener(this);
        GradientDrawable myGrad = (GradientDrawable) tvAddReal.getBackground();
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
                item1.setWidth(ScreenUtils.dip2px(IdentityVerificationActivity.this, 90));
                //set item title
                item1.setTitle(R.string.defaultStr);
                //set item title fontsize
                item1.setTitleSize(15);

                // The order items are added in sets the click index: this item is index 0 (set
                // default) and delete below is index 1.
                menu.addMenuItem(item1);

                // create "delete" item
                SwipeMenuItem item2 = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                item2.setBackground(R.color.red);
                // set item width
                item2.setWidth(ScreenUtils.dip2px(IdentityVerificationActivity.this, 90));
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
                // Both actions go straight to the presenter with the record id, with no
                // confirmation step. Their success callbacks then reload from page 1.
                switch (index) {
                    case 0:
                        verificationPresenter.defaultIdCardInfo(list.get(position).getId());
                        break;
                    case 1:
                        verificationPresenter.deleteIdCardInfo(list.get(position).getId());
                        break;
                }
                // Returning false lets the library close the swipe menu after the click.
                return false;
            }
        });
        mSwipeRefresh = findViewById(R.id.smart_refresh);
        mSwipeRefresh.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_add_real:
                readyGoForResult(AddIdentityInfoActivity.class, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 reloads. Paging resets to page 1 and the list is emptied before the
        // fetch, because the success callback appends.
        if (resultCode == 2) {
            showLoadingDialog();
            list.clear();
            adapter.notifyDataSetChanged();
            pageNo = 1;
            verificationPresenter.getIdCardInfo(userId, pageNo + "", pageSize + "");

        }
    }

    @Override
    public void addIdCardInfoSuccess(String message) {

    }

    @Override
    public void getIdCardInfoSuccess(IdentityBean identityBean) {
        dismissLoadingDialog();
        // Clearing the load-more mark here stops a later onError from rolling back pageNo for a
        // request that succeeded.
        loadingMore = false;
        list.addAll(identityBean.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateIdCardInfoSuccess(String message) {

    }

    @Override
    public void deleteIdCardInfoSuccess(String message) {
        showLoadingDialog();
        list.clear();
        adapter.notifyDataSetChanged();
        pageNo = 1;
        verificationPresenter.getIdCardInfo(userId, pageNo + "", pageSize + "");
    }

    @Override
    public void onError(String message) {
        dismissLoadingDialog();
        // Only a failed load-more undoes the page step. A failed page-1 fetch leaves pageNo at 1.
        if (loadingMore) {
            pageNo--;
            loadingMore = false;
        }
        showTextToastShort(this, message);
    }

    @Override
    public void defaultIdCardInfoSuccess(String message) {
        showLoadingDialog();
        list.clear();
        adapter.notifyDataSetChanged();
        pageNo = 1;
        verificationPresenter.getIdCardInfo(userId, pageNo + "", pageSize + "");
    }
}
