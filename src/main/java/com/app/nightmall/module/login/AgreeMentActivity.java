/*
 * Shows the agreement text: on create it applies the immersive status-bar setup and the stored
 * theme colour to the title bar, then fills the content view from the agreement JSON, and tapping
 * back closes the screen.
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

public class AgreeMentActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvContent;
    private ImageView ivBack;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_agreen);
        initView();
        StatusCompatibilityUtil.setPaddingSmart(getApplicationContext(), findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        // Falls back to #C1DEF9 when no theme colour is stored; the stored value must be a string
        // that Color.parseColor accepts.
        String color = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(color));
        initData();
    }
    private void initData() {
        String agreen = GetJsonDataUtil.getJson(this, "agreement.json");
        try {
            JSONObject jsonObject = new JSONObject(agreen);
            // optString yields an empty string when the key is absent, and on a parse failure the
            // content view keeps its layout text.
            tvContent.setText(jsonObject.optString("agreenment"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.agreen);
        ivBack.setOnClickListener(this);
        tvContent =findViewById(R.id.tv_content);
    }

    /**
     * Only the back icon is registered with this listener, so any click here finishes the
     * activity.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
