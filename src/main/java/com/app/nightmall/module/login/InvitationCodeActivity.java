/*
 * Lets a new user enter an invitation code or skip it. Both paths end by fetching user info,
 * saving it, posting the event code received in the intent and finishing. Confirm submits the
 * trimmed code with an OkGo PUT and requests user info only when the response reports success;
 * skip requests user info directly. The confirm button's colour and clickability follow whether
 * the trimmed input is empty.
 */
package com.app.nightmall.module.login;

import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.module.login.bean.UserInfoBean;
import com.app.nightmall.module.login.contract.UserInfoContract;
import com.app.nightmall.module.login.model.UserInfoModel;
import com.app.nightmall.module.login.presenter.UserInfoPresenter;
import com.app.nightmall.util.event.Event;
import com.app.nightmall.util.event.EventBusUtils;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationCodeActivity extends BaseActivity implements UserInfoContract.View {


    UserInfoPresenter infoPresenter;
    private ImageView ivBack;
    private TextView tvJump;
    private EditText etInvitationCode;
    private TextView tvConfirm;
    /**
     * The event code to post on completion, taken from the "EventCode" extra; GetCodeActivity
     * passes 11, and 0 is used when the extra is absent.
     */
    private int eventCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_invitation_code);
        initView();
        StatusCompatibilityUtil.setPaddingSmart(getApplicationContext(), findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        initClick();
        initData();
    }

    private void initData() {
        infoPresenter = new UserInfoPresenter(new UserInfoModel(), this);
    }

    private void initClick() {
        ivBack.setOnClickListener(view -> finish());
        // Skipping bypasses the invitation request and goes straight to the user-info fetch that
        // finishes the flow.
        tvJump.setOnClickListener(view -> {
            showLoadingDialog();
            infoPresenter.getUserInfo();
        });
        tvConfirm.setOnClickListener(view -> {
            // Empty or whitespace-only input is rejected here, whatever state the button is in.
            if (TextUtils.isEmpty(etInvitationCode.getText().toString().trim())) {
                showTextToastShort(this, "邀请码不能为空");
                return;
            }
            inputInvitationCode();
        });
        etInvitationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field itself and trims it, so spaces alone keep the button grey.
                if (TextUtils.isEmpty(etInvitationCode.getText().toString().trim())) {
                    GradientDrawable myGrad = (GradientDrawable) tvConfirm.getBackground();
                    myGrad.setColor(getResources().getColor(R.color.color_d5d5d5));
                    tvConfirm.setClickable(false);
                } else {
                    GradientDrawable myGrad = (GradientDrawable) tvConfirm.getBackground();
                    myGrad.setColor(getResources().getColor(R.color.color_786BEC));
                    tvConfirm.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void inputInvitationCode() {
        showLoadingDialog();
        // The trimmed code is URI-encoded and appended as the last path segment, so characters
        // such as a slash or a space cannot change the path.
        OkGo.put("https://service.nightmall.example/nightMall/appApi/member/inputInvitationCode/"
                + Uri.encode(etInvitationCode.getText().toString().trim()))
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is dismissed before parsing and reopened only when the
                        // user-info request follows.
                        dismissLoadingDialog();
                        JSONObject jsonObject = null;
                        String message = "";
                        try {
                            jsonObject = new JSONObject(response.body());
                            message = jsonObject.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showTextToastShort(InvitationCodeActivity.this, getString(R.string.netError));
                        }
                        // If the body is not JSON, jsonObject stays null and the network error was
                        // shown above. The dialog was already dismissed above.
                        if (jsonObject != null) {
                            // optInt returns 0 when "code" is missing or not numeric, so such a
                            // response is handled by the branch for 0; on failure the server's
                            // message is shown.
                            if (StatusCode.REQUEST_SUCCESS == jsonObject.optInt("code")) {
                                showLoadingDialog();
                                infoPresenter.getUserInfo();
                            } else {
                                showTextToastShort(InvitationCodeActivity.this, message);
                            }
                        }
                    }
                });
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvJump = (TextView) findViewById(R.id.tv_jump);
        etInvitationCode = (EditText) findViewById(R.id.et_invitation_code);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        // Gives the empty field its initial grey look; the text watcher updates colour and
        // clickability on every change.
        GradientDrawable myGrad = (GradientDrawable) tvConfirm.getBackground();
        myGrad.setColor(getResources().getColor(R.color.color_d5d5d5));
        tvConfirm.setClickable(false);
        eventCode = getIntent().getIntExtra("EventCode", 0);
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean bean) {
        dismissLoadingDialog();
        // Saves user data on both the confirm and skip paths.
        UserInfoUtils.saveData(bean);
        // Posting before finish lets subscribers such as GetCodeActivity and BindPhoneActivity
        // close themselves when the code is 11.
        EventBusUtils.sendEvent(new Event<>(eventCode));
        finish();
    }

    @Override
    public void getUserInfoError(String message) {
        // The screen stays open on failure, so the user can retry confirm or skip.
        dismissLoadingDialog();
        showTextToastShort(this, message);
    }
}
