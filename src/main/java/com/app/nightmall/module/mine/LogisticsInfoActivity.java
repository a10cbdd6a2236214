/*
 * Shows tracking for one order. It reads orderCode and expressCode from the launching intent,
 * fetches tracking entries for orderCode through LogisticsInfoPresenter, and displays expressCode
 * with a copy-to-clipboard button. The response is shown in one of two ways. If its first entry
 * has a website, a coloured link line is shown and the list is hidden, and tapping the line opens
 * that url. Otherwise all entries are listed in reverse order in a RecyclerView and the link line
 * is hidden.
 */
package com.app.nightmall.module.mine;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.module.mine.adapter.LogisticsAdapter;
import com.app.nightmall.module.mine.bean.LogisticsBean;
import com.app.nightmall.module.mine.model.LogisticsInfoModel;
import com.app.nightmall.module.mine.presenter.LogisticsInfoPresenter;
import com.app.nightmall.module.order.contract.LogisticsInfoContract;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.weight.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LogisticsInfoActivity extends BaseActivity implements View.OnClickListener, LogisticsInfoContract.View {

    private ImageView ivBack;
    private TextView tvTitle;
    private ImageView ivLogistics;
    private TextView tvLogistics;
    private TextView tvLogisticsNum;
    private ImageView ivCopy;
    private RecyclerView rvLogistics;

    /**
     * Filled once from the response and shared with LogisticsAdapter by reference.
     */
    private List<LogisticsBean.DataDTO> list = new ArrayList<>();
    private LogisticsAdapter logisticsAdapter;
    LogisticsInfoPresenter presenter;
    private String orderCode;
    private String expressCode;
    private ClipboardManager mClipboardManager;
    private ClipData mClipData;
    /**
     * Set only when the first response entry has a website. It stays null otherwise, so a tap on
     * tvWebsite then does nothing.
     */
    private String url;
    private TextView tvWebsite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_logistics);
        initView();
        StatusCompatibilityUtil. setPaddingSmart(this, findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        String colorStr = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(colorStr));
        // The clipboard service is fetched here for the copy button in onClick.
        mClipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        initView();
        initData();
        tvTitle.setText("物流信息");
    }

    private void initData() {
        orderCode = getIntent().getStringExtra("orderCode");
        expressCode = getIntent().getStringExtra("expressCode");
        presenter = new LogisticsInfoPresenter(new LogisticsInfoModel(), this);
        presenter.getLogisticsInfo(orderCode);
        // The express number shown is the one the caller passed in, independent of the fetch
        // result.
        tvLogisticsNum.setText(expressCode);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLogistics.setLayoutManager(manager);
        logisticsAdapter = new LogisticsAdapter(list);
        rvLogistics.setAdapter(logisticsAdapter);
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        ivLogistics = findViewById(R.id.iv_logistics);
        tvLogistics = findViewById(R.id.tv_logistics);
        tvLogisticsNum = findViewById(R.id.tv_logistics_num);
        ivCopy = findViewById(R.id.iv_copy);
        rvLogistics = findViewById(R.id.rv_logistics);
        ivBack.setOnClickListener(this);
        ivCopy.setOnClickListener(this);
        tvWebsite = (TextView) findViewById(R.id.tv_website);
        tvWebsite.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_copy:
                // An empty or missing express number shows a toast and leaves the clipboard
                // untouched.
                if (TextUtils.isEmpty(expressCode)) {
                    showTextToastShort(this, "快递单号不存在");
                    return;
                }
                // A plain-text clip labelled 快递单号 replaces the current primary clip.
                mClipData = ClipData.newPlainText("快递单号", expressCode);
                mClipboardManager.setPrimaryClip(mClipData);
                showTextToastShort(this, "复制成功");
                break;

            case R.id.tv_website:
                if (url == null || TextUtils.isEmpty(url)) {
                    return;
                }
                 Intent intent = new Intent();
                // This string is Intent.ACTION_VIEW, so the system picks an app to open the url.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                // If no app can handle the uri, ActivityNotFoundException is caught and only its
                // stack trace is printed, so the tap has no visible effect.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void getLogisticsInfoSuccess(LogisticsBean logisticsBean) {

        // The website branch needs a non-empty data list and a non-empty website on the first
        // entry. In that case none of the entries are listed.
        if (!logisticsBean.getData().isEmpty() && !TextUtils.isEmpty(logisticsBean.getData().get(0).getWebsite())) {
            url = logisticsBean.getData().get(0).getWebsite();
            String msg1 = "详细物流信息前往" + url + "查看";
            SpannableString spannableString = new SpannableString(msg1);
            // Colours just the url. The prefix 详细物流信息前往 is 8 characters and the suffix 查看 is 2, so
            // for a 10-character url the text is 20 long and the span covers 8 to 18.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0E8EFE")), 8, spannableString.length() - 2,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvWebsite.setText(spannableString);
            rvLogistics.setVisibility(View.GONE);
        } else {
            list.addAll(logisticsBean.getData());
            // Reverses the whole list. Since the list starts empty and is filled only once, this
            // simply flips the response order: entries A, B, C display as C, B, A.
            Collections.reverse(list);
            logisticsAdapter.notifyDataSetChanged();
            tvWebsite.setVisibility(View.GONE);
        }
    }

    @Override
    public void netError() {
        dismissLoadingDialog();
        showTextToastShort(this, getString(R.string.netError));
    }

    @Override
    public void getLogisticsInfoError(String msg) {
        dismissLoadingDialog();
        showTextToastShort(this, msg);
    }
}
