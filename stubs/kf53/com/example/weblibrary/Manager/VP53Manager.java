// Stand-in for the 53KF customer-service SDK (com.example.weblibrary), which no registry serves. It
// plays the SDK and the chat service together: init and sign-in succeed (a new visitor gets an id),
// the service keeps each visitor's conversations (one a company id) in memory, the chat list reports
// each conversation's latest message, quitting signs the visitor out, and startChatActivity opens
// ChatActivity, a plain chat screen. Callbacks come on the main thread, as the SDK's do.
package com.example.weblibrary.Manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.example.weblibrary.Bean.TitleTheme;
import com.example.weblibrary.Bean.WebProphetMessage;
import com.example.weblibrary.CallBack.ChatActivityCallback;
import com.example.weblibrary.CallBack.InitCallback;
import com.example.weblibrary.CallBack.LoginCallback;
import com.example.weblibrary.CallBack.MessageCallback;
import com.example.weblibrary.CallBack.ServiceCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class VP53Manager {
    private static final VP53Manager INSTANCE = new VP53Manager();
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The service's store: conversations by visitor id, then by company id. */
    private final Map<String, Map<String, Chat>> chats = new HashMap<>();
    private String visitorId = "";
    private ChatActivityCallback chatCallback;
    private ChatConfig chatConfig = new ChatConfig();

    public static VP53Manager getInstance() {
        return INSTANCE;
    }

    /** One conversation: its title and the messages the visitor sent. */
    static class Chat {
        final String title;
        final List<String> texts = new ArrayList<>();
        final List<Long> times = new ArrayList<>();

        Chat(String title) {
            this.title = title;
        }
    }

    /** Any key and channel are accepted. */
    public void initSDK(String key, String channel, boolean debug, Context context, InitCallback callback) {
        main.post(callback::onInitSuccess);
    }

    /** Push of agents' replies: the stand-in's service has no agents, so nothing is pushed. */
    public void registerPush(String channelId, String registrationId) {
    }

    /** Signs in the given visitor, or a new one when the id is empty. */
    public void loginService(String customerId, LoginCallback callback) {
        visitorId = TextUtils.isEmpty(customerId) ? newVisitorId() : customerId;
        String id = visitorId;
        main.post(callback::onLoadFinish);
        main.post(() -> callback.onLoginSuccess(id));
    }

    /** Reports the visitor's conversations to the callback; with none given there is no one to tell. */
    public void loadChatList(String visitorId, MessageCallback callback) {
        if (callback == null) return;
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Chat> byCompany = chats.get(visitorId);
        if (byCompany != null) {
            for (Map.Entry<String, Chat> e : byCompany.entrySet()) {
                Chat chat = e.getValue();
                if (chat.texts.isEmpty()) continue;
                int last = chat.texts.size() - 1;
                Map<String, Object> item = new HashMap<>();
                item.put("arg", e.getKey());
                item.put("headUrl", "");
                item.put("companyName", chat.title);
                item.put("unreadNum", 0);
                item.put("msg", chat.texts.get(last));
                item.put("time", String.valueOf(chat.times.get(last)));
                item.put("sendState", "1");
                item.put("workerName", "");
                list.add(item);
            }
        }
        list.sort((a, b) -> Long.compare(Long.parseLong((String) a.get("time")), Long.parseLong((String) b.get("time"))));
        Map<String, Object> lastMsg = new HashMap<>();
        lastMsg.put("unreadTotalNum", 0);
        lastMsg.put("msgList", list);
        String json = new JSONObject(lastMsg).toString();
        main.post(() -> callback.onNewMessage(json));
    }

    public void quitService(ServiceCallback callback) {
        visitorId = "";
        main.post(callback::onQuitSuccess);
    }

    /** Opens the chat with companyId; callback hears when it closes. */
    public void startChatActivity(String companyId, String arg, String title, Activity activity,
                                  ArrayList<WebProphetMessage> questions, ChatActivityCallback callback) {
        chatCallback = callback;
        activity.startActivity(new Intent(activity, ChatActivity.class)
                .putExtra(ChatActivity.COMPANY_ID, companyId).putExtra(ChatActivity.TITLE, title));
    }

    public VisitorConfig getVisitorConfigManager(String companyId, String visitorId) {
        return new VisitorConfig();
    }

    public ChatConfig getChatConfigManager() {
        return new ChatConfig();
    }

    /** The signed-in visitor's conversation with companyId (an anonymous visitor when none is signed in). */
    Chat chat(String companyId, String title) {
        if (visitorId.isEmpty()) visitorId = newVisitorId();
        Map<String, Chat> byCompany = chats.get(visitorId);
        if (byCompany == null) chats.put(visitorId, byCompany = new LinkedHashMap<>());
        Chat chat = byCompany.get(companyId);
        if (chat == null) byCompany.put(companyId, chat = new Chat(title));
        return chat;
    }

    private static String newVisitorId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    ChatConfig chatConfig() {
        return chatConfig;
    }

    void chatClosed() {
        ChatActivityCallback callback = chatCallback;
        chatCallback = null;
        if (callback != null) callback.onChatActivityFinished();
    }

    /** Visitor details for the agents' console, which the stand-in's service lacks. */
    public static class VisitorConfig {
        public VisitorConfig setCustomName(String name) {
            return this;
        }

        public void apply() {
        }
    }

    /**
     * How the chat screen looks. System tips and the pull-to-load-history texts are taken but not
     * used: the plain screen shows no system tips and shows the whole history at once.
     */
    public static class ChatConfig {
        public int statusBarColor;
        public boolean toolbarVisible = true;
        public int titleBackImage;
        public int titleBackgroundColor = Color.WHITE;
        public TitleTheme titleTheme = TitleTheme.black;
        public int titleElevationHeight;
        public int rightBubbleColor = Color.LTGRAY;
        public int rightTextColor = Color.BLACK;
        public double rightBubbleRadius;
        public int leftBubbleColor = Color.LTGRAY;
        public int leftTextColor = Color.BLACK;
        public double leftBubbleRadius;
        public String welcomeText = "";

        public ChatConfig setStatusBarColor(int color) {
            statusBarColor = color;
            return this;
        }

        public ChatConfig setToolbarVisible(boolean visible) {
            toolbarVisible = visible;
            return this;
        }

        public ChatConfig setTitleBackImage(int drawableRes) {
            titleBackImage = drawableRes;
            return this;
        }

        public ChatConfig setTitleBackgroundColor(int color) {
            titleBackgroundColor = color;
            return this;
        }

        public ChatConfig setTitleTheme(TitleTheme theme) {
            titleTheme = theme;
            return this;
        }

        /** In dp. */
        public ChatConfig setTitleElevationHeight(int height) {
            titleElevationHeight = height;
            return this;
        }

        public ChatConfig setSystemTipsBackgroundColor(int color) {
            return this;
        }

        public ChatConfig setSystemTipsTextColor(int color) {
            return this;
        }

        public ChatConfig setRightChatBubbleBackgroundColor(int color) {
            rightBubbleColor = color;
            return this;
        }

        public ChatConfig setRightChatTextColor(int color) {
            rightTextColor = color;
            return this;
        }

        /** In dp. */
        public ChatConfig setRightChatBubbleRadius(double radius) {
            rightBubbleRadius = radius;
            return this;
        }

        public ChatConfig setLeftChatBubbleBackgroundColor(int color) {
            leftBubbleColor = color;
            return this;
        }

        public ChatConfig setLeftChatTextColor(int color) {
            leftTextColor = color;
            return this;
        }

        /** In dp. */
        public ChatConfig setLeftChatBubbleRadius(double radius) {
            leftBubbleRadius = radius;
            return this;
        }

        public ChatConfig setRefreshingHeaderText(String text) {
            return this;
        }

        public ChatConfig setRefreshingNoMoreHeaderText(String text) {
            return this;
        }

        public ChatConfig setRefreshingHeaderTextColor(int color) {
            return this;
        }

        /** The service's greeting, shown first in every chat. */
        public ChatConfig setWelcomeText(String text) {
            welcomeText = text;
            return this;
        }

        public void apply() {
            INSTANCE.chatConfig = this;
        }
    }
}
