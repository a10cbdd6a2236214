/*
 * The "mine" tab shows the user's avatar, nickname and membership state, a five-item order menu,
 * and a paged two-column goods grid. GoodsPresenter and UserInfoPresenter report back through the
 * contract callbacks. Those callbacks store their results and then call the Handler.Callback
 * directly with what 0 or 1, which redraws the grid or the profile header. Pulling down on the top
 * layout resets paging and refetches both. Loading more on the lower layout advances pageNo, and a
 * failed page rolls it back. A CountDownTimer shows the remaining membership time and is cancelled
 * before being replaced and when the view is destroyed.
 */
package com.app.nightmall.module.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseFragment;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.module.home.adapter.GoodsAdapter;
import com.app.nightmall.module.home.bean.GoodsBean;
import com.app.nightmall.module.home.contract.GoodsContract;
import com.app.nightmall.module.home.model.GoodsModel;
import com.app.nightmall.module.home.presenter.GoodsPresenter;
import com.app.nightmall.module.login.bean.UserInfoBean;
import com.app.nightmall.module.login.contract.UserInfoContract;
import com.app.nightmall.module.login.model.UserInfoModel;
import com.app.nightmall.module.login.presenter.UserInfoPresenter;
import com.app.nightmall.module.mine.bean.MenuBean;
import com.app.nightmall.module.order.MyOrderActivity;
import com.app.nightmall.util.event.BindEventBus;
import com.app.nightmall.util.event.Event;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.weight.DateUtils;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：我的
 */
@BindEventBus
public class MineFragment extends BaseFragment implements View.OnClickListener, GoodsContract.View, UserInfoContract.View {

    private RecyclerView rvShopShow;
    private RecyclerView rvMenu;
    private RelativeLayout rlNotice;
    private ImageView ivSetting;
    private ImageView ivIntergal;
    private ImageView ivCollect;
    private ImageView ivCoupons;
    private SmartRefreshLayout smartRefresh;
    private SmartRefreshLayout smartRefreshTop;
    private List<GoodsBean.DataDTO> shopList = new ArrayList<>();
    private List<MenuBean> menuList = new ArrayList<>();
    /**
     * These are parallel arrays that initData pairs by index, so both must stay the same length.
     * The menu position 0 to 4 is passed on to MyOrderActivity.
     */
    private int[] img = {R.mipmap.ic_unpaid, R.mipmap.ic_wait_send, R.mipmap.ic_received, R.mipmap.ic_eval, R.mipmap.ic_all_order};
    private String[] title = {"待支付", "待发货", "待收货", "待评价", "全部订单"};
    private GoodsAdapter mGoodsAdapter;
    private MenuInfoAdapter mMenuAdapter;
    /**
     * The presenter is built at field initialization with this fragment as its view, so it exists
     * before initView or initData run.
     */
    private GoodsPresenter goodsPresenter = new GoodsPresenter(new GoodsModel(), this);
    private ImageView ivHeader;
    private TextView tvUserName;
    private ImageView ivVipFlag;
    private FrameLayout bgVip;
    private CollapsingToolbarLayout collapsingToolbar;
    private TextView tvRestTime;

    //定义handler判断
    private Handler.Callback handler = new Handler.Callback() {
        @SuppressLint("SetTextI18n")
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                //获取商品数据
                case 0:
                    mGoodsAdapter.notifyDataSetChanged();
                    break;
                //获取用户信息数据
                case 1:
                    //设置头像
                    Glide.with(getActivity()).load(userInfoBean.getData().getAvator()).placeholder(R.mipmap.ic_defult_header).error(R.mipmap.ic_defult_header).centerCrop().into(ivHeader);
                    tvUserName.setText(userInfoBean.getData().getNickname());
                    //判断是否是会员
                    if (memberType.equals("V")) {
                        //是会员
                        ivVipFlag.setImageResource(R.mipmap.ic_vip_flag);
                        bgVip.setBackgroundResource(R.mipmap.ic_vip_bg);
                        //设置剩余时间
                        tvRestTime.setVisibility(View.VISIBLE);
                        // The previous timer is cancelled first so that two countdowns never write
                        // to tvRestTime at the same time.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        // Both endTime and now come from the same response, so the device clock
                        // plays no part in the comparison. The difference is treated as
                        // milliseconds. For example, an endTime of 5,000,000 and a now of
                        // 2,000,000 give 3,000,000 ms, which is shown at once and then counted
                        // down in 1-second ticks.
                        if (userInfoBean.getData().getEndTime() > userInfoBean.getData().getNow()) {
                            //会员未过期
                            tvRestTime.setText(DateUtils.dateDiff(userInfoBean.getData().getEndTime() - userInfoBean.getData().getNow(), 0, ""));
                            long time = userInfoBean.getData().getEndTime() - userInfoBean.getData().getNow();
                            timer = new CountDownTimer(time, 1000) {//参数依次为总时长,和计时的时间间隔
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    tvRestTime.setText(DateUtils.dateDiff(millisUntilFinished, 0, ""));
                                }

                                @Override
                                public void onFinish() {
                                    //计时完毕时触发
                                    timer.cancel();
                                    // When the countdown expires, the user info is fetched again
                                    // so the header reflects the server's membership state, which
                                    // will normally fall into the expired branch.
                                    presenter.getUserInfo();

                                }
                            };
                            timer.start();
                        } else {
                            // This covers endTime ≤ now: the label stays visible but shows the
                            // expired text and no timer runs.
                            tvRestTime.setText("会员已过期");
                            //会员已过期
                        }

                    } else {
                        //不是会员
                        ivVipFlag.setImageResource(R.mipmap.ic_vip_flag_gray);
                        bgVip.setBackgroundResource(R.mipmap.ic_vip_bg_gray);
                        // Non-members get no countdown. Any earlier timer is cancelled on
                        // this branch.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        tvRestTime.setVisibility(View.GONE);

                    }
                    break;
                default:
                    break;
            }

            // Returning false has no effect here, because every caller in this class invokes
            // handleMessage directly and ignores the result.
            return false;
        }
    };
    /**
     * pageNo is a 1-based page index. Load-more increments it, getGoodsInfoError decrements it
     * (never below 1), and refresh resets it to 1. Each page holds 20 items.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    NestedScrollView nestScrollView;
    /**
     * userInfoBean and memberType are written together in getUserInfoSuccess and read in case 1 of
     * the handler callback.
     */
    private UserInfoBean userInfoBean;
    private String memberType;
    UserInfoPresenter presenter = new UserInfoPresenter(new UserInfoModel(), this);
    FloatingActionButton goTop;
    /**
     * This holds the currently running membership countdown, or null when no countdown is active.
     */
    private CountDownTimer timer;

    @Override
    protected void initView() {
        rvShopShow = (RecyclerView) bindViewId(R.id.rv_shop_show);
        rvMenu = (RecyclerView) bindViewId(R.id.rv_menu);
        rlNotice = (RelativeLayout) bindViewId(R.id.rl_notice);
        ivSetting = (ImageView) bindViewId(R.id.iv_setting);
        ivIntergal = (ImageView) bindViewId(R.id.iv_intergal);
        ivCollect = (ImageView) bindViewId(R.id.iv_collect);
        ivCoupons = (ImageView) bindViewId(R.id.iv_coupons);
        smartRefresh = (SmartRefreshLayout) bindViewId(R.id.smart_refresh);
        smartRefreshTop = (SmartRefreshLayout) bindViewId(R.id.smart_refresh_top);
        //头像，名称
        ivHeader = (ImageView) bindViewId(R.id.iv_header);
        tvUserName = (TextView) bindViewId(R.id.tv_user_name);
        ivVipFlag = (ImageView) bindViewId(R.id.iv_vip_flag);
        tvRestTime = (TextView) bindViewId(R.id.tv_rest_time);
        bgVip = (FrameLayout) bindViewId(R.id.bg_vip);
        nestScrollView = (NestedScrollView) bindViewId(R.id.nestScrollView);
        goTop = (FloatingActionButton) bindViewId(R.id.fb_top);

        rlNotice.setOnClickListener(this);
        ivSetting.setOnClickListener(this);
        ivCollect.setOnClickListener(this);
        ivCoupons.setOnClickListener(this);
        ivIntergal.setOnClickListener(this);
        goTop.setOnClickListener(this);

        StatusCompatibilityUtil.immersive(getActivity(), R.color.themeColor);
        collapsingToolbar = (CollapsingToolbarLayout) bindViewId(R.id.collapsing_toolbar);
        // A transparent expanded title means the toolbar title is visible only in black once the
        // layout has collapsed.
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.color_transparent));
        collapsingToolbar.setExpandedTitleGravity(Gravity.CENTER_VERTICAL);
        collapsingToolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.black));
        // The banner image source is read from preferences under "goodsShow". If loading fails,
        // the view shows white.
        Glide.with(getActivity()).load(SharedPreferencesUtils.get("goodsShow", "")).placeholder(R.mipmap.ic_shop_show).error(R.color.white).into((ImageView) bindViewId(R.id.iv_goods_show));

        // pageNo is incremented before the request. finishLoadMore is called straight away, so the
        // footer stops before the response arrives rather than when it does.
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNo++;
                goodsPresenter.getGoodsInfo("", "", "2", "", pageNo, pageSize, "","","1");
                smartRefresh.finishLoadMore(true);//结束加载更多
            }
        });
        // The top layout serves only pull-to-refresh. Paging belongs to smartRefresh.
        smartRefreshTop.setEnableLoadMore(false);
        smartRefreshTop.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting pageNo to 1 before the request makes getGoodsInfoSuccess use
                // setNewData, which replaces the grid instead of appending to it. resetNoMoreData
                // re-enables load-more if it had been marked finished.
                smartRefresh.resetNoMoreData();
                pageNo = 1;
                shopList.clear();
                presenter.getUserInfo();
                goodsPresenter.getGoodsInfo("", "", "2", "", pageNo, pageSize, "","","1");
                refreshLayout.finishRefresh(true);
            }
        });
    }

    @Override
    protected void initData() {
        // The first goods page is requested here. The adapter that displays shopList is created
        // just below.
        goodsPresenter.getGoodsInfo("", "", "2", "", pageNo, pageSize, "","","1");

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvShopShow.setLayoutManager(gridLayoutManager);
        // The adapter is built on shopList, so the shopList.clear() in the refresh listener acts
        // on the same list the grid shows.
        rvShopShow.setAdapter(mGoodsAdapter = new GoodsAdapter(shopList));

        //添加订单菜单
        for (int i = 0; i < img.length; i++) {
            menuList.add(new MenuBean(img[i], title[i]));
        }
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getActivity(), 5);
        gridLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvMenu.setLayoutManager(gridLayoutManager1);
        rvMenu.setAdapter(mMenuAdapter = new MenuInfoAdapter(menuList));

        //菜单点击事件
        mMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), MyOrderActivity.class);
                Bundle bundle = new Bundle();
                // The index follows the title array. For example, tapping "待收货" sends position 2.
                bundle.putInt("position", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        rvShopShow.setHasFixedSize(true);
        //滑动超过1500时显示回到顶部按钮
        nestScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The back-to-top button appears once the scroll offset passes 1500 px and hides again
            // at or below that value.
            if (scrollY > 1500) {
                goTop.show();
            } else {
                goTop.hide();
            }
        });
    }

    /**
     * This is an EventBus subscriber delivered on a background thread. Only events with code 9
     * reload the user info; all other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void refreshUserInfo(Event event) {
        if (event.getCode() == 9) {
            presenter.getUserInfo();

        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_notice://通知
                startActivity(new Intent(getActivity(), NoticeActivity.class));
                break;
            case R.id.iv_setting://设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.iv_coupons:
                //啦啦券
                Toast.makeText(getActivity(), "暂未开放，敬请期待！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.iv_collect://收藏
                startActivity(new Intent(getActivity(), CollectionActivity.class));
                break;
            case R.id.iv_intergal://邦敦（钱包）
                intent = new Intent(getActivity(), BonusWalletActivity.class);
                startActivity(intent);
                break;
            case R.id.fb_top:
                // This jumps without animation to the top of the nested scroll view.
                nestScrollView.scrollTo(0, 0);
                break;
            default:
                break;
        }
    }

    //menu 数据
    private class MenuInfoAdapter extends BaseQuickAdapter<MenuBean, ItemHolder> {

        public MenuInfoAdapter(List<MenuBean> list) {
            super(R.layout.item_menu_info, list);
        }

        @Override
        protected void convert(ItemHolder holder, MenuBean model) {
            holder.ivMenu.setImageResource(model.getImg());
            holder.tvTitle.setText(model.getTitle());

        }
    }

    /**
     * Caches the icon and title views so that convert does not look them up again on every bind.
     */
    private static class ItemHolder extends BaseViewHolder {

        public ImageView ivMenu;
        public TextView tvTitle;

        public ItemHolder(View view) {
            super(view);
            ivMenu = view.findViewById(R.id.iv_menu);
            tvTitle = view.findViewById(R.id.tv_title);
        }
    }

    @Override
    public void getGoodsInfoSuccess(GoodsBean goodsBean) {
        // Page 1 replaces the grid contents and any later page is appended. The what-0 message
        // then runs the notify step.
        if (pageNo == 1) {
            mGoodsAdapter.setNewData(goodsBean.getData());
        } else {
            mGoodsAdapter.addData(goodsBean.getData());
        }
        Message message = new Message();
        message.what = 0;
        handler.handleMessage(message);
    }

    @Override
    public void getGoodsInfoError(String msg) {
        // Rolling back the page lets the next load-more retry the same page. Page 1 is never
        // decremented.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void netError() {
        // A network failure only dismisses the loading dialog: paging and the list stay unchanged.
        dismissLoadingDialog();
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean bean) {
        userInfoBean = bean;
        memberType = bean.getData().getMemberType();
        Message message = new Message();
        message.what = 1;
        handler.handleMessage(message);
    }

    /**
     * On failure the header keeps whatever it last showed.
     */
    @Override
    public void getUserInfoError(String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_mine;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Whenever the tab becomes visible, the user info is refetched and the stored theme color
        // is reapplied to both scrims. The default is "#C1DEF9". The banner image is also
        // reloaded.
        if (!hidden) {
            presenter.getUserInfo();
            String color = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
            collapsingToolbar.setStatusBarScrimColor(Color.parseColor(color));
            collapsingToolbar.setContentScrimColor(Color.parseColor(color));
            Glide.with(getActivity()).load(SharedPreferencesUtils.get("goodsShow", "")).placeholder(R.mipmap.ic_shop_show).error(R.color.white).into((ImageView) bindViewId(R.id.iv_goods_show));
        }
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the view is torn down so that no further onTick writes to
        // a destroyed TextView.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

}
