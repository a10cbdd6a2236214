/*
 * Runs the user settings screen. onCreate inflates the layout and calls initView, which binds
 * every row and makes this activity their shared click listener; initData then fills the avatar,
 * nickname and gender from UserInfoUtils. onClick picks an action by view id: it opens another
 * screen, clears the cache and refreshes its size label, or logs out. The avatar row starts
 * PersonalInfoActivity with request code 1, and onActivityResult reloads the profile views when
 * that code returns.
 */
package com.app.nightmall.module.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.nightmall.MyApp;
import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.module.home.InstructionsActivity;
import com.app.nightmall.util.event.Event;
import com.app.nightmall.util.event.EventBusUtils;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.weight.CacheDataManager;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.bumptech.glide.Glide;
import com.example.weblibrary.CallBack.ServiceCallback;
import com.example.weblibrary.Manager.VP53Manager;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TextView tvTitle;
    private CircleImageView ivHeadPortrait;
    private TextView tvVersion;
    private LinearLayout llHeard;
    private LinearLayout llRealName;
    private LinearLayout llAddress;
    private LinearLayout llComplain;
    private LinearLayout llClearMemory;
    private LinearLayout llCancelAccount;
    private LinearLayout llAa;
    private LinearLayout llAboutOurs;
    private TextView tvLogout;
    private TextView tvMemory;
    private FrameLayout frameLayout;
    private TextView tvRealName;
    private TextView tvUserName;
    private ImageView ivSex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_setting);
        initView();
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this);
        // The theme colour is stored as a string, defaulting to #C1DEF9. Color.parseColor throws
        // IllegalArgumentException if the stored value is not a valid colour string.
        String color = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(color));//设置背景颜色

        tvTitle.setText("设置");
        // initData must run after initView, because it writes into ivHeadPortrait, tvUserName and
        // ivSex, which initView looks up.
        initData();
    }

    //显示用户头像、昵称和性别
    private void initData() {
        // Glide loads the avatar asynchronously. The default header shows while it loads and stays
        // if the load fails.
        Glide.with(this).load(UserInfoUtils.getUser_avatar()).placeholder(R.mipmap
                .ic_defult_header).error(R.mipmap.ic_defult_header).centerCrop().into(ivHeadPortrait);

        tvUserName.setText(UserInfoUtils.getUser_nickname());
        // Only the exact string "1" selects the male icon; every other value shows the female
        // icon.
        if (UserInfoUtils.getUser_sex().equals("1")) {
            //设置图片为男
            ivSex.setImageResource(R.mipmap.ic_gender_male);
        } else {
            //设置图片为女
            ivSex.setImageResource(R.mipmap.ic_gender_female);
        }
    }

    //初始化控件
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivHeadPortrait = (CircleImageView) findViewById(R.id.iv_head_portrait);
        tvVersion = (TextView) findViewById(R.id.tv_version);
        llHeard = (LinearLayout) findViewById(R.id.ll_heard);
        llRealName = (LinearLayout) findViewById(R.id.ll_real_name);
        llAddress = (LinearLayout) findViewById(R.id.ll_address);
        llComplain = (LinearLayout) findViewById(R.id.ll_complain);
        llClearMemory = (LinearLayout) findViewById(R.id.ll_clear_memory);
        llCancelAccount = (LinearLayout) findViewById(R.id.ll_cancel_account);
        llAa = (LinearLayout) findViewById(R.id.ll_aa);
        llAboutOurs = (LinearLayout) findViewById(R.id.ll_about_ours);
        tvLogout = (TextView) findViewById(R.id.tv_logout);
        tvMemory = (TextView) findViewById(R.id.tv_memory);
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);

        llAa.setOnClickListener(this);
        tvRealName = (TextView) findViewById(R.id.tv_real_name);
        llHeard.setOnClickListener(this);
        llRealName.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        llComplain.setOnClickListener(this);
        llAboutOurs.setOnClickListener(this);
        llClearMemory.setOnClickListener(this);
        llCancelAccount.setOnClickListener(this);
        llAa.setOnClickListener(this);
        tvVersion.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvLogout.setOnClickListener(this);

        // The size label is filled once here. If CacheDataManager throws, the trace is printed and
        // the label keeps its layout text.
        try {
            tvMemory.setText(CacheDataManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The logout button's background must be a GradientDrawable, or this cast throws
        // ClassCastException; setColor then tints it color_786BEC.
        GradientDrawable drawable = (GradientDrawable) tvLogout.getBackground();
        drawable.setColor(getResources().getColor(R.color.color_786BEC));

        // tvUserName and ivSex are looked up last. Nothing earlier in initView uses them, and
        // initData runs only afterwards.
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvUserName.setOnClickListener(this);
        ivSex = (ImageView) findViewById(R.id.iv_sex);
        ivSex.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_about_ours:///关于我们
                // About and cancel-account both open InstructionsActivity and differ only in the
                // "type" extra: "6" here and "8" below.
                Bundle bundle = new Bundle();
                bundle.putString("type", "6");
                readyGo(InstructionsActivity.class, bundle);
                break;
            case R.id.ll_address:///收货地址
                readyGo(DeliveryAddressActivity.class);
                break;
            case R.id.ll_cancel_account:
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "8");
                readyGo(InstructionsActivity.class, bundle1);
                break;
            case R.id.ll_clear_memory://清除缓存
                // The size is queried straight after clearing so the label shows what remains. A
                // failure in that query is only printed.
                CacheDataManager.clearAllCache(SettingActivity.this);
                try {
                    tvMemory.setText(CacheDataManager.getTotalCacheSize(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_heard://修改头像
                // Request code 1 is the value onActivityResult checks to reload the avatar,
                // nickname and gender.
                readyGoForResult(PersonalInfoActivity.class, 1);
                break;
            case R.id.ll_real_name://实名认证
                readyGo(IdentityVerificationActivity.class);
                break;
            case R.id.tv_logout://退出登录

                // mTencent may be null, so its logout is guarded. It runs before the service call
                // and does not wait for it.
                if (MyApp.mTencent != null) {
                    MyApp.mTencent.logout(this);
                }
                showLoadingDialog();
                VP53Manager.getInstance().quitService(new ServiceCallback() {
                    @Override
                    public void onQuitSuccess() {
                        dismissLoadingDialog();
                        UserInfoUtils.setUser_Id("");
                        UserInfoUtils.setUserToken("");
                        UserInfoUtils.setUser_visitorID("");
                        UserInfoUtils.setUser_memberId("");
                        SharedPreferencesUtils.put("skip_login", true);

                        EventBusUtils.sendEvent(new Event<Integer>(1));
                        finish();//退出当前页面

                    }

                    @Override
                    public void onQuitFailed() {
                        dismissLoadingDialog();
                        UserInfoUtils.setUser_Id("");
                        UserInfoUtils.setUserToken("");
                        UserInfoUtils.setUser_visitorID("");
                        UserInfoUtils.setUser_memberId("");
                        SharedPreferencesUtils.put("skip_login", true);

                        EventBusUtils.sendEvent(new Event<Integer>(1));
                        finish();//退出当前页面

                    }


                });

                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode is checked, so the profile views reload from UserInfoUtils even when
        // the result is a cancel.
        if (requestCode == 1) {
            initData();
        }
    }
}
