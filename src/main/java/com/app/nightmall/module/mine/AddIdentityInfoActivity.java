/*
 * Form for a real name and identity number. It works in add mode, or in edit mode when launched
 * with a non-empty "id" extra, in which case the name and idCard extras prefill the fields. Saving
 * trims both inputs, requires each, and then calls updateIdCardInfo with the stored id and
 * defaultType, or addIdCardInfo with type "0". Add or update success shows a toast and finishes
 * with result code 2; leaving by the title back button or the back key also sets code 2. The
 * default, delete and fetch callbacks of the shared contract do nothing here.
 */
package com.app.nightmall.module.mine;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.module.mine.bean.IdentityBean;
import com.app.nightmall.module.mine.contract.IdentityVerificationContract;
import com.app.nightmall.module.mine.model.IdentityVerificationModel;
import com.app.nightmall.module.mine.presenter.IdentityVerificationPresenter;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.weight.SharedPreferencesUtils;

public class AddIdentityInfoActivity extends BaseActivity implements View.OnClickListener, IdentityVerificationContract.View {
    IdentityVerificationPresenter verificationPresenter;
    private ImageView ivBack;
    private TextView tvTitle;
    private EditText etName;
    private EditText etId;
    private TextView tvSave;
    /**
     * Empty strings by default; replaced from the intent extras only in edit mode.
     */
    String id = "";
    String name = "";
    String idCard = "";
    String defaultType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_add_identiry);
        initView();
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        String ThemeColor = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(ThemeColor));
        verificationPresenter = new IdentityVerificationPresenter(new IdentityVerificationModel(), this);
        tvTitle.setText("实名认证");
        initData();
    }

    private void initData() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            id = getIntent().getStringExtra("id");
            name = getIntent().getStringExtra("name");
            idCard = getIntent().getStringExtra("idCard");
            // Not shown on screen; passed back unchanged on update, and null if the caller left
            // the extra out.
            defaultType = getIntent().getStringExtra("defaultType");
            etName.setText(name);
            etId.setText(idCard);
        }
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        etName = findViewById(R.id.et_name);
        etId = findViewById(R.id.et_Id);
        tvSave = findViewById(R.id.tv_save);
        ivBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        // The cast throws ClassCastException unless the save button's background is a
        // GradientDrawable.
        GradientDrawable myGrad = (GradientDrawable) tvSave.getBackground();
        myGrad.setColor(getResources().getColor(R.color.color_786BEC));
    }

    @Override
    public void defaultIdCardInfoSuccess(String data) {

    }

    @Override
    public void addIdCardInfoSuccess(String data) {
        showTextToastShort(this, "添加成功");
        setResult(2);
        finish();

    }

    @Override
    public void updateIdCardInfoSuccess(String data) {
        showTextToastShort(this, "修改成功");
        setResult(2);
        finish();
    }

    @Override
    public void deleteIdCardInfoSuccess(String data) {

    }

    @Override
    public void getIdCardInfoSuccess(IdentityBean identityBean) {

    }

    @Override
    public void onError(String msg) {
        showTextToastShort(this, msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                setResult(2);
                finish();
                break;
            case R.id.tv_save:
                // The id number is checked before the name, so when both are empty only the id
                // toast shows.
                idCard = etId.getText().toString().trim();
                name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(idCard)) {
                    showTextToastShort(this, "请输入身份证号");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    showTextToastShort(this, "请输入真实姓名");
                    return;
                }
                // Mode is tested on the intent extra, the same test initData uses, rather than on
                // the id field.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
                    verificationPresenter.updateIdCardInfo(id, name, idCard, defaultType);
                } else {
                    // New entries always send "0" as the third argument.
                    verificationPresenter.addIdCardInfo(name, idCard, "0");
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set before super handles the key, so leaving with the back key returns the
        // same code 2 as a successful save.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(2);
        }
        return super.onKeyDown(keyCode, event);
    }
}
