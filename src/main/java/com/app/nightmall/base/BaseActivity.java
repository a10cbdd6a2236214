/*
 * Base class that every page extends, tying page lifecycle to shared services. onCreate records
 * the page in ActivityCollector and registers it with EventBus when its runtime class carries
 * @BindEventBus. onDestroy undoes both in reverse order and closes any loading dialog. Between
 * those calls, the page gets a lazily built loading dialog, toast and navigation shortcuts,
 * network, keyboard and version helpers, and the customer-service chat entry.
 */
package com.app.nightmall.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.app.nightmall.util.event.BindEventBus;
import com.app.nightmall.util.event.EventBusUtils;
import com.example.weblibrary.Bean.WebProphetMessage;
import com.example.weblibrary.CallBack.ChatActivityCallback;
import com.example.weblibrary.Manager.VP53Manager;

import java.util.ArrayList;

/**
 * 功    能：所有页面的基类：加载框、提示、页面跳转、网络与键盘工具、客服入口；
 * 带 @BindEventBus 的页面在这里注册 / 注销 EventBus，页面记录交给 ActivityCollector。
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Built on the first showLoadingDialog and reused afterwards; one per page.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        // getClass() is the concrete subclass, so the annotation is looked up on the page itself.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusUtils.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy so the dialog's window does not outlive the page and leak.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        // Uses the same check as onCreate, so each registration gets exactly one matching
        // unregister.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusUtils.unregister(this);
        }
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }

    //加载框（代码生成，不需要布局），可从任意线程调用
    public void showLoadingDialog() {
        runOnUiThread(() -> {
            // A call posted from a background thread may run after the page has begun closing, and
            // showing a dialog at that point would fail.
            if (isFinishing()) return;
            if (loadingDialog == null) {
                loadingDialog = new Dialog(this);
                loadingDialog.setContentView(new ProgressBar(this));
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Taps outside do not close it, but the back key still cancels it because the
                // dialog stays cancelable.
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            // Repeated calls show the same dialog without counting them, so a single dismiss hides
            // it after several shows.
            if (!loadingDialog.isShowing()) loadingDialog.show();
        });
    }

    public void dismissLoadingDialog() {
        runOnUiThread(() -> {
            // Does nothing if the dialog was never built or is already hidden.
            if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        });
    }

    public static void showTextToastShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showTextToastLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // Extras are attached only when a bundle is given; the shorter overloads pass null.
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public void readyGoForResult(Class<?> clazz, int requestCode) {
        readyGoForResult(clazz, requestCode, null);
    }

    public void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no ConnectivityManager or no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    //收起软键盘
    public static void hideInputWindow(Activity activity) {
        View view = activity.getCurrentFocus();
        // Falls back to the decor view when nothing has focus, so a window token is still
        // available.
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //当前应用的版本号
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Only reached if the package lookup fails; 0 is then returned as the version.
            return 0;
        }
    }

    /**
     * 打开客服聊天（53KF）。有访客号时把用户 ID 作为客户名称传给客服。
     */
    public void OpenMessageService(Context context) {
        String customerId = UserInfoUtils.getUser_visitorID();
        // An empty visitor id skips the visitor setup, but the chat still opens below.
        if (!customerId.isEmpty()) {
            VP53Manager.getInstance().getVisitorConfigManager("YOUR_53KF_COMPANY_ID", customerId)
                    .setCustomName(UserInfoUtils.getUser_Id()).apply();
        }
        // The context is cast to Activity, so passing any other Context throws ClassCastException.
        VP53Manager.getInstance().startChatActivity("YOUR_53KF_COMPANY_ID", "1", "客服", (Activity) context,
                new ArrayList<WebProphetMessage>(), new ChatActivityCallback() {
                    @Override
                    public void onChatActivityFinished() {
                    }
                });
    }
}
