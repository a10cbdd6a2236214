/*
 * Shows the privacy policy text, read from agreement.json through GetJsonDataUtil, under a title
 * bar tinted with the stored theme colour.
 */
package com.app.nightmall.module.login;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.util.pickerview.GetJsonDataUtil;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.weight.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 隐私政策
 */
public class PrivacyPolicyActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_privacy);
        initView();
        StatusCompatibilityUtil.setPaddingSmart(getApplicationContext(), findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        // Uses the stored theme colour, or "#C1DEF9" when none is saved; Color.parseColor throws
        // IllegalArgumentException if the stored value is not a valid colour string.
        String theme = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(theme));
        // Must run after initView, because initData writes into tvContent.
        initData();
    }

    private void initData() {
        String json = GetJsonDataUtil.getJson(this, "agreement.json");
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optString returns "" when the "private_polity" key is missing; a JSONException
            // leaves the layout's text unchanged.
            tvContent.setText(jsonObject.optString("private_polity"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        ivBack.setOnClickListener(this);
        tvTitle.setText(R.string.privacy);
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    public void onClick(View v) {
        // Only ivBack registers this listener, so any click here means back.
        finish();
    }
}
