/*
 * Shows a page in a web view under a themed title bar, taking the title text and the address to
 * load from the launching intent's extras. Creation turns on immersive status-bar mode, inflates
 * the layout, binds the views and starts loading. It then pads and colors the title bar. The
 * activity's pause, resume and destroy events are passed on to the web view.
 */
package com.app.nightmall.module.message;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.view.TextWebView;
import com.app.nightmall.util.weight.SharedPreferencesUtils;

public class CommonDetailWebViewActivity extends BaseActivity {
    private ImageView ivBack;
    private TextView tvTitle;
    private TextWebView wbDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_common_detail);
        initView();
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        // The color comes from stored preferences, with a fallback; Color.parseColor throws
        // IllegalArgumentException if the stored string is not a valid color.
        String themeColor = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(themeColor));
        initData();
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        wbDetail = findViewById(R.id.wb_detail);
        ivBack.setOnClickListener(v -> finish());
        tvTitle.setText(getIntent().getStringExtra("title"));
        // The content extra is loaded as a URL, not rendered as inline HTML.
        wbDetail.loadUrl(getIntent().getStringExtra("content"));
    }

    private void initData() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        wbDetail.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        wbDetail.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wbDetail.onDestroy();
    }
}
