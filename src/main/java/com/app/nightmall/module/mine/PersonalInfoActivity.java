/*
 * Shows and edits the signed-in user's profile: avatar, nickname, birthday, sex, phone number, and
 * whether WeChat and QQ accounts are bound. On creation the activity builds four presenters, each
 * with itself as the view, and requests the user info; the returned bean is stored in userInfoBean
 * and drawn by the handle callback. Every successful edit, upload or binding broadcasts an Event
 * with code 9 and requests the user info again, so the screen is always redrawn from fresh data.
 * WeChat binding returns through an EventBus event, and QQ binding returns through
 * onActivityResult into loginListener.
 */
package com.app.nightmall.module.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.nightmall.MyApp;
import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.module.login.bean.UserInfoBean;
import com.app.nightmall.module.login.contract.BindPhoneContract;
import com.app.nightmall.module.login.contract.UserInfoContract;
import com.app.nightmall.module.login.model.BindPhoneModel;
import com.app.nightmall.module.login.model.UserInfoModel;
import com.app.nightmall.module.login.presenter.BindPhonePresenter;
import com.app.nightmall.module.login.presenter.UserInfoPresenter;
import com.app.nightmall.module.mine.contract.PersonalInfoContract;
import com.app.nightmall.module.mine.model.PersonalInfoModel;
import com.app.nightmall.module.mine.presenter.PersonalInfoPresenter;
import com.app.nightmall.module.order.contract.UploadPicContract;
import com.app.nightmall.module.order.model.UploadPicModel;
import com.app.nightmall.module.order.presenter.UploadPicPresenter;
import com.app.nightmall.util.event.BindEventBus;
import com.app.nightmall.util.event.Event;
import com.app.nightmall.util.event.EventBusUtils;
import com.app.nightmall.util.opinionpic.GlideCacheEngine;
import com.app.nightmall.util.opinionpic.GlideEngine;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.view.CustomPopupWindow;
import com.app.nightmall.util.weight.DateUtils;
import com.app.nightmall.util.weight.FileUtils;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.app.nightmall.util.weight.WheelChooseUtils;
import com.app.nightmall.wxapi.WXEntity;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.ParseException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@BindEventBus
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener, UserInfoContract.View, PersonalInfoContract.View, UploadPicContract.View, BindPhoneContract.View {
    /**
     * Fetches the profile, both at start and after every successful change; its success callback
     * is what fills the views.
     */
    UserInfoPresenter presenter;
    PersonalInfoPresenter personalInfoPresenter;
    UploadPicPresenter uploadPicPresenter;
    /**
     * Passed unchanged to setRecyclerAnimationMode in pickPicture; no code in this class reassigns
     * it.
     */
    private int animationMode = -1;
    BindPhonePresenter bindPresenter;
    private ImageView ivBack;
    private TextView tvTitle;
    private LinearLayout llHeard, llNikeName, llBirth, llSex, llVipId, llBindTel, llBindWx, llBindQq;
    private CircleImageView ivHeadPortrait;
    private TextView tvRealName, tvBirth, tvSex, tvMemberId, tvMobile, tvBindWx, tvBindQq;
    /**
     * Tag for the log line that records the cropped image path in onActivityResult.
     */
    private String TAG = PersonalInfoActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_person_info);
        initView();
        // Runs after setContentView and initView because findViewById can only return the title
        // bar once the layout has been inflated.
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this);
        // The title bar color comes from shared preferences and falls back to the default string;
        // Color.parseColor throws IllegalArgumentException if a stored value is not a valid color
        // string.
        String str = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(str));
        tvTitle.setText("个人资料");
        // Runs last so every view is bound before the first user-info response can arrive and
        // write into it.
        initData();
    }

    private void initData() {
        presenter = new UserInfoPresenter(new UserInfoModel(), this);
        personalInfoPresenter = new PersonalInfoPresenter(new PersonalInfoModel(), this);
        uploadPicPresenter = new UploadPicPresenter(new UploadPicModel(), this);
        bindPresenter = new BindPhonePresenter(new BindPhoneModel(), this);
        // The first profile request; its result reaches getUserInfoSuccess and is then drawn by
        // handle.
        presenter.getUserInfo();
    }

    /**
     * Binds the views and registers this activity as the click listener; ll_vip_id gets a
     * listener, but onClick has no case for it, so it falls through to default.
     */
    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        ivHeadPortrait = findViewById(R.id.iv_head_portrait);
        tvRealName = findViewById(R.id.tv_real_name);
        tvBirth = findViewById(R.id.tv_birth);
        tvSex = findViewById(R.id.tv_sex);
        tvMemberId = findViewById(R.id.tv_member_id);
        tvMobile = findViewById(R.id.tv_mobile);
        tvBindWx = findViewById(R.id.tv_bind_wx);
        tvBindQq = findViewById(R.id.tv_bind_qq);
        llHeard = findViewById(R.id.ll_heard);
        ivBack.setOnClickListener(this);
        llHeard.setOnClickListener(this);
        llNikeName = findViewById(R.id.ll_nike_name);
        llNikeName.setOnClickListener(this);
        llBirth = findViewById(R.id.ll_birth);
        llBirth.setOnClickListener(this);
        llSex = findViewById(R.id.ll_sex);
        llSex.setOnClickListener(this);
        llVipId = findViewById(R.id.ll_vip_id);
        llVipId.setOnClickListener(this);
        llBindTel = findViewById(R.id.ll_bind_tel);
        llBindTel.setOnClickListener(this);
        llBindWx = findViewById(R.id.ll_bind_wx);
        llBindWx.setOnClickListener(this);
        llBindQq = findViewById(R.id.ll_bind_qq);
        llBindQq.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_heard:
                pickPicture();
                break;
            case R.id.ll_nike_name:
                Bundle bundle = new Bundle();
                // The nickname currently shown is passed as the "nickName" extra; request code 1
                // is shared with the phone screen, and onActivityResult treats result code 2 on it
                // as "profile changed".
                bundle.putString("nickName", tvRealName.getText().toString());
                readyGoForResult(ChangeNickNameActivity.class, 1, bundle);
                break;
            case R.id.ll_birth:
                WheelChooseUtils wheelChooseUtils = new WheelChooseUtils(this);
                wheelChooseUtils.showDatePickerView("", 3);
                wheelChooseUtils.getPickerText(new WheelChooseUtils.OnPickerText() {
                    @Override
                    public void setText(String text, String first, String second, String third) {
                        // The picker reports dismissal with the literal text "cancel"; any other
                        // text is the chosen date and is sent as the third argument of
                        // changeUserInfo, with every other argument empty.
                        if (!text.equals("cancel")) {
                            personalInfoPresenter.changeUserInfo("", "", text, "", "", "",
                                    "", "");
                        }
                    }
                });
                break;
            case R.id.ll_sex:
                showPop();
                break;
            case R.id.ll_bind_tel:
                // Same request code as the nickname screen, so both use the refresh branch in
                // onActivityResult.
                readyGoForResult(ChangeBindPhoneActivity.class, 1);
                break;
            case R.id.ll_bind_wx: {
                if (!MyApp.mWXapi.isWXAppInstalled()) {
                    //提醒用户没有安装微信
                    Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
                    // Returns from onClick at once, so no auth request is sent when the client is
                    // missing.
                    return;
                }
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The current time in milliseconds is sent as the request's state value.
                req.state = String.valueOf(System.currentTimeMillis());
                // The auth result is not handled here; onEventPersonInfo turns an Event with code
                // 2 and data type 1 into a bindWx call.
                MyApp.mWXapi.sendReq(req);
            }
            break;
            case R.id.ll_bind_qq:
                boolean ready = MyApp.mTencent.isQQInstalled(this);
                if (!ready) {
                    Toast.makeText(this, "您还未安装QQ客户端", Toast.LENGTH_SHORT).show();
                    return;
                }
                qqLogin();
                break;
            default:
                break;
        }
    }

    /**
     * If no Tencent instance exists, one is created and login starts only when its session is not
     * valid; with an existing instance, login always starts. The login result comes back through
     * onActivityResult with Constants.REQUEST_LOGIN and is passed to loginListener.
     */
    private void qqLogin() {
        if (MyApp.mTencent == null) {
            MyApp.mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this, "com.app.nightmall");
            if (!MyApp.mTencent.isSessionValid()) {
                MyApp.mTencent.login(this, "all", loginListener);
            }
        } else {
            MyApp.mTencent.login(this, "all", loginListener);
        }
    }

    /**
     * Delivered on the main thread, so the loading dialog can be shown directly from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPersonInfo(Event<WXEntity> event) {
        // Only events with code 2 whose data has type 1 start a WeChat bind; the loading dialog is
        // dismissed in bindWxSuccess, bindWxError or netError.
        if (event.getCode() == 2 && event.getData().getType() == 1) {
            showLoadingDialog();
            bindPresenter.bindWx(event.getData().getCode());
        }
    }

    /**
     * Opens the gallery for exactly one still image, without the camera and without GIF, WebP or
     * BMP. The image goes through a 1:1 crop with a circular dimmed layer and is then compressed;
     * the result comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void pickPicture() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(false)
                .setRecyclerAnimationMode(animationMode)
                .isMaxSelectEnabledMask(true)
                .loadCacheResourcesCallback(GlideCacheEngine.createCacheEngine())
                .isCompress(true)
                .isEnableCrop(true)
                .setCropDimmedColor(R.color.color_9e9e9e)
                .scaleEnabled(true)
                .rotateEnabled(true)
                .withAspectRatio(1, 1)
                .isDragFrame(false)
                .circleDimmedLayer(true)
                .showCropGrid(false)
                .showCropFrame(false)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(true)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .isAndroidQTransform(true)
                .selectionMode(1)
                .isPreviewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .synOrAsy(true)
                .isGif(false)
                .isWebp(false)
                .isBmp(false)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String uriPath;
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // With isReturnEmpty(true) the selector can return OK with an empty list,
                    // which is why the size check comes before get(0).
                    List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
                    if (medias.isEmpty()) {
                        break;
                    }
                    // Uses the crop output path, since cropping is enabled, and converts it to a
                    // file path; when the conversion yields null, nothing is uploaded.
                    uriPath = FileUtils.getFilePathByUri(this, Uri.parse(medias.get(0).getCutPath()));
                    Log.i(TAG, "Uri原图地址::" + uriPath);
                    if (uriPath != null) {
                        File file = new File(uriPath);
                        uploadPicPresenter.uploadPic(file);
                    }
                    break;
            }
        } else if (requestCode == 1 && resultCode == 2) {
            showLoadingDialog();
            EventBusUtils.sendEvent(new Event<>(9));
            presenter.getUserInfo();
        }
        //QQ
        if (requestCode == Constants.REQUEST_LOGIN && resultCode == RESULT_OK) {
            Tencent.handleResultData(data, loginListener);
        }
    }

    /**
     * Kept in a field so the anonymous button listener can dismiss the same window it was built
     * with.
     */
    private CustomPopupWindow customPopupWindow;

    private void showPop() {
        customPopupWindow = new CustomPopupWindow.Builder(this)
                .setContentView(R.layout.layout_opt_gender)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.Popupwindow)
                .build();
        // Anchored to the window's decor view and pinned to the bottom edge with zero offsets.
        customPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Female and male send their label as the sixth argument of changeUserInfo; the
                // success path then refreshes the profile. Every branch reaches the dismiss call
                // after the switch, so Cancel dismisses the window twice.
                switch (view.getId()) {
                    case R.id.btn_female:
                        personalInfoPresenter.changeUserInfo("", "", "", "", "", "女",
                                "", "");
                        break;
                    case R.id.btn_male:
                        personalInfoPresenter.changeUserInfo("", "", "", "", "", "男",
                                "", "");
                        break;
                    case R.id.cancel:
                        customPopupWindow.dismiss();
                        break;
                }
                customPopupWindow.dismiss();
            }
        };
        customPopupWindow.getItemView(R.id.btn_female).setOnClickListener(onClickListener);
        customPopupWindow.getItemView(R.id.btn_male).setOnClickListener(onClickListener);
        customPopupWindow.getItemView(R.id.cancel).setOnClickListener(onClickListener);
    }

    /**
     * Deletes the picture selector's cache directories when write permission is already granted;
     * otherwise it only requests the permission with request code 1, and nothing is deleted in
     * this call.
     */
    private void clearCache() {
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteAllCacheDirFile(this);
        } else {
            PermissionChecker.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Written by getUserInfoSuccess and read by handle, which depends on it being set before the
     * message is passed in.
     */
    private UserInfoBean userInfoBean;

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
        dismissLoadingDialog();
        this.userInfoBean = userInfoBean;
        // The message is handed straight to the callback, so the rendering runs synchronously on
        // the thread that delivered the success callback.
        Message message = new Message();
        message.what = 1;
        handle.handleMessage(message);
    }

    @Override
    public void getUserInfoError(String msg) {
        dismissLoadingDialog();
    }

    @Override
    public void changeUserInfoSuccess(String msg) {
        // The dialog shown here is dismissed by the refresh that follows, in getUserInfoSuccess or
        // getUserInfoError.
        showLoadingDialog();
        EventBusUtils.sendEvent(new Event<>(9));
        presenter.getUserInfo();
    }

    @Override
    public void changeUserInfoError(String msg) {
        // No dismiss is needed here, because no changeUserInfo call in this class shows the
        // loading dialog first.
        showTextToastShort(this, msg);
    }

    /**
     * Draws the profile for message code 1 and ignores all other codes; it returns false either
     * way.
     */
    private Handler.Callback handle = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                // Saving comes first because the nickname is then read back through UserInfoUtils
                // rather than from the bean.
                UserInfoUtils.saveData(userInfoBean);
                Glide.with(PersonalInfoActivity.this)
                        .load(userInfoBean.getData().getAvator())
                        .placeholder(R.mipmap.ic_defult_header)
                        .error(R.mipmap.ic_defult_header)
                        .centerCrop()
                        .into(ivHeadPortrait);
                tvRealName.setText(UserInfoUtils.getUser_nickname());
                try {
                    // The birthday is held as a long and formatted as year/month/day; on
                    // ParseException the trace is printed and the previous text stays.
                    tvBirth.setText(DateUtils.longToString(userInfoBean.getData().getBirthday(), "yyyy/MM/dd"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Only "1" maps to male; every other value, including the "2" that the QQ path
                // sends for female, is shown as female.
                if (userInfoBean.getData().getSex().equals("1")) {
                    tvSex.setText("男");
                } else {
                    tvSex.setText("女");
                }
                tvMobile.setText(userInfoBean.getData().getMobile());
                tvMemberId.setText(userInfoBean.getData().getId());
                String unionId = userInfoBean.getData().getUnionId();
                String qqid = userInfoBean.getData().getQqOpenid();
                tvBindWx.setText(TextUtils.isEmpty(unionId) ? "未绑定" : "已绑定");
                tvBindQq.setText(TextUtils.isEmpty(qqid) ? "未绑定" : "已绑定");
                // The phone row is disabled once data loads. Each binding row stays clickable only
                // while its id is empty: an empty unionId shows "未绑定" and keeps the WeChat row
                // tappable, while a non-empty one shows "已绑定" and blocks rebinding.
                llBindTel.setClickable(false);
                llBindWx.setClickable(TextUtils.isEmpty(unionId));
                llBindQq.setClickable(TextUtils.isEmpty(qqid));
            }
            return false;
        }
    };


    /*
     * 头像上传成功
     * */
    @Override
    public void uploadPicSuccess(File file, String myResult) {
        // Shows the uploaded image URL at once, then stores it as the second argument of
        // changeUserInfo; the success of that call triggers the full refresh.
        Glide.with(this)
                .load(myResult)
                .centerCrop()
                .into(ivHeadPortrait);
        showTextToastShort(this, "头像设置成功");
        personalInfoPresenter.changeUserInfo("", myResult, "", "", "", "",
                "", "");
    }

    @Override
    public void uploadPicError(String msg) {
        showTextToastShort(this, msg);
    }

    @Override
    public void netError() {
        // The dialog is dismissed here because several flows show it before a network call and
        // rely on this path when the call fails.
        dismissLoadingDialog();
        showTextToastShort(this, getString(R.string.netError));
    }

    /**
     * Set by loginListener and read again inside its nested user-info callback, where it becomes
     * the openid field of the bind request.
     */
    private String openID;

    @Override
    public void bindPhoneSuccess(String msg) {
    }

    @Override
    public void bindPhoneError(String msg) {
    }

    @Override
    public void bindWxSuccess(String msg) {
        // Mirrors the QQ path: the dialog from onEventPersonInfo is closed, code 9 is broadcast
        // and the profile is reloaded so the WeChat row shows as bound.
        dismissLoadingDialog();
        showTextToastShort(this, "绑定微信成功");
        EventBusUtils.sendEvent(new Event<>(9));
        presenter.getUserInfo();
    }

    @Override
    public void bindWxError(String msg) {
        dismissLoadingDialog();
        showTextToastShort(this, "绑定微信失败");
    }

    @Override
    public void bindQQSuccess(String msg) {
        dismissLoadingDialog();
        showTextToastShort(this, "绑定QQ成功");
        EventBusUtils.sendEvent(new Event<>(9));
        presenter.getUserInfo();
    }

    @Override
    public void bindQQError(String msg) {
        dismissLoadingDialog();
        showTextToastShort(this, "绑定QQ失败");
    }

    //登录的回调
    private IUiListener loginListener = new IUiListener() {
        private String accessToken;
        private String expires;
        private UserInfo info;
        private JSONObject param;

        @Override
        public void onComplete(Object o) {
            // A null result or an empty JSON object is reported as a failed login, and nothing
            // further is done.
            if (null == o) {
                showTextToastShort(PersonalInfoActivity.this, "返回为空登录失败");
                return;
            }
            JSONObject jsonObject = (JSONObject) o;
            if (jsonObject.length() == 0) {
                showTextToastShort(PersonalInfoActivity.this, "返回为空登录失败");
                return;
            }
            try {
                // A "ret" value of 0 marks success; the open id, access token and expiry are read
                // from the response and set on MyApp.mTencent before the user-info request is
                // built from its token.
                if (jsonObject.getInt("ret") == 0) {
                    openID = jsonObject.getString(Constants.PARAM_OPEN_ID);
                    accessToken = jsonObject.getString(Constants.PARAM_ACCESS_TOKEN);
                    expires = jsonObject.getString(Constants.PARAM_EXPIRES_IN);
                    QQToken qqToken = MyApp.mTencent.getQQToken();
                    MyApp.mTencent.setOpenId(openID);
                    MyApp.mTencent.setAccessToken(accessToken, expires);
                    info = new UserInfo(getApplicationContext(), qqToken);
                    info.getUserInfo(new IUiListener() {
                        @Override
                        public void onComplete(Object o) {
                            try {
                                // Builds the bind payload from the QQ profile: city, province and
                                // nickname are copied, the avatar comes from figureurl_qq, country
                                // is sent empty, openid comes from the login, and sex is "2" when
                                // gender is "女" and "1" otherwise.
                                JSONObject jsonObject1 = new JSONObject(o.toString());

                                param = new JSONObject();
                                param.put("city", jsonObject1.optString("city"));
                                param.put("country", "");
                                param.put("headimgurl", jsonObject1.optString("figureurl_qq"));
                                param.put("nickname", jsonObject1.optString("nickname"));
                                param.put("openid", openID);
                                param.put("province", jsonObject1.optString("province"));
                                param.put("sex", jsonObject1.optString("gender").equals("女") ? "2" : "1");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The loading dialog shown here is dismissed by bindQQSuccess or
                            // bindQQError.
                            showLoadingDialog();
                            bindPresenter.bindQQ(param.toString());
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
            } catch (Exception e) {
            }
        }

        // Login errors, cancellation and warnings are all ignored, so the screen stays as it was.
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
}
