/*
 * Final confirmation screen for closing the account, opened by CancelAccountActivity for a result.
 * Cancel returns result 1 so that screen closes as well, while back simply finishes. Confirm sends
 * a PUT to the logoff endpoint. On success the app ends its third-party session, quits the
 * VP53Manager service, clears the stored user credentials and closes every activity.
 */
package com.app.nightmall.module.mine;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nightmall.MyApp;
import com.app.nightmall.R;
import com.app.nightmall.base.ActivityCollector;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.util.event.Event;
import com.app.nightmall.util.event.EventBusUtils;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.example.weblibrary.CallBack.ServiceCallback;
import com.example.weblibrary.Manager.VP53Manager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PutRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注销修改账号
 */

public class CancelAccountResultActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvCancel;
    private TextView tvConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_cancel_account_result);
        initView();
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.frameLayout));
        StatusCompatibilityUtil.darkMode(this, true);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // Tints the cancel button grey through its background drawable; confirm keeps the colour
        // from its layout.
        GradientDrawable gradientDrawable = (GradientDrawable) tvCancel.getBackground();
        gradientDrawable.setColor(getResources().getColor(R.color.ccc));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel:
                // Result 1 is what CancelAccountActivity checks before it finishes too.
                setResult(1);
                finish();
                break;
            case R.id.tv_confirm:
                //注销账号
                cancelAccount();
                break;
            default:
                break;
        }
    }

    private void cancelAccount() {

        String cancelAccountAuthUrl = "https://service.api.example/nightMall/appApi/member/logoff";
        // The request carries no body or parameters.
        PutRequest<String> request = OkGo.put(cancelAccountAuthUrl);
        request.execute(new StringCallBack() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = null;
                String messgae = "";
                try {
                    jsonObject = new JSONObject(response.body());
                    messgae = jsonObject.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                    showTextToastShort(CancelAccountResultActivity.this, getString(R.string.netError));
                }
                // On a parse failure only the network-error toast above appears, and no logout
                // takes place.
                if (jsonObject != null) {
                    int code = jsonObject.optInt("code");
                    if (StatusCode.REQUEST_SUCCESS == code) {
                        showTextToastShort(CancelAccountResultActivity.this, "注销成功");
                        // The static session object on MyApp may be null, so it is checked before
                        // logging out.
                        if (null != MyApp.mTencent) {
                            MyApp.mTencent.logout(CancelAccountResultActivity.this);
                        }
                        // Both quitService callbacks run the same teardown, so the local logout
                        // happens whether or not the service quit succeeds.
                        VP53Manager.getInstance().quitService(new ServiceCallback() {
                            @Override
                            public void onQuitSuccess() {

                                // Blanks the user id, token, visitor id and member id, sets
                                // skip_login to true, posts Event 1 with a success text for
                                // subscribers, then finishes every activity tracked by
                                // ActivityCollector.
                                UserInfoUtils.setUser_Id("");
                                UserInfoUtils.setUserToken("");
                                UserInfoUtils.setUser_visitorID("");
                                UserInfoUtils.setUser_memberId("");
                                SharedPreferencesUtils.put("skip_login", true);
                                Event event = new Event(1);
                                event.setData("注销账号成功");
                                EventBusUtils.sendEvent(event);
                                ActivityCollector.finishAll();
                            }

                            @Override
                            public void onQuitFailed() {
                                // Same steps as onQuitSuccess; a change to one block needs the
                                // same change in the other.
                                UserInfoUtils.setUser_Id("");
                                UserInfoUtils.setUserToken("");
                                UserInfoUtils.setUser_visitorID("");
                                UserInfoUtils.setUser_memberId("");
                                SharedPreferencesUtils.put("skip_login", true);
                                Event event = new Event(1);
                                event.setData("注销账号成功");
                                EventBusUtils.sendEvent(event);
                                ActivityCollector.finishAll();
                            }
                        });
                    } else {
                        showTextToastShort(CancelAccountResultActivity.this, messgae);
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // No logoff took place, so the user stays signed in and can tap confirm again.
                showTextToastShort(CancelAccountResultActivity.this, getString(R.string.netError));
            }
        });
    }
}
