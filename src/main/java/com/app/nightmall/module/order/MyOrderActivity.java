/*
 * Shows the signed-in user's orders in a list filtered by status tabs and an optional keyword
 * search, and lets the user act on each order from its row. Order pages come from MyOrderPresenter
 * and land in getMyOrderSuccess, which appends them to the shared list behind MyOrderAdapter. Row
 * actions such as cancel, delete, confirm receipt and unlock go through OrderUpdatePresenter,
 * whose callbacks usually reload the first page through getOrderData. The current tab status,
 * search keyword and page number are fields shared by every load path. Share buttons open a popup
 * that sends an invitation link via the WeChat or QQ SDK objects held in MyApp.
 */
package com.app.nightmall.module.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.MyApp;
import com.app.nightmall.R;
import com.app.nightmall.base.ActivityCollector;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.module.cart.PayMenActivity;
import com.app.nightmall.module.order.adapter.MyOrderAdapter;
import com.app.nightmall.module.order.bean.MyOrderBean;
import com.app.nightmall.module.order.contract.MyOrderContract;
import com.app.nightmall.module.order.contract.OrderUpdateContract;
import com.app.nightmall.module.order.model.MyOrderModel;
import com.app.nightmall.module.order.model.OrderUpdateModel;
import com.app.nightmall.module.order.presenter.ChooseRefundGoodsActivity;
import com.app.nightmall.module.order.presenter.MyOrderPresenter;
import com.app.nightmall.module.order.presenter.OrderUpdatePresenter;
import com.app.nightmall.util.event.BindEventBus;
import com.app.nightmall.util.event.Event;
import com.app.nightmall.util.event.EventBusUtils;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.view.CustomAlertDialog;
import com.app.nightmall.util.view.CustomPopupWindow;
import com.app.nightmall.wxBean.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class MyOrderActivity extends BaseActivity implements View.OnClickListener, MyOrderContract.View, OrderUpdateContract.View {

    private ImageView ivBack;
    private TextView tvTitle;
    private TabLayout tabLayout;
    private RecyclerView rvOrder;
    private ImageView ivRight;
    private RelativeLayout rlTitle;
    private EditText etSearch;
    private TextView tvCancel;
    private LinearLayout llSearch;
    /**
     * Backing rows for the adapter. Click handlers read it by adapter position, so it must stay
     * the same data the adapter shows.
     */
    List<MyOrderBean.DataDTO.ContentDTO> list = new ArrayList<>();
    /**
     * Created in initData, which onCreate calls after the presenters are built. Click callbacks
     * and presenter results depend on it being non-null.
     */
    MyOrderAdapter adapter;
    MyOrderPresenter orderPresenter;
    private CustomPopupWindow popupWindowPay;
    OrderUpdatePresenter orderUpdatePresenter;
    /**
     * Page size sent with every order request. getOrderData always resets paging to page 1 with
     * this size.
     */
    private int pageSize = 10;
    /**
     * One-based page counter. getOrderData resets it to 1, load-more raises it, and
     * revertLoadMorePage lowers it again when that request fails.
     */
    private int pageNo =1;
    /**
     * True only while a load-more request is pending. It lets the error paths tell a failed next
     * page from a failed first page.
     */
    private boolean loadingMore;
    /**
     * Status filter sent to the server, set by onTabSelected. An empty string (tab 0) sends no
     * status filter.
     */
    private String status = "";
    private CustomPopupWindow customPopupWindow;
    /**
     * orderId and index are set by the row-button handler just before an action, so later
     * callbacks such as deleteOrderSuccess know which row they refer to.
     */
    private String orderId;
    private int index;
    /**
     * Search keyword for every request. Empty means no keyword, and the search cancel button
     * resets it to empty.
     */
    String name = "";
    /**
     * Tab requested by the caller through the "position" extra, mapped to a tab index in onCreate.
     */
    private int position;

    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_AUTH_FLAG = 2;
    private SmartRefreshLayout mSwipeRefresh;

    /**
     * Runs on the main thread for posted events. Code 5 closes this screen, code 10 reloads the
     * first page with the current keyword, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myOrderCommentSuccess(Event event) {
        if (event.getCode() == 5) {
            finish();
        } else if (event.getCode() == 10) {
            getOrderData(name);
        }
    }

    /**
     * Order matters here: initView builds the tabs and listeners, the presenters must exist before
     * initData and the tab selection below, and selecting a tab is what triggers the first data
     * load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_my_order);
        initView();
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this);
        orderPresenter = new MyOrderPresenter(new MyOrderModel(), this);
        orderUpdatePresenter =new OrderUpdatePresenter(new OrderUpdateModel(),this);
        initData();

        // Position 4 maps to tab 0; any other value v maps to tab v+1. So position 0 selects tab 1
        // (status "100"), and the default 0 is used when the extra is absent.
        position = getIntent().getIntExtra("position", 0);
        if (position == 4) {
            // The first tab added is already selected, so select() on tab 0 reaches
            // onTabReselected, which still loads the data. setStatus is called directly so the
            // highlight is right either way.
            setStatus(tabLayout.getTabAt(0));
            Objects.requireNonNull(tabLayout.getTabAt(0)).select();
        }else{
            setStatus(tabLayout.getTabAt(position+1));
            Objects.requireNonNull(tabLayout.getTabAt(position+1)).select();
        }
    }

    /**
     * Sets up a vertical list over the shared list and wires row taps and row-button taps. Each
     * handler looks up the order by adapter position in list.
     */
    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvOrder.setLayoutManager(layoutManager);
        adapter = new MyOrderAdapter(list);
        rvOrder.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("orderState", list.get(position).getOrderInfo().getOrderState());
                bundle.putString("orderId", list.get(position).getOrderId());
                // Request code 1 ties this launch to onActivityResult, which reloads the list when
                // the detail screen returns result code 2.
                readyGoForResult(OrderDetailActivity.class, 1, bundle);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The id and row index are saved in fields before the switch, because confirmation
                // dialogs and presenter callbacks run later and read them from there.
                orderId = list.get(position).getOrderId();
                index = position;
                switch (view.getId()) {
                    case R.id.tv_delete_order:
                        // Type 2 in showPromptPop deletes and type 1 cancels. Both ask for
                        // confirmation before calling the presenter.
                        showPromptPop(orderId,"确认删除此订单?",2);
                        break;
                    case R.id.tv_cancel_order:
                        showPromptPop(orderId,"确认取消订单?",1);
                        break;
                    case R.id.tv_confirm_received:
                        showPrompt( orderId,"确认收到货了么","为保障您的售后权益，请收到商品确认无误后再确认收货",3);
                        break;
                    // Passes both payable amounts, the order id and the row's millisecond deadline
                    // to the payment screen, then closes this list, so returning from payment does
                    // not come back here.
                    case R.id.tv_pay:
                        Bundle bundle = new Bundle();
                        bundle.putString("shouldPayAmountRmb",list.get(position).getOrderInfo().getShouldPayAmountRmb());
                        bundle.putString("shouldPayAmountJpy",list.get(position).getOrderInfo().getShouldPayAmountJpy());
                        bundle.putString("orderId",list.get(position).getOrderId());
                        bundle.putLong("untilTime",list.get(position).getMilliesTime());
                        readyGo(PayMenActivity.class,bundle);
                        finish();
                        break;
                    // Refund and after-sales buttons both open the order detail screen with the
                    // same extras as a row tap.
                    case R.id.tv_refund:
                    case R.id.tv_sales:
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("orderState", list.get(position).getOrderInfo().getOrderState());
                        bundle1.putString("orderId", list.get(position).getOrderId());
                        readyGoForResult(OrderDetailActivity.class, 1, bundle1);
                        break;
                    // sendType is "0" for state "201" and "1" for states "300", "400" and "501".
                    // Any other state sends no sendType extra at all.
                    case R.id.tv_continue_refund:
                        String orderState = list.get(position).getOrderInfo().getOrderState();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("refundId", orderId);
                        if (list.get(position).getOrderInfo().getOrderState().equals("201")){
                            bundle2.putString("sendType", "0");
                        }else if (orderState.equals("300") || orderState.equals("400") || orderState.equals("501")){
                            bundle2.putString("sendType", "1");
                        }
                        readyGoForResult(ChooseRefundGoodsActivity.class, 1, bundle2);
                        break;
                    case R.id.tv_share:
                    case R.id.tv_shared:
                        // A new bottom popup is built on every share tap and kept in
                        // customPopupWindow, so each item listener dismisses the popup that opened
                        // it.
                        customPopupWindow = new CustomPopupWindow.Builder(MyOrderActivity.this)
                                .setContentView(R.layout.layout_share)
                                .setwidth(LinearLayout.LayoutParams.MATCH_PARENT)
                                .setheight(LinearLayout.LayoutParams.WRAP_CONTENT)
                                .setAnimationStyle(R.style.Popupwindow)
                                .build();
                        customPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                        // 微信
                        customPopupWindow.getItemView(R.id.ll_wx).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The WeChat items need the client installed and a supported API
                                // level of at least TIMELINE_SUPPORTED_SDK_INT. Below that level
                                // the tap does nothing and the popup stays open.
                                if (!MyApp.mWXapi.isWXAppInstalled()) {
                                    Toast.makeText(MyOrderActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (MyApp.mWXapi.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT) {
                                    // The flag becomes the SDK request scene: 0 is a chat session
                                    // and 1 (the moments item below) is the timeline.
                                    wxShare(0);
                                    customPopupWindow.dismiss();
                                }

                            }
                        });
                        // 朋友圈
                        customPopupWindow.getItemView(R.id.ll_wx_pyq).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!MyApp.mWXapi.isWXAppInstalled()) {
                                    Toast.makeText(MyOrderActivity.this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if (MyApp.mWXapi.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT) {
                                    wxShare(1);
                                    customPopupWindow.dismiss();
                                }
                            }
                        });
                        customPopupWindow.getItemView(R.id.ll_qq).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Both QQ items only check that the client is installed before
                                // sharing and closing the popup.
                                if (!MyApp.mTencent.isQQInstalled(MyOrderActivity.this)) {
                                    Toast.makeText(MyOrderActivity.this, "您还未安装QQ客户端", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                qqShare();
                                customPopupWindow.dismiss();
                            }
                        });
                        customPopupWindow.getItemView(R.id.ll_qq_zone).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!MyApp.mTencent.isQQInstalled(MyOrderActivity.this)) {
                                    Toast.makeText(MyOrderActivity.this, "您还未安装QQ客户端", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                shareQQZone();
                                customPopupWindow.dismiss();
                            }
                        });
                        break;
                    // Sends the order to managerOrder with "0". On success managerOrderSuccess
                    // reloads the first page without a toast.
                    case R.id.tv_unlock:
                        showLoadingDialog();
                        orderUpdatePresenter.managerOrder(orderId,"0");
                        break;
                }
            }
        });

    }

    /**
     * Confirm dialog for cancel (type 1) or delete (type 2). Confirming closes the dialog and
     * shows the loading dialog before the request; the presenter callbacks then dismiss it.
     */
    private void showPromptPop(String orderId, String s, int type) {
        CustomAlertDialog dialog = new CustomAlertDialog(this, R.layout.layout_common_dialog);
        ((TextView) dialog.getItemView(R.id.tv_content)).setText(s);
        dialog.getItemView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showLoadingDialog();
                if (type == 1) {
                    orderUpdatePresenter.cancelOrder(orderId);
                }else if (type == 2) {
                    orderUpdatePresenter.deleteOrder(orderId);
                }
            }
        });
        dialog.getItemView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Two-button dialog for confirming receipt. The single OK button is hidden and both cancel and
     * confirm are shown. Confirming always calls confirmReceived, whatever type is passed.
     */
    private void showPrompt( String orderId, String title, String center, int type) {
        CustomAlertDialog dialog = new CustomAlertDialog(this, R.layout.layout_common_dialog_01);
        dialog.getItemView(R.id.tv_cancel).setVisibility(View.VISIBLE);
        dialog.getItemView(R.id.tv_confirm).setVisibility(View.VISIBLE);
        dialog.getItemView(R.id.tv_ok).setVisibility(View.GONE);
        ((TextView) dialog.getItemView(R.id.tv_title)).setText(title);
        ((TextView) dialog.getItemView(R.id.tv_content)).setText(center);
        dialog.getItemView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getItemView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showLoadingDialog();
                orderUpdatePresenter.confirmReceived(orderId);
            }
        });
    }

    /**
     * Shares the invitation page to QQ Zone with the user's invitation code appended to the target
     * link. The image goes in as a list because the Qzone call takes imageUrl as a string array
     * list. All listener callbacks are empty, so the result is not reported to the user.
     */
    private void shareQQZone() {
        ArrayList<String> imgUrl = new ArrayList<>();
        imgUrl.add("http://oss.shop-media.example/Image/shareicon.png");

        final Bundle params = new Bundle();
        params.putString("title", "邀请有礼");
        params.putString("summary", "距线上逛“百货”只差一步，快点点击注册获取你的可抵值积分吧！");
        params.putString("targetUrl", "http://service.shop-portal.example/H5/appDownload?forApp=Y&code=" + UserInfoUtils.getUser_InvitationCode());
        params.putStringArrayList("imageUrl", imgUrl);
        MyApp.mTencent.shareToQzone(this, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onWarning(int i) {
            }
        });
    }

    /**
     * Shares the same invitation link, title and summary to a QQ chat, with a single image URL and
     * the app name. The result callbacks do nothing.
     */
    private void qqShare() {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "邀请有礼");
        params.putString("summary", "距线上逛“百货”只差一步，快点点击注册获取你的可抵值积分吧！");
        params.putString("targetUrl", "http://service.shop-portal.example/H5/appDownload?forApp=Y&code=" + UserInfoUtils.getUser_InvitationCode());
        params.putString("imageUrl", "http://oss.shop-media.example/Image/shareicon.png");
        params.putString("appName", getString(R.string.app_name));
        MyApp.mTencent.shareToQQ(this, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onWarning(int i) {
            }
        });
    }

    /**
     * The thumbnail is downloaded on a new thread because Android forbids network I/O on the main
     * thread. The decoded bitmap is then passed straight to sendWxShare from that same background
     * thread.
     */
    private void wxShare(int flag) {
        new Thread(() -> {
            URL url = null;
            try {
                url = new URL("http://oss.shop-media.example/Image/shareicon.png");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            try {
                HttpURLConnection conn= (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is=conn.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                sendWxShare(flag, bitmap);
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Builds a webpage message whose link carries the user's invitation code and whose thumbnail
     * is the downloaded bitmap. The transaction tag comes from Util.buildTransaction("webpage"),
     * and flag picks the scene.
     */
    private void sendWxShare(int flag, Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://service.shop-portal.example/H5/appDownload?forApp=Y&code=" + UserInfoUtils.getUser_InvitationCode();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "邀请有礼";
        msg.description = "距线上逛“百货”只差一步，快点点击注册获取你的可抵值积分吧！";
        msg.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = Util.buildTransaction("webpage");
        req.message = msg;
        req.scene = flag;
        MyApp.mWXapi.sendReq(req);
    }

    /**
     * Adds five tabs in a fixed order: all, to pay, to send, to receive, to evaluate. That order
     * must match the position-to-status mapping in onTabSelected and the position mapping in
     * onCreate.
     */
    private void initTab() {
        String[] tabTitile = new String[]{getString(R.string.allOrder), getString(R.string.tobepay),
                getString(R.string.tobesend), getString(R.string.tobereceied), getString(R.string.tobeeval)};

        for (String title : tabTitile) {
            // Each tab gets a custom view whose tv_tab text view setStatus later recolors. Tabs
            // without that view would break the recoloring.
            View tabItem = LayoutInflater.from(this).inflate(R.layout.custom_tab_text, null);
            TextView tabText = tabItem.findViewById(R.id.tv_tab);
            tabText.setText(title);
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabItem));
        }
    }

    /**
     * Looks up the views, sets the title, then builds the tabs before initClick adds the tab
     * listener. Because of that order, the automatic selection of the first tab fires no load.
     */
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        rvOrder = (RecyclerView) findViewById(R.id.rv_order);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_titles);
        etSearch = (EditText) findViewById(R.id.et_search);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        mSwipeRefresh = (SmartRefreshLayout) findViewById(R.id.smart_refresh);
        tvTitle.setText("我的订单");
        initTab();
        initClick();
    }

    private void initClick() {
        ivRight.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // Load-more asks for the next page with the current keyword and status. The footer is
        // closed right away rather than when the response arrives. If the request fails,
        // revertLoadMorePage undoes the page increment.
        mSwipeRefresh.setOnLoadMoreListener(refreshLayout -> {
            showLoadingDialog();
            pageNo ++;
            loadingMore = true;
            orderPresenter.getMyOrder(name,status, pageNo, pageSize);
            mSwipeRefresh.finishLoadMore(true);
        });
        mSwipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh clears the footer's no-more-data flag and reloads from page 1.
                mSwipeRefresh.resetNoMoreData();
                getOrderData(name);
                mSwipeRefresh.finishRefresh(true);
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setStatus(tab);
                // Tab position to status: 0 sends "" (all orders), 1 sends "100", 2 sends "201", 3
                // sends "300" and 4 sends "400". The keyword in name is kept across tab changes.
                if (tab.getPosition() == 0) {
                    status ="";
                }else if (tab.getPosition() == 1){
                    status ="100";
                }else if (tab.getPosition() == 2){
                    status ="201";
                }else if (tab.getPosition() == 3){
                    status ="300";
                }else if (tab.getPosition() == 4){
                    status ="400";
                }
                getOrderData(name);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the current tab reloads it. onCreate relies on this when it selects tab 0,
            // which is already selected.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                getOrderData(name);
            }
        });
        // Only the keyboard's search action is handled; returning false lets other actions take
        // their default behavior. The trimmed text becomes the new keyword for every later load.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH ) {
                // 隐藏键盘
                hideInputWindow(this);
                name = etSearch.getText().toString().trim();
                list.clear();
                getOrderData(name);
                return true;
            }
            return false;
        });
    }

    /**
     * Resets paging to page 1, clears both the list and the adapter display, and then requests the
     * first page. The clearing must come before the request, because getMyOrderSuccess only
     * appends rows.
     */
    private void getOrderData(String name) {
        showLoadingDialog();
        pageNo =1;
        loadingMore = false;
        // 清空列表
        list.clear();
        adapter.notifyDataSetChanged();
        orderPresenter.getMyOrder(name,status, pageNo, pageSize);
    }

    /**
     * Colors the given tab's text with the accent color and every other tab's text black, going
     * through all tabs each time.
     */
    private void setStatus(TabLayout.Tab tab) {
        for (int i = 0; i< tabLayout.getTabCount(); i ++) {
            if (i == tab.getPosition()) {
                TextView textView = tabLayout.getTabAt(i)
                        .getCustomView().findViewById(R.id.tv_tab);
                textView.setTextColor(getResources().getColor(R.color.color_786BEC));
            }else {
                TextView textView = tabLayout.getTabAt(i)
                        .getCustomView().findViewById(R.id.tv_tab);
                textView.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back, from the icon or the hardware key, posts Event(17) and finishes every
                // activity tracked by ActivityCollector, not just this one.
                EventBusUtils.sendEvent(new Event(17));
                ActivityCollector.finishAll();
                break;
            case R.id.tv_cancel:
                // Closing search brings back the title bar, clears the keyword and reloads the
                // first page with the current status.
                llSearch.setVisibility(View.GONE);
                rlTitle.setVisibility(View.VISIBLE);
                etSearch.setText("");
                name = "";
                getOrderData(name);
                break;
            case R.id.iv_right:
                llSearch.setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void getMyOrderSuccess(MyOrderBean orderBean) {
        dismissLoadingDialog();
        loadingMore = false;
        adapter.addData(orderBean.getData().getContent());
    }

    @Override
    public void getMyOrderError(String message) {
        dismissLoadingDialog();
        // A failed load-more puts pageNo back, so the next pull asks for the same page again. For
        // example, a failed page 3 leaves pageNo at 2.
        revertLoadMorePage();
        showTextToastShort(this,message);
    }

    @Override
    public void NetError() {
        dismissLoadingDialog();
        revertLoadMorePage();
        // The network error toast only appears when a user id is stored.
        if (!TextUtils.isEmpty(UserInfoUtils.getUser_Id())) {
            showTextToastShort(this, getString(R.string.netError));
        }
    }

    /**
     * Only acts when a load-more is pending, so a failed first-page load leaves pageNo at 1.
     */
    private void revertLoadMorePage() {
        if (loadingMore) {
            loadingMore = false;
            pageNo--;
        }
    }

    /**
     * Cancel, confirm-receipt and refund successes show the server message and reload the first
     * page, because the order's status, and so its tab, may have changed.
     */
    @Override
    public void cancelOrderSuccess(String message) {
        dismissLoadingDialog();
        showTextToastShort(this,message);
        getOrderData(name);
    }

    @Override
    public void confirmReceivedSuccess(String message) {
        dismissLoadingDialog();
        showTextToastShort(this,message);
        getOrderData(name);
    }

    @Override
    public void refundOrderSuccess(String message) {
        showTextToastShort(this,message);
        getOrderData(name);
    }

    @Override
    public void cancelOrderError(String message) {
        dismissLoadingDialog();
        showTextToastShort(this,message);
    }

    @Override
    public void confirmReceivedError(String message) {
        dismissLoadingDialog();
        showTextToastShort(this,message);
    }

    @Override
    public void refundOrderError(String message) {
        dismissLoadingDialog();
        showTextToastShort(this,message);
    }

    @Override
    public void deleteOrderSuccess(String message) {
        dismissLoadingDialog();
        showTextToastShort(this,message);
        adapter.remove(index);
    }

    @Override
    public void deleteOrderError(String message) {
        dismissLoadingDialog();
        showTextToastShort(this,message);
    }

    @Override
    public void managerOrderSuccess(String message) {
        dismissLoadingDialog();
        getOrderData(name);

    }

    @Override
    public void managerOrderError(String message) {
        dismissLoadingDialog();
        showTextToastShort(this,message);
    }

    /**
     * The hardware back key does the same as the back icon. It returns false after finishing all
     * tracked activities.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBusUtils.sendEvent(new Event(17));
            ActivityCollector.finishAll();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Adapter rows run timers (it exposes cancelAllTimers), and they are cancelled here when
        // the screen is destroyed. The null check covers destruction before initData ran.
        if (adapter != null) {
            adapter.cancelAllTimers();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used by the detail and refund screens launched from this list. A
        // result code of 2 from them means the list should reload from page 1.
        if (requestCode == 1 && resultCode == 2) {
            getOrderData(name);
        }
    }
}
