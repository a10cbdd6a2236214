/*
 * Builds the message tab: up to three rows for the service chat, logistics notices and system
 * notices, each opening its own screen when tapped. Chat-library callbacks and event-bus events
 * update three fields holding the last chat text, its time and the unread count. Every such
 * update, and each return to the tab, fetches the server's read-state summary into a shared JSON
 * field. A callback then rebuilds the list from that field: all three rows on success, and only
 * the service row when parsing or the request fails.
 */
package com.app.nightmall.module.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseFragment;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.module.message.adapter.MessageAdapter;
import com.app.nightmall.module.message.bean.LastMsg;
import com.app.nightmall.module.message.bean.MessageBean;
import com.app.nightmall.module.mine.contract.PersonalInfoContract;
import com.app.nightmall.module.mine.model.PersonalInfoModel;
import com.app.nightmall.module.mine.presenter.PersonalInfoPresenter;
import com.app.nightmall.util.event.BindEventBus;
import com.app.nightmall.util.event.Event;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.weblibrary.Bean.TitleTheme;
import com.example.weblibrary.Bean.WebProphetMessage;
import com.example.weblibrary.CallBack.ChatActivityCallback;
import com.example.weblibrary.CallBack.MessageCallback;
import com.example.weblibrary.Manager.VP53Manager;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc ：消息列表
 */
@BindEventBus
public class MessageFragment extends BaseFragment implements MessageCallback, PersonalInfoContract.View {
    private ImageView ivBack;
    private TextView tvTitle;
    RecyclerView recyclerView;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place before the adapter
     * is notified, so the same instance must stay attached.
     */
    private List<MessageBean> list = new ArrayList<>();
    private MessageAdapter messageAdapter;
    private String customerId;
    /**
     * Last parsed read-state response; getMessageData sets it just before the list-building
     * callback reads it, so it is non-null whenever message 0 is handled.
     */
    private JSONObject jsonObject;
    private PersonalInfoPresenter personalInfoPresenter;
    /**
     * Unread count for the service row, kept as text; only the exact value "0" marks the row as
     * read.
     */
    private String msgServiceCount = "0";
    /**
     * Time of the latest chat message, parsed from its time string; it stays 0 until a message
     * arrives.
     */
    private long msgServiceTime;
    /**
     * Text of the latest chat message; it is empty until one arrives or when an event reports no
     * messages.
     */
    private String msgServiceMSG = "";

    @Override
    protected int getLayoutId() {
        StatusCompatibilityUtil.immersive(getActivity());
        return R.layout.frag_message;
    }

    @Override
    protected void initView() {
        StatusCompatibilityUtil.setPaddingSmart(getContext(), bindViewId(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(getActivity(), true);
        // themeColor is kept in a field because the chat window's bars reuse it when the chat is
        // opened.
        themeColor = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        bindViewId(R.id.rl_title).setBackgroundColor(Color.parseColor(themeColor));
        ivBack = (ImageView) bindViewId(R.id.iv_back);
        ivBack.setVisibility(View.GONE);
        tvTitle = (TextView) bindViewId(R.id.tv_title);
        tvTitle.setText(R.string.message);
        recyclerView = (RecyclerView) bindViewId(R.id.recyclerView);
        personalInfoPresenter = new PersonalInfoPresenter(new PersonalInfoModel(), this);
    }

    /**
     * ThreadMode.ASYNC delivers this on a background thread. Code 7 only reloads the rows. With
     * code 15 and a non-empty list, the last entry supplies the text and time and the total
     * becomes the count. For example, two messages with unreadTotalNum 5 give the second message's
     * text and "5". An empty or null list clears the text and sets "0", keeping the old time. Any
     * other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void refreshMessage(Event<LastMsg> event) {
        if (event.getCode() == 7) {
            getMessageData();
        } else if (event.getCode() == 15) {
            List<LastMsg.MsgListBean> msgList = new ArrayList<>();
            msgList = event.getData().getMsgList();
            if (msgList != null && msgList.size() > 0) {
                msgServiceCount = "" + event.getData().getUnreadTotalNum();
                msgServiceMSG = "" + event.getData().getMsgList().get(msgList.size() - 1).getMsg();
                // Long.parseLong throws NumberFormatException if the time string is not a plain
                // integer.
                msgServiceTime = Long.parseLong(event.getData().getMsgList().get(msgList.size() - 1).getTime());
            } else {
                msgServiceMSG = "";
                msgServiceCount = "0";
            }
            getMessageData();
        }
    }

    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        messageAdapter = new MessageAdapter(list);
        recyclerView.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the order in which the list is built: 0 is the service chat, 1
                // logistics and 2 system. When only the service row is shown, positions 1 and 2 do
                // not exist.
                switch (position) {
                    case 0:
                        OpenMessageService();
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), MessageLogisticsActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), MessageSystemActivity.class));
                        break;
                }
            }
        });
    }

    // invoked directly, not through a Handler
    private Handler.Callback handler = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 0 rebuilds all three rows from jsonObject, and message 1 keeps only the
            // service row. Both run synchronously on the caller's thread.
            switch (msg.what) {
                case 0:
                    list.clear();
                    // A response without a data object makes Objects.requireNonNull throw
                    // NullPointerException. Missing systemMessage or transactionMessage objects
                    // are replaced below by empty ones, so the opt calls fall back to 0, false and
                    // empty strings.
                    JSONObject systemMessage = Objects.requireNonNull(jsonObject.optJSONObject("data")).optJSONObject("systemMessage");
                    JSONObject transactionMessage = Objects.requireNonNull(jsonObject.optJSONObject("data")).optJSONObject("transactionMessage");
                    if (systemMessage == null) {
                        systemMessage = new JSONObject();
                    }
                    if (transactionMessage == null) {
                        transactionMessage = new JSONObject();
                    }
                    // The read flag is true only when msgServiceCount equals "0"; a count of "3",
                    // for example, shows the row as unread.
                    MessageBean messageService = new MessageBean(R.mipmap.ic_message_service, "在线客服-胖太郎", msgServiceTime, msgServiceCount.equals("0"), msgServiceMSG);
                    MessageBean messageOrder = new MessageBean(R.mipmap.ic_message_logistics, "交易物流", transactionMessage.optLong("createTime"), transactionMessage.optBoolean("isRead"), transactionMessage.optString("state"));
                    MessageBean messageSystem = new MessageBean(R.mipmap.ic_message_system, "系统消息", systemMessage.optLong("createTime"), systemMessage.optBoolean("isRead"), systemMessage.optString("messageTitle"));
                    list.add(messageService);
                    list.add(messageOrder);
                    list.add(messageSystem);
                    messageAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    list.clear();
                    list.add(new MessageBean(R.mipmap.ic_message_service, "在线客服-胖太郎", msgServiceTime, msgServiceCount.equals("0"), msgServiceMSG));
                    messageAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;
            }

            return false;
        }
    };

    /**
     * Fetches the read-state summary and chooses the rows. A JSON body whose code equals
     * REQUEST_SUCCESS rebuilds all three rows. A JSON body with any other code leaves the list
     * unchanged. A body that is not JSON, or a failed request, leaves only the service row.
     */
    private void getMessageData() {
        //获取未读总消息
        OkGo.<String>get("https://service.shop.example/nightMall/appApi/systemMessage/isRead")
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Reset first, so that a failed parse leaves null rather than the previous
                        // response.
                        jsonObject = null;
                        String msg = "";
                        try {
                            jsonObject = new JSONObject(response.body());
                            msg = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject != null) {
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                                Message message = new Message();
                                message.what = 0;
                                handler.handleMessage(message);
                            }
                        } else {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                            Message message = new Message();
                            message.what = 1;
                            handler.handleMessage(message);
                        }
                    }


                    @Override
                    public void onError(Response<String> response) {
                        // A failed request still shows the service row, built from the chat
                        // fields.
                        super.onError(response);
                        Message message = new Message();
                        message.what = 1;
                        handler.handleMessage(message);
                    }
                });
    }

    /**
     * Opens the service chat. If a visitor id is stored, the visitor is first configured with the
     * user id as display name. The chat then starts with an empty welcome-message list, and its
     * appearance settings, colored from themeColor, are applied after the start call.
     */
    private void OpenMessageService() {
        customerId = UserInfoUtils.getUser_visitorID();
        if (!customerId.isEmpty()) {
            //设置访客信息
            VP53Manager.getInstance()
                    .getVisitorConfigManager("YOUR_53KF_COMPANY_ID", customerId)
                    //自定义用户名称
                    .setCustomName(
                            UserInfoUtils.getUser_Id()
                    )
                    .apply();
        }
        //欢迎语消息
        ArrayList<WebProphetMessage> list = new ArrayList<>();
        //开启会话窗口
        VP53Manager.getInstance()
                .startChatActivity("YOUR_53KF_COMPANY_ID", "1", "客服", getActivity(), list, new ChatActivityCallback() {
                    @Override
                    public void onChatActivityFinished() {
                        //未读消息数量
                        msgServiceCount = "0";
                        // Once the chat screen closes, the count is "0", so the rebuilt service
                        // row shows as read.
                        getMessageData();
                    }
                });
        // themeColor must already have been set by initView, and Color.parseColor rejects an
        // invalid stored string with IllegalArgumentException.
        VP53Manager
                .getInstance()
                .getChatConfigManager()
                //聊天窗口状态栏颜色
                .setStatusBarColor(Color.parseColor(themeColor))
                //设置顶部栏显示
                .setToolbarVisible(true)
                .setTitleBackImage(R.drawable.ic_arrow_back_20dp)
                //聊天窗口顶部栏背景颜色
                .setTitleBackgroundColor(Color.parseColor(themeColor))
                //聊天窗口顶部栏文字样式颜色
                .setTitleTheme(TitleTheme.black)
                //聊天窗口顶部栏底部阴影
                .setTitleElevationHeight(1)
                //系统提示语背景颜色
                .setSystemTipsBackgroundColor(getResources().getColor(R.color.colorPrimary))
                //系统提示语文字颜色
                .setSystemTipsTextColor(Color.BLACK)
                //右侧聊天气泡背景
                .setRightChatBubbleBackgroundColor(getResources().getColor(R.color.colorPrimary))
                //右侧气泡聊天文字颜色
                .setRightChatTextColor(Color.BLACK)
                //右侧聊天气泡圆角弧度
                .setRightChatBubbleRadius(5d)
                //左侧聊天气泡背景
                .setLeftChatBubbleBackgroundColor(getResources().getColor(R.color.colorPrimary))
                //左侧气泡聊天文字颜色
                .setLeftChatTextColor(Color.BLACK)
                //左侧聊天气泡圆角弧度
                .setLeftChatBubbleRadius(5d)
                //下拉刷新提示文本
                .setRefreshingHeaderText("下拉刷新")
                //没有更多消息提示标题文本
                .setRefreshingNoMoreHeaderText("没有更多消息啦")
                //欢迎语文本
                .setWelcomeText("欢迎您的咨询，期待为您服务")
                //下拉刷新提示文本颜色
                .setRefreshingHeaderTextColor(getResources().getColor(R.color.colorPrimary))
                .apply();
    }

    /**
     * Results of user-info changes are not used on this screen.
     */
    @Override
    public void changeUserInfoSuccess(String msg) {

    }

    @Override
    public void changeUserInfoError(String msg) {

    }

    /**
     * Chat-library callback with a JSON summary. An empty message list returns early and keeps the
     * old fields. Otherwise the last entry gives the time and the text. A positive unreadTotalNum
     * becomes the count, and zero or less gives "0"; for example, 2 gives "2" and an unread row.
     */
    @Override
    public void onNewMessage(String data) {
        LastMsg lastMsg = new Gson().fromJson(data, LastMsg.class);
        if (lastMsg.getMsgList().size() == 0) {
            return;
        }
        msgServiceTime = Long.parseLong(lastMsg.getMsgList().get(lastMsg.getMsgList().size() - 1).getTime());
        msgServiceMSG = "" + lastMsg.getMsgList().get(lastMsg.getMsgList().size() - 1).getMsg();
        if (lastMsg.getUnreadTotalNum() > 0) {
            //未读消息数量
            msgServiceCount = "" + lastMsg.getUnreadTotalNum();
        } else {
            msgServiceCount = "0";
        }
        getMessageData();
    }

    @Override
    public void onUnreadMessageClear(String data) {
        // Only the count is reset; the row keeps its old read state until the next getMessageData
        // rebuilds the list.
        msgServiceCount = "0";
    }


    /**
     * Color string for the title bar and the chat window, read from preferences in initView and
     * again each time the tab is shown.
     */
    private String themeColor;

    /**
     * Whenever the fragment becomes visible again, it refetches the rows and reapplies the stored
     * theme color, so the title bar follows the current stored value.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getMessageData();
            themeColor = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
            bindViewId(R.id.rl_title).setBackgroundColor(Color.parseColor(themeColor));
        }
    }

    @Override
    public void netError() {
        // A network failure reported by the personal-info presenter only dismisses the loading
        // dialog.
        dismissLoadingDialog();
    }
}
