/*
 * Login screen that only allows phone, WeChat or QQ sign-in once the terms checkbox is ticked, and
 * turns a third-party authorisation into a server session. Phone login opens registration. WeChat
 * login sends an auth request whose result comes back later as an event. QQ login's callback
 * fetches the QQ profile and posts it to BindEquipPresenter. Each login success stores the
 * returned token, then either routes to phone binding or loads the profile through
 * UserInfoPresenter. A loaded profile posts event code 6, which this activity's own subscriber
 * answers by finishing. The WeChat and QQ SDK handles are kept in static MyApp fields set in
 * onCreate.
 */
package com.app.nightmall.module.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.nightmall.MyApp;
import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.module.home.InstructionsActivity;
import com.app.nightmall.module.login.bean.QQBean;
import com.app.nightmall.module.login.bean.UserInfoBean;
import com.app.nightmall.module.login.bean.WxBean;
import com.app.nightmall.module.login.contract.BindEquipContract;
import com.app.nightmall.module.login.contract.UserInfoContract;
import com.app.nightmall.module.login.model.BindEquipModel;
import com.app.nightmall.module.login.model.UserInfoModel;
import com.app.nightmall.module.login.presenter.BindEquipPresenter;
import com.app.nightmall.module.login.presenter.UserInfoPresenter;
import com.app.nightmall.util.event.BindEventBus;
import com.app.nightmall.util.event.Event;
import com.app.nightmall.util.event.EventBusUtils;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.view.CustomAlertDialog;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.app.nightmall.wxapi.WXEntity;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录页面
 */
@BindEventBus
public class LoginActivity extends BaseActivity implements View.OnClickListener, BindEquipContract.View, UserInfoContract.View {
    private ImageView ivBack;
    private ImageView ivLoginPhone, ivLoginWx, ivLoginQq;
    private CheckBox checkbox;
    /**
     * Sends the WeChat and QQ login requests; answers come back through loginWxSuccess/Error,
     * loginQQSuccess/Error and netError.
     */
    BindEquipPresenter presenter;
    UserInfoPresenter infoPresenter;
    /**
     * Set from the QQ login response and read again inside the nested profile callback, so both
     * listeners share one value.
     */
    private String openID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_login);
        initView();
        StatusCompatibilityUtil.setPaddingSmart(getApplicationContext(), findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        presenter = new BindEquipPresenter(new BindEquipModel(), this);
        infoPresenter = new UserInfoPresenter(new UserInfoModel(), this);
        // The SDK handles must be assigned here before any click, because onClick and qqLogin read
        // them from MyApp without a null check.
        MyApp.mWXapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        MyApp.mWXapi.registerApp("YOUR_WX_APP_ID");
        MyApp.mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this, "com.app.nightmall");
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        ivLoginPhone = findViewById(R.id.iv_login_phone);
        ivLoginWx = findViewById(R.id.iv_login_wx);
        ivLoginQq = findViewById(R.id.iv_login_qq);
        checkbox = findViewById(R.id.checkbox);
        // Character offsets here: 我0 已1 阅2 读3 同4 意5 用6 户7 协8 议9 、10 隐11 私12 政13 策14, length 15.
        SpannableString spanStr = new SpannableString("我已阅读同意用户协议、隐私政策");
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //处理点击事件
                Bundle bundle = new Bundle();
                bundle.putString("type", "5");
                readyGo(InstructionsActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#0173D6"));
                ds.setUnderlineText(false);
            }
        }, 6, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //处理点击事件
                Bundle bundle=new Bundle();
                bundle.putString("type","6");
                readyGo(InstructionsActivity.class,bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#0173D6"));
                ds.setUnderlineText(false);
            }
        }, 11, spanStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置checkbox的内容为spanStr
        checkbox.setText(spanStr);
        //设置textview可点击
        checkbox.setMovementMethod(LinkMovementMethod.getInstance());

        ivBack.setOnClickListener(this);
        ivLoginPhone.setOnClickListener(this);
        ivLoginWx.setOnClickListener(this);
        ivLoginQq.setOnClickListener(this);
        // Fires on every change, including the programmatic uncheck from the dialog's cancel
        // button; only a change to true opens the prompt.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    showPrompt();
                }
            }
        });
    }

    @Override
    public void loginWxSuccess(WxBean data) {
        dismissLoadingDialog();
        String token = data.getData().getToken();
        // A null or empty mobile means the account has no phone yet. The token is saved in both
        // branches before routing, so later screens see it either way.
        if (TextUtils.isEmpty(data.getData().getMobile())) {
//            跳转绑定手机号页面
            SharedPreferencesUtils.put(UserInfoUtils.userToken, token);
            readyGo(BindPhoneActivity.class);
        } else {
            SharedPreferencesUtils.put(UserInfoUtils.userToken, token);
            // The loading dialog was already dismissed above; the profile result arrives in
            // getUserInfoSuccess or getUserInfoError.
            infoPresenter.getUserInfo();
        }

    }

    @Override
    public void loginQQSuccess(QQBean data) {
        dismissLoadingDialog();
        String token = data.getData().getToken();
        if (TextUtils.isEmpty(data.getData().getMobile())) {
//            跳转绑定手机号页面
            SharedPreferencesUtils.put(UserInfoUtils.userToken, token);
            readyGo(BindPhoneActivity.class);
        } else {
            SharedPreferencesUtils.put(UserInfoUtils.userToken, token);
            infoPresenter.getUserInfo();
        }
    }

    @Override
    public void loginWxError(String error) {
        dismissLoadingDialog();
        showTextToastShort(this, error);
    }

    @Override
    public void loginQQError(String error) {
        dismissLoadingDialog();
        showTextToastShort(this, error);
    }

    @Override
    public void netError() {
        dismissLoadingDialog();
        showTextToastShort(this, getString(R.string.netError));
    }


    @Override
    public void getUserInfoSuccess(UserInfoBean data) {
        dismissLoadingDialog();
        UserInfoUtils.saveData(data);
        // Code 6 is also handled by onEventLogin in this activity, which finishes the login screen
        // once the profile is saved.
        EventBusUtils.sendEvent(new Event<>(6));
    }

    @Override
    public void getUserInfoError(String error) {
        dismissLoadingDialog();
        showTextToastShort(this, error);
    }

    /**
     * Kept as a field so the dialog's button listeners can dismiss it; each call to showPrompt
     * replaces it.
     */
    private CustomAlertDialog dialog;

    private void showPrompt() {
        dialog = new CustomAlertDialog(this, R.layout.dialog_prompt);
        TextView cancel = (TextView) dialog.getItemView(R.id.cancel);
        TextView tvAgree = (TextView) dialog.getItemView(R.id.tv_vip);
        TextView textView = (TextView) dialog.getItemView(R.id.tv_content);
        // Spans are laid over whatever text the dialog layout's tv_content holds.
        SpannableString spanStr = new SpannableString(textView.getText().toString());

        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //处理点击事件
                Bundle bundle = new Bundle();
                bundle.putString("type", "5");
                readyGo(InstructionsActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#0173D6"));
                ds.setUnderlineText(false);
            }
        }, 12, 18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //处理点击事件
                Bundle bundle = new Bundle();
                bundle.putString("type", "6");
                readyGo(InstructionsActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#0173D6"));
                ds.setUnderlineText(false);
            }
        }, 19, 25, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置textView的内容为spanStr
        textView.setText(spanStr);
        //设置textview可点击
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unticking withdraws consent, so every login path is blocked again; the change
                // listener sees false and does not reopen the dialog.
                checkbox.setChecked(false);
                dialog.dismiss();
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Agreeing persists the flag and leaves the checkbox ticked, so the login buttons
                // are now usable.
                SharedPreferencesUtils.put("agreement_protocol", true);
                EventBusUtils.sendEvent(new Event<>(0));
                dialog.dismiss();
            }
        });
    }

    /**
     * Delivered on the main thread, so the handler can show dialogs and finish the activity
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(Event<WXEntity> event) {
        // Code 2 carries a WXEntity; only type 1 is treated as a login result, and other types are
        // ignored. Codes 6 and 11 both close this screen.
        if (event.getCode() == 2) {
            if (event.getData().getType() == 1) {
                showLoadingDialog();
                // Hands the code from the WeChat auth response to the presenter; the outcome
                // arrives in loginWxSuccess or loginWxError.
                presenter.loginWx(event.getData().getCode());
            }
        } else if (event.getCode() == 6) {
            this.finish();
        } else if (event.getCode() == 11) {
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_login_qq:
                // Every login path first checks the checkbox; back (iv_back) is the only action
                // allowed without consent.
                if (!checkbox.isChecked()) {
                    showTextToastShort(this, "请认真阅读并勾选用户协议和隐私政策");
                    return;
                }

                if (!MyApp.mTencent.isQQInstalled(this)) {
                    Toast.makeText(this, "您还未安装QQ客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                qqLogin();
                break;
            case R.id.iv_login_wx:
                if (!checkbox.isChecked()) {
                    showTextToastShort(this, "请认真阅读并勾选用户协议和隐私政策");
                    return;
                }
                if (!MyApp.mWXapi.isWXAppInstalled()) {
                    Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Asks WeChat for authorisation with the userinfo scope. The state is the current
                // time in milliseconds as a string, e.g. "1700000000000". The reply comes back
                // asynchronously as event code 2.
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = String.valueOf(System.currentTimeMillis());
                MyApp.mWXapi.sendReq(req);
                break;
            case R.id.iv_login_phone:
                if (!checkbox.isChecked()) {
                    showTextToastShort(this, "请认真阅读并勾选用户协议和隐私政策");
                    return;
                }
                // Phone login opens RegisterActivity and leaves this screen on the back stack.
                readyGo(RegisterActivity.class);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void qqLogin() {
        // Requests the "all" scope. The result reaches loginListener through onActivityResult and
        // Tencent.handleResultData.
        MyApp.mTencent.login(this, "all", loginListener);
    }


    /**
     * 判断是否有存储权限
     */
    private void checkPermission() {
        // Requests both read and write storage access when write is not yet granted, with request
        // code 1; no result handler for that code appears here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    //QQ登录监听器
    private IUiListener loginListener = new IUiListener() {

        // Fields keep the token, expiry, UserInfo and built parameters between the outer login
        // callback and the nested profile callback.
        private String accessToken;
        private String expires;
        private UserInfo info;
        private JSONObject param;


        @Override
        public void onComplete(Object o) {
            // A null or empty JSON response ends the attempt with a toast; the presenter is never
            // called.
            if (o == null) {
                showTextToastShort(LoginActivity.this, "返回为空登录失败");
                return;
            }

            JSONObject response = (JSONObject) o;
            if (response.length() == 0) {
                showTextToastShort(LoginActivity.this, "返回为空登录失败");
                return;
            }

            // Any exception thrown in this block ends the attempt with no toast and no presenter
            // call.
            try {
                final int ret = response.getInt("ret");// 返回0表示登陆成功
                // A non-zero ret falls through silently, so nothing is shown to the user.
                if (ret == 0) {
                    openID = response.getString("openid");// 授权用户唯一标识
                    accessToken = response.getString("access_token");// token值，访问QQ资源都需要用到
                    expires = response.getString("expires_in");
                    QQToken qqToken = MyApp.mTencent.getQQToken();// 获取QQToken用来获取用户信息
                    MyApp.mTencent.setOpenId(openID);
                    // The openid and token must be set on the shared Tencent instance before
                    // UserInfo is built, since the profile request depends on them.
                    MyApp.mTencent.setAccessToken(accessToken, expires);

                    // 此处调用UserInfo接口获取登陆的用户的信息
                    info = new UserInfo(getApplicationContext(), qqToken);
                    info.getUserInfo(new IUiListener() {
                        @Override
                        public void onComplete(Object response) {
                            try {
                                // Maps QQ profile fields to the server's names. For example,
                                // gender "女" becomes sex "2"; any other value, including a missing
                                // one, becomes "1". figureurl_qq becomes headimgurl, and country
                                // is always empty.
                                JSONObject jsonObject = new JSONObject(response.toString());
                                param = new JSONObject();
                                param.put("city", jsonObject.optString("city"));
                                param.put("country", "");
                                param.put("headimgurl", jsonObject.optString("figureurl_qq"));
                                param.put("nickname", jsonObject.optString("nickname"));
                                param.put("openid", openID);
                                param.put("province", jsonObject.optString("province"));
                                param.put("sex", jsonObject.optString("gender").equals("女") ? "2" : "1");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Posts the built JSON as a string; the server reply arrives in
                            // loginQQSuccess, loginQQError or netError.
                            presenter.loginQQ(param.toString());
                        }

                        // Profile errors, cancels and warnings are ignored, so no login request is
                        // sent.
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
            } catch (Exception e) {
            }
        }

        // Login errors and cancels give the user no feedback.
        @Override
        public void onError(UiError uiError) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onWarning(int i) {
        }

    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 11101为QQ登录的请求码
        if (requestCode == 11101 && resultCode == RESULT_OK) {
            Tencent.handleResultData(data, loginListener);
        }
    }
}
