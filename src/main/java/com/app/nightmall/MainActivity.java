/*
 * Hosts the app's four bottom-tab screens and coordinates the work around them. All four fragments
 * are added once and all but one are hidden; tab taps and bus events then swap which one is
 * visible, with mPreFragmentFlag recording the visible index. A theme fetched from the server
 * supplies a colour and four icon URLs, which pass through the handler callback into
 * DownloadImageTask, and that task replaces the tab icons. The second tab's red badge has two
 * inputs: a server flag read in getDefaultMessage, and chat-SDK messages that set msgCount.
 * setBadgeHidden applies the result on the UI thread. Push payloads from the launch intent or from
 * bus events are routed to screens by handelOpenActivity.
 */
package com.app.nightmall;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.BottomNavigationViewHelper;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.module.cart.ShoppingCartFragment;
import com.app.nightmall.module.home.GoodsDetailActivity;
import com.app.nightmall.module.home.HomeFragment;
import com.app.nightmall.module.home.InstructionsActivity;
import com.app.nightmall.module.login.LoginActivity;
import com.app.nightmall.module.message.CommonDetailWebViewActivity;
import com.app.nightmall.module.message.MessageFragment;
import com.app.nightmall.module.message.MessageLogisticsActivity;
import com.app.nightmall.module.message.MessageSystemActivity;
import com.app.nightmall.module.message.bean.LastMsg;
import com.app.nightmall.module.mine.MineFragment;
import com.app.nightmall.module.mine.contract.PersonalInfoContract;
import com.app.nightmall.module.mine.model.PersonalInfoModel;
import com.app.nightmall.module.mine.presenter.PersonalInfoPresenter;
import com.app.nightmall.module.sort.GoodsSortNextActivity;
import com.app.nightmall.module.updateApp.UpDateBean;
import com.app.nightmall.module.updateApp.UpdateAppContract;
import com.app.nightmall.module.updateApp.UpdateAppModel;
import com.app.nightmall.module.updateApp.UpdateAppPresenter;
import com.app.nightmall.util.event.BindEventBus;
import com.app.nightmall.util.event.Event;
import com.app.nightmall.util.event.EventBusUtils;
import com.app.nightmall.util.screemutils.BottomOutNavigation;
import com.app.nightmall.util.view.CustomAlertDialog;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.example.weblibrary.CallBack.InitCallback;
import com.example.weblibrary.CallBack.LoginCallback;
import com.example.weblibrary.CallBack.MessageCallback;
import com.example.weblibrary.Manager.VP53Manager;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.open.hule.library.entity.AppUpdate;
import com.open.hule.library.utils.UpdateManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Bus events arrive in onEventLoginOut. The activity is also the callback target for the chat SDK,
 * for permission results, for the update presenter and for the personal-info presenter.
 */
@BindEventBus
public class MainActivity extends BaseActivity implements MessageCallback, EasyPermissions.PermissionCallbacks, UpdateAppContract.View, PersonalInfoContract.View {

    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    /**
     * Holds the time of the last back press that showed the hint. It starts at 0, so the first
     * press always shows the toast, because the current time minus 0 is far above 2000.
     */
    private long mExitTime;
    /**
     * Index into mFragments of the fragment now shown. Every switch passes it as the fragment to
     * hide and then overwrites it, so it must match the order used in initLoadFragment.
     */
    private int mPreFragmentFlag = 0;//切换默认fragment
    private static final String TAG = MainActivity.class.getName();

    /**
     * Filled by initLoadFragment in the order home, message, cart, mine. Indices 0 to 3 are used
     * with that meaning everywhere below.
     */
    private List<Fragment> mFragments;
    private BottomNavigationView bottomNavigationView;
    /**
     * The internal menu view of the BottomNavigationView. Its children are the item views in tab
     * order, which is how the second tab is reached for the badge.
     */
    private BottomNavigationMenuView menuView;

    /**
     * Visitor id used for the chat login. The onLoadFinish callback reads it later to decide
     * whether to load the chat list.
     */
    private String customerId;
    UpdateAppPresenter appPresenter;
    private PersonalInfoPresenter personalInfoPresenter;
    /**
     * Item view of the second tab (message). The badge is attached to it and removed from it.
     */
    private BottomNavigationItemView itemView;
    /**
     * Inflated once and reused. setBadgeHidden only ever adds it to or removes it from itemView.
     */
    private View badge;
    /**
     * Unread chat count kept as text, where "0" means no unread chats. getDefaultMessage hides the
     * badge only when the server flag is false and this is still "0".
     */
    private String msgCount = "0";

    private BottomOutNavigation bottomOutNavigation;
    private MenuItem menuItem;
    /**
     * Set by onLoadFinish when no visitor id was available yet, so that a later successful login
     * also loads the chat list.
     */
    private boolean isLoadFinish = false;
    /**
     * Default bar colour, used until getThemeIcon replaces it with the server's themeColor.
     */
    private String strColor = "#f0f0f0";
    /**
     * getThemeIcon calls handleMessage directly instead of sending a message through a Handler. It
     * therefore runs on the thread of that network callback, and the contents of the message are
     * not read.
     */
    private Handler.Callback handler = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            bottomOutNavigation.setBackColor(strColor);  //设置背景色
            bottomOutNavigation.setCount(1);// 设置初始位置
            // Starts the icon download with the four URLs in tab order, which getThemeIcon writes
            // into picList just before this runs.
            new DownloadImageTask().execute(picList);
            // getThemeIcon ignores the return value.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Stores skip_login as true each time this screen is created.
        SharedPreferencesUtils.put("skip_login", true);
        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottomNavigationView);
        bottomOutNavigation = (BottomOutNavigation) findViewById(R.id.myLineView);

        //去掉底部按钮默认动画
        BottomNavigationViewHelper.removeNavigationShiftMode(bottomNavigationView);
        // Child 0 of the BottomNavigationView is its menu view. The badge code later needs it to
        // reach a single item view.
        menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        // A null tint draws icons in their own colours, so server-supplied tab images show
        // unchanged.
        bottomNavigationView.setItemIconTintList(null);
        BottomNavigationViewHelper.setImageSize(bottomNavigationView, this);
        // The fragments must exist before selectFragment installs its listener, because the
        // listener indexes mFragments.
        initLoadFragment(R.id.mContainerView, 0);

        appPresenter = new UpdateAppPresenter(new UpdateAppModel(), this);
        // 更新检查
        appPresenter.updateApp("" + getAppVersionCode(this));
        //初始化个人信息
        personalInfoPresenter = new PersonalInfoPresenter(new PersonalInfoModel(), this);

        // Only for a signed-in user: posts event code 0, registers the push id and fetches the
        // badge state.
        if (!TextUtils.isEmpty(UserInfoUtils.getUser_Id())) {
            EventBusUtils.sendEvent(new Event<>(0));
            addJpushId();
            getDefaultMessage();
        }
        // setCount positions are 1-based in tab order, as the listener shows: home 1, message 2,
        // cart 3, mine 4.
        bottomOutNavigation.setCount(1);// 设置初始位置
        bottomOutNavigation.setBackColor(strColor);  //设置背景色
        // The agreement dialog appears on every launch until the user taps agree, which stores
        // agreement_protocol.
        if (!(Boolean) SharedPreferencesUtils.get("agreement_protocol", false)) {
            showPrompt();
        }
        //显示红点
        itemView = (BottomNavigationItemView) menuView.getChildAt(1); // 1代表第二个Menu
        // With attachToRoot false the badge is not shown yet. It appears only when setBadgeHidden
        // adds it.
        badge = LayoutInflater.from(this).inflate(R.layout.layout_bardge, menuView, false);

        selectFragment();
        getThemeIcon();
        // When launched from a push, "extras" holds a JSON payload. If the bundle has no such key,
        // the null string fails the isEmpty check in handelOpenActivity and nothing opens.
        if (getIntent().getExtras() != null) {
            handelOpenActivity(getIntent().getStringExtra("extras"));
        }

    }

    /**
     * Icon URLs in tab order. They stay empty strings until getThemeIcon fills them.
     */
    private String[] picList = {"", "", "", ""};
    /**
     * DownloadImageTask appends to this list, and onPostExecute applies the icons only when it
     * holds exactly four.
     */
    private List<Drawable> drawableList = new ArrayList<Drawable>();

    /**
     * Prompts only when notifications are switched off for this app.
     */
    private void checkNotifySetting() {
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            showVip();
        }
    }

    private void showVip() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.dialog_notification, null);
        // The transparent window background lets the layout's own shape show. The views are looked
        // up after show() because the dialog's content is in place by then.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setView(view);
        dialog.show();

        TextView cancel = dialog.findViewById(R.id.cancel);
        TextView confirm = dialog.findViewById(R.id.confirm);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the settings page first, then dismisses the dialog.
                openNotification();
                dialog.dismiss();
            }
        });
    }

    /**
     * 跳转到系统设置界面
     */
    private void openNotification() {
        // First tries the app's own notification settings page. The package name and uid are put
        // under two sets of extra keys.
        try {
            Intent localIntent = new Intent();
            //直接跳转到应用通知设置的代码：
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", this.getPackageName());
            localIntent.putExtra("android.intent.extra.CHANNEL_ID", this.getApplicationInfo().uid);
            localIntent.putExtra("app_package", this.getPackageName());
            localIntent.putExtra("app_uid", this.getApplicationInfo().uid);
            startActivity(localIntent);
        } catch (Exception e) {
            // If that page cannot be started, the exception sends the user to the general app
            // details page instead.
            e.printStackTrace();
            //出现异常则跳转到应用设置界面
            Intent intent = new Intent();
            //下面这种方案是直接跳转到当前应用的设置界面。
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Builds a "package:" URI for this app, which the details settings page uses to find
            // it.
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    /**
     * On a success code, stores themeColor in preferences and fills picList, then runs the handler
     * callback to apply the colour and download the icons. If "data" is absent, the callback still
     * runs with the previous values.
     */
    private void getThemeIcon() {
        OkGo.<String>get("https://service.mall.example/nightMall/appApi/theme?phoneType=1")
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // jsonObject stays null when the body is not valid JSON, so the null check
                        // below skips all the work.
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            String message = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject != null) {
                            // Only the success status code goes on to apply a theme.
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                                JSONObject js = jsonObject.optJSONObject("data");
                                if (js != null) {
                                    // optString returns "" when the key is missing, so strColor
                                    // can become an empty string.
                                    strColor = js.optString("themeColor");
                                    SharedPreferencesUtils.put(ConstantUtils.ThemeColor, strColor);
                                    picList[0] = js.optString("homeClickedImg");
                                    picList[1] = js.optString("recommendClickedImg");
                                    picList[2] = js.optString("cartClickedImg");
                                    picList[3] = js.optString("myClickedImg");
                                }
                                Message msg = new Message();
                                msg.what = 0;
                                handler.handleMessage(msg);
                            }
                        }
                    }
                });
    }

    /**
     * When the server's "data" is true, the badge is shown. When it is false, the badge is hidden
     * only if msgCount is "0". Example: data false with msgCount "2" keeps the badge visible.
     */
    private void getDefaultMessage() {
        OkGo.<String>get("https://service.mall.example/nightMall/appApi/systemMessage/red")
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            String message = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (jsonObject != null) {
                            // optBoolean gives false when "data" is missing or is not a boolean.
                            if (jsonObject.optBoolean("data")) {
                                //显示
                                setBadgeHidden(false);
                            } else {
                                //没有未读聊天消息时删除
                                if (msgCount.equals("0")) {
                                    setBadgeHidden(true);
                                } else {
                                    setBadgeHidden(false);
                                }

                            }

                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }


    // hide 为 true 时移除红点，否则显示红点
    private void setBadgeHidden(boolean hide) {
        // The badge is always removed before any add, so it is never attached twice. Adding a view
        // that already has a parent would throw IllegalStateException.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removing a view that is not attached does nothing, so a hide while already
                // hidden is harmless.
                itemView.removeView(badge);
                if (!hide) {
                    itemView.addView(badge);
                }
            }
        });
    }

    /**
     * Downloads the URLs one after another off the main thread. Each opened stream adds a result
     * to drawableList, and failures are logged and skipped. onPostExecute ignores the returned
     * Drawable.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Drawable> {


        protected Drawable doInBackground(String... name) {
            Drawable d = null;
            for (int i = 0; i < name.length; i++) {
                // try-with-resources closes the stream. An empty URL string throws
                // MalformedURLException, which is an IOException, so it is logged and nothing is
                // added.
                try (InputStream in = new URL(name[i]).openStream()) {
                    d = Drawable.createFromStream(in, "image" + i + ".png");
                    // createFromStream can return null, and that null is still added here, so the
                    // list size counts streams that opened, not images that decoded.
                    drawableList.add(d);
                } catch (IOException e) {
                    Log.d(TAG, e.getMessage());
                }
                if (d == null) {
                    Log.d(TAG, "null drawable");
                } else {
                    Log.d(TAG, "not null drawable");
                }
            }
            return d;
        }

        protected void onPostExecute(Drawable result) {
            // Custom icons are applied only when all four entries are present. Example: if one URL
            // fails, the size is 3 and every tab falls back to the bundled icons.
            if (drawableList.size() == 4) {
                for (int i = 0; i < drawableList.size(); i++) {
                    bottomNavigationView.getMenu().getItem(i).setIcon(drawableList.get(i));
                }
            } else {
                bottomNavigationView.getMenu().getItem(0).setIcon(R.mipmap.ic_navigation_home);
                bottomNavigationView.getMenu().getItem(1).setIcon(R.mipmap.ic_navigation_message);
                bottomNavigationView.getMenu().getItem(2).setIcon(R.mipmap.ic_navigation_cart);
                bottomNavigationView.getMenu().getItem(3).setIcon(R.mipmap.ic_navigation_my);
            }
        }
    }

    /**
     * Adds all four fragments in one transaction, tagged by class name, and hides every one except
     * index. commitAllowingStateLoss keeps the commit from throwing if state was already saved.
     */
    private void initLoadFragment(int containerId, int index) {
        FragmentTransaction mBeginTransaction = getSupportFragmentManager().beginTransaction();
        mFragments = new ArrayList<>();
        mFragments.add(new HomeFragment());
        mFragments.add(new MessageFragment());
        mFragments.add(new ShoppingCartFragment());
        mFragments.add(new MineFragment());
        for (int i = 0; i < mFragments.size(); i++) {
            mBeginTransaction.add(containerId, mFragments.get(i), mFragments.get(i).getClass().getName());
            if (i != index) {
                mBeginTransaction.hide(mFragments.get(i));
            }
        }
        mBeginTransaction.commitAllowingStateLoss();
    }

    /**
     * Returning false keeps the previous tab selected while the login screen opens. Returning true
     * lets the tap select the new tab.
     */
    private void selectFragment() {
        bottomNavigationView.setItemIconTintList(null);
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
                    switch (item.getItemId()) {
                        case R.id.navigation_home:
                            // The home tab needs no sign-in. All the other tabs check for a user
                            // id first.
                            showAndHideFragment(mFragments.get(0), mFragments.get(mPreFragmentFlag));
                            mPreFragmentFlag = 0;
                            bottomOutNavigation.setCount(1);// 设置位置
                            break;
                        case R.id.navigation_cart:
                            if (TextUtils.isEmpty(UserInfoUtils.getUser_Id())) {
                                startActivity(new Intent(this, LoginActivity.class));
                                return false;
                            } else {
                                showAndHideFragment(mFragments.get(2), mFragments.get(mPreFragmentFlag));
                                mPreFragmentFlag = 2;
                            }
                            // Moves the bar indicator to the cart position, the third tab.
                            bottomOutNavigation.setCount(3);// 设置位置
                            break;
                        case R.id.navigation_my:
                            if (TextUtils.isEmpty(UserInfoUtils.getUser_Id())) {
                                startActivity(new Intent(this, LoginActivity.class));
                                return false;
                            } else {
                                showAndHideFragment(mFragments.get(3), mFragments.get(mPreFragmentFlag));
                                mPreFragmentFlag = 3;
                            }
                            bottomOutNavigation.setCount(4);// 设置位置
                            break;
                        case R.id.navigation_message:
                            if (TextUtils.isEmpty(UserInfoUtils.getUser_Id())) {
                                startActivity(new Intent(this, LoginActivity.class));
                                return false;
                            } else {
                                showAndHideFragment(mFragments.get(1), mFragments.get(mPreFragmentFlag));
                                mPreFragmentFlag = 1;
                            }
                            bottomOutNavigation.setCount(2);// 设置位置
                            break;
                    }
                    return true;
                }
        );
    }

    /**
     * Shows the agreement prompt. Two clickable spans turn fixed character ranges of the layout's
     * text into links to the two documents.
     */
    private void showPrompt() {
        CustomAlertDialog dialog = new CustomAlertDialog(this, R.layout.dialog_prompt);
        TextView tvCancel = (TextView) dialog.getItemView(R.id.cancel);
        TextView tvAgree = (TextView) dialog.getItemView(R.id.tv_vip);
        TextView tvContent = (TextView) dialog.getItemView(R.id.tv_content);

        String strContent = tvContent.getText().toString();
        // The spans cover characters 12 to 18 and 19 to 25, end excluded, of tv_content's text.
        // They must be moved if that text changes, and setSpan throws IndexOutOfBoundsException if
        // the text is shorter than 25 characters.
        SpannableString ss = new SpannableString(strContent);

//定义点击事件
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                // InstructionsActivity gets type "5" from this link and type "6" from the second
                // link.
                bundle.putString("type", "5");
                readyGo(InstructionsActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
//设置文件颜色
                ds.setColor(Color.parseColor("#0173D6"));
//设置无下划线
                ds.setUnderlineText(false);
            }
        };


//给用户协议所在的位置设置点击事件
        ss.setSpan(span, 12, 18, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

//隐私政策字符串的起始位置和结束位置
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "6");
                readyGo(InstructionsActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //设置文件颜色
                ds.setColor(Color.parseColor("#0173D6"));
                //设置无下划线
                ds.setUnderlineText(false);
            }
        };
        // The second link covers characters 19 to 25, starting one character after the first link
        // ends.
        ss.setSpan(span2, 19, 25, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContent.setText(ss);
//必须要设置，否则链接无效
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        // Cancel only closes the dialog. The flag stays unset, so the prompt comes back on the
        // next launch.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the agreement, posts event code 0, then checks the notification setting
                // before closing the dialog.
                SharedPreferencesUtils.put("agreement_protocol", true);
                EventBusUtils.sendEvent(new Event<>(0));
                // 检查通知
                checkNotifySetting();
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the update description and hands it to UpdateManager. updateType goes to forceUpdate,
     * and the size argument is not passed to the builder.
     */
    private void AppUpdate(String url, String version, String title, String msg, String size, int updateType) {
        String verName = version;
        AppUpdate appUpdate = new AppUpdate.Builder()
                //设置更新的url（必填）
                .newVersionUrl(url)
                //最新的版本号（当前本地版本号小于服务器返回的版本号时才会显示更新 必填）
                .newVersionCode(verName)
                //自定义布局id
                .updateResourceId(R.layout.layout_update)
                //自定义标题
                .updateTitle(title)
                //自定义汇报内容title
                .updateContentTitle(R.string.update_content_lb)
                //自定义更新内容具体描述
                .updateInfo(msg)
                //静默模式
                .isSilentMode(true)
                //是否强制更新
                .forceUpdate(updateType)
                .build();
        // From here UpdateManager shows the update dialog and handles the download.
        new UpdateManager().startUpdate(this, appUpdate);
    }

    /**
     * Does nothing when both arguments are the same fragment. Example: tapping home while on home
     * would otherwise run show(home).hide(home), and the fragment would end up hidden.
     */
    private void showAndHideFragment(Fragment showFragment, Fragment hideFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (showFragment != hideFragment) {
            ft.show(showFragment).hide(hideFragment).commitAllowingStateLoss();
        }
    }


    /**
     * Runs on the main thread and dispatches on the event code: 1 or 5 go home with an optional
     * toast, 12 goes to cart, 17 to mine, 14 updates the badge, 11 or 6 restart the chat SDK, and
     * 16 carries a push payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLoginOut(Event<String> event) {
        if (event.getCode() == 1 || event.getCode() == 5) {
            showAndHideFragment(mFragments.get(0), mFragments.get(mPreFragmentFlag));
            mPreFragmentFlag = 0;
            bottomOutNavigation.setCount(1);// 设置位置

            // The toast appears only when the event carries non-empty text.
            if (!TextUtils.isEmpty(event.getData())) {
                showTextToastShort(this, String.valueOf(event.getData()));
            }
        } else if (event.getCode() == 12) {
            showAndHideFragment(mFragments.get(2), mFragments.get(mPreFragmentFlag));
            mPreFragmentFlag = 2;
            bottomOutNavigation.setCount(3);// 设置位置
        } else if (event.getCode() == 17) {
            showAndHideFragment(mFragments.get(3), mFragments.get(mPreFragmentFlag));
            mPreFragmentFlag = 3;
            bottomOutNavigation.setCount(4);// 设置位置
        } else if (event.getCode() == 14) {
            // 清除的未读消息回调
            if (event.getData() != null && !event.getData().equals("0")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setBadgeHidden(true);
                    }
                });
            } else {
                getDefaultMessage();
            }
        } else if (event.getCode() == 11 || event.getCode() == 6) {
            // Runs the chat SDK init again, which on success registers push and, when signed in,
            // logs in.
            initService();
        } else if (event.getCode() == 16) {
            // Logs the launch intent's extras, while the payload actually routed is the event's
            // data.
            Log.d(TAG, "onEventLoginOut: " + getIntent().getStringExtra("extras"));
            //推送意向
            handelOpenActivity(event.getData());
        }
    }

    // 处理跳转
    private void handelOpenActivity(String data) {
        // Routes on pushType: "4" to the category page, "3" to goods detail, "5" to web content,
        // and "2", "0", "1" to logistics, chat and system messages, which require sign-in. Unknown
        // types do nothing, and malformed JSON is caught and logged.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject object = new JSONObject(data);
                String openType = object.optString("pushType");
                switch (openType) {
                    case "4":
                        Bundle bb = new Bundle();
                        // Passes the three category levels (third, second, first) and the category
                        // image to the category screen.
                        bb.putString("id", object.optString("categoryThirdId"));
                        bb.putString("pId", object.optString("categorySecondId"));
                        bb.putString("parentId", object.optString("categoryFirstId"));
                        bb.putString("advPic", object.optString("categoryUrl"));
                        Intent intent = new Intent(this, GoodsSortNextActivity.class);
                        intent.putExtras(bb);
                        startActivity(intent);
                        break;
                    case "2":
                        // Without a user id the login screen opens instead of the target screen.
                        if (TextUtils.isEmpty(UserInfoUtils.getUser_Id())) {
                            startActivity(new Intent(this, LoginActivity.class));
                        } else {
                            Intent intent1 = new Intent(this, MessageLogisticsActivity.class);
                            startActivity(intent1);
                        }
                        break;
                    case "0":
                        if (TextUtils.isEmpty(UserInfoUtils.getUser_Id())) {
                            startActivity(new Intent(this, LoginActivity.class));
                        } else {
                            OpenMessageService(this);
                        }
                        break;
                    case "3":
                        Intent intent2 = new Intent(this, GoodsDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id", object.optString("goodsId"));
                        intent2.putExtras(bundle);
                        startActivity(intent2);
                        break;
                    case "5":
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("content", object.optString("content"));
                        bundle1.putString("title", object.optString("contentTitle"));
                        Intent intent3 = new Intent(this, CommonDetailWebViewActivity.class);
                        intent3.putExtras(bundle1);
                        startActivity(intent3);
                        break;
                    case "1":
                        if (TextUtils.isEmpty(UserInfoUtils.getUser_Id())) {
                            startActivity(new Intent(this, LoginActivity.class));
                        } else {
                            Intent intent4 = new Intent(this, MessageSystemActivity.class);
                            startActivity(intent4);
                        }
                        break;

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two back presses within 2000 ms end the process. Example: a press at 10000 with
        // mExitTime 0 shows the hint and sets 10000; a press at 11500 has a gap of 1500 and exits;
        // a press at 12500 instead would have a gap of 2500 and show the hint again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                showTextToastShort(this, "再按一次退出程序");
                mExitTime = System.currentTimeMillis();
            } else {
                System.exit(0);
            }
            // Consuming the key keeps the default back handling from finishing the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards results to EasyPermissions so that the granted/denied callbacks and the
        // @AfterPermissionGranted method run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        // Asks for camera, storage read/write and package-install permissions together, and only
        // if some are missing.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "需要开启功能权限", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }

    /**
     * app更新
     */
    @Override
    public void updateSuccess(UpDateBean result) {
        // A missing data object means no update. The notes are numbered lines: desc ["a","b"]
        // becomes "1.a\n2.b\n".
        if (result.getData() != null) {
            long versionCode1 = result.getData().getVersionCode();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0, length = result.getData().getDesc().size(); i < length; i++) {
                stringBuilder.append((i + 1) + ".");
                stringBuilder.append(result.getData().getDesc().get(i));
                stringBuilder.append("\n");
            }
            // Offers the update only when the server's version code is strictly greater than the
            // installed one.
            if (versionCode1 > getAppVersionCode(this)) {
                // The download URL is a fixed address, not taken from the response. The version is
                // passed as a string and the forced flag as the update type.
                AppUpdate("https://oss.mall.example/app-release.apk", result.getData().getVersionCode() + "", result.getData().getTitle(), stringBuilder.toString(), "", result.getData().getForced());
            }
        }
    }

    @Override
    public void updateError(String e) {

    }

    private void initService() {
        // Once init succeeds, registers push with a channel id that depends on the device brand,
        // then logs in if a user is signed in.
        VP53Manager.getInstance().initSDK("YOUR_SDK_KEY", "YOUR_CHANNEL_ID", false, getApplicationContext(), new InitCallback() {
            @Override
            public void onInitSuccess() {
                //初始化成功后注册推送
                String channelId = "";
                // Build.BRAND is compared exactly, with the first value in two spellings. Any
                // other brand sends an empty channel id.
                if (Build.BRAND.equals("HUAWEI") || Build.BRAND.equals("Huawei")) {
                    channelId = "1";
                } else if (Build.BRAND.equals("Xiaomi")) {
                    channelId = "2";
                } else if (Build.BRAND.equals("Meizu")) {
                    channelId = "3";
                } else if (Build.BRAND.equals("OPPO")) {
                    channelId = "4";
                }

                // The stored registrationId is read with "" as the default.
                VP53Manager.getInstance().registerPush(channelId, SharedPreferencesUtils.get("registrationId", "").toString());
                if (!TextUtils.isEmpty(UserInfoUtils.getUser_Id())) {
                    loginService();
                }
            }

            @Override
            public void onInitError(String msg) {

            }
        });
    }

    /**
     * Logs in to chat with the stored visitor id. A non-empty returned id is saved, sent to the
     * server with every other profile field empty, and used to load the chat list.
     */
    private void loginService() {
        customerId = UserInfoUtils.getUser_visitorID();
        VP53Manager.getInstance().loginService(customerId, new LoginCallback() {
            @Override
            public void onLoginSuccess(String loginId) {
                if (null != loginId && !loginId.isEmpty()) {
                    UserInfoUtils.setUser_visitorID(loginId);

                    personalInfoPresenter.changeUserInfo(UserInfoUtils.getUser_visitorID(), "", "", "", "", "", "", "");
                    VP53Manager.getInstance().loadChatList(loginId, MainActivity.this);
                }
                // When an earlier onLoadFinish found no visitor id, the flag set there causes one
                // more chat list load here.
                if (isLoadFinish) {
                    VP53Manager.getInstance().loadChatList(customerId, MainActivity.this);
                }
            }

            @Override
            public void onLoginError(String r) {

            }

            @Override
            public void onLoadFinish() {
                // Posts code 15 with an empty LastMsg so listeners reset their state. It then
                // resets msgCount and lets the server flag decide the badge.
                LastMsg m = new LastMsg();
                EventBusUtils.sendEvent(new Event<>(15, m));
                if (!customerId.isEmpty()) {
                    VP53Manager.getInstance().loadChatList(customerId, MainActivity.this);
                } else {
                    isLoadFinish = true;
                }
                msgCount = "0";
                getDefaultMessage();
            }
        });
    }

    @Override
    public void onNewMessage(String msg) {
        // Parses the chat SDK's JSON. An empty msgList returns early with no badge change and no
        // event.
        LastMsg lastMsg = new Gson().fromJson(msg, LastMsg.class);
        if (lastMsg.getMsgList().size() == 0) return;
        msgCount = "0";
        // A positive unread total is stored in msgCount and shows the badge. Example: 3 gives
        // msgCount "3". Otherwise the server flag is fetched again, which may hide the badge.
        if (lastMsg.getUnreadTotalNum() > 0) {
            msgCount = lastMsg.getUnreadTotalNum() + "";
            setBadgeHidden(false);
        } else {
            //重新获取数据
            getDefaultMessage();
        }

        // Forwards the parsed message to bus listeners under code 15.
        EventBusUtils.sendEvent(new Event<>(15, lastMsg));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The chat SDK is initialised on every resume, so registration and login run again after
        // the user returns.
        initService();
        if (!TextUtils.isEmpty(UserInfoUtils.getUser_Id())) {
            addJpushId();
            getDefaultMessage();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onUnreadMessageClear(String id) {
        // Chat unread count is cleared, so the badge now depends only on the server flag.
        msgCount = "0";
        getDefaultMessage();

    }

    @Override
    public void netError() {
        // A network error only closes the loading dialog.
        dismissLoadingDialog();
    }

    @Override
    public void changeUserInfoSuccess(String result) {

    }

    @Override
    public void changeUserInfoError(String e) {

    }

    /**
     * Links the signed-in member to the stored push registrationId on the server. It returns early
     * when no id is stored, and the response is only parsed.
     */
    public void addJpushId() {
        if (TextUtils.isEmpty("" + SharedPreferencesUtils.get("registrationId", ""))) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", UserInfoUtils.getUser_Id());
            jsonObject.put("registrationId", SharedPreferencesUtils.get("registrationId", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<String>post("https://service.mall.example/nightMall/appApi/jpushMemberRelation/add")
                .upJson(jsonObject)
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                            String message = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
}
