/*
 * Edits the user's nickname. The current name arrives as the "nickName" intent extra and is shown
 * in an editable field; on save, a non-empty trimmed name is sent to the personal-info presenter.
 * Success shows a toast, returns result code 2 and closes the screen, while failure shows the
 * returned message and keeps the screen open.
 */
package com.app.nightmall.module.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.module.mine.contract.PersonalInfoContract;
import com.app.nightmall.module.mine.model.PersonalInfoModel;
import com.app.nightmall.module.mine.presenter.PersonalInfoPresenter;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.weight.SharedPreferencesUtils;

/**
 * Description:修改用户昵称
 */

public class ChangeNickNameActivity extends BaseActivity implements View.OnClickListener, PersonalInfoContract.View {
    private ImageView ivBack;
    private TextView tvTitle, tvRight;
    private EditText etNickName;
    PersonalInfoPresenter personalInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_change_nick_name);
        initView();
        // The padding and theme tint both look up rl_title, so they run after setContentView has
        // inflated the layout.
        StatusCompatibilityUtil.setPaddingSmart(ChangeNickNameActivity.this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this);
        String themeColor = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(themeColor));
        tvTitle.setText("修改昵称");
        tvRight.setText("保存");
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing extra gives null, and setText(null) leaves the field empty.
        String nickName = intent.getStringExtra("nickName");
        etNickName.setText(nickName);
        // The presenter is created after the views and reports to the callbacks below.
        personalInfoPresenter = new PersonalInfoPresenter(new PersonalInfoModel(), this);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvRight = findViewById(R.id.tv_right);
        etNickName = findViewById(R.id.et_nick_name);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Whitespace-only input trims to empty and is refused with a toast.
                String name = etNickName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showTextToastShort(this, "昵称不能为空");
                    return;
                }
                // The new name goes in the fifth of eight arguments, and the other seven are
                // passed as empty strings.
                personalInfoPresenter.changeUserInfo("", "", "", "", name, "", "", "");
                break;
        }
    }

    @Override
    public void changeUserInfoSuccess(String result) {
        showTextToastShort(this, getString(R.string.changeNickNameSuccess));
        setResult(2);
        finish();
    }

    @Override
    public void changeUserInfoError(String result) {
        // The presenter's error text is shown as it is, and the screen stays open for another try.
        showTextToastShort(this, result);
    }

    @Override
    public void netError() {
        // Hides any loading dialog and shows the shared network-error string.
        dismissLoadingDialog();
        showTextToastShort(this, getString(R.string.netError));
    }
}
