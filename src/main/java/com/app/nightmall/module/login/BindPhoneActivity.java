/*
 * Collects a phone number and country for binding, asks the MobileCodePresenter for an SMS code,
 * and on success opens GetCodeActivity with the number and country id. The get-code button is grey
 * and unclickable while the trimmed number is empty, and a text watcher keeps it in step with the
 * field. A country popup rewrites countryId and the prefix label. The screen stays open after
 * handing off and closes only when EventBus delivers event code 11, posted by GetCodeActivity
 * directly or through InvitationCodeActivity.
 */
package com.app.nightmall.module.login;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.module.login.bean.CodeBean;
import com.app.nightmall.module.login.bean.CountryBean;
import com.app.nightmall.module.login.bean.UserInfoBean;
import com.app.nightmall.module.login.contract.MobileCodeContract;
import com.app.nightmall.module.login.contract.UserInfoContract;
import com.app.nightmall.module.login.model.MobileCodeModel;
import com.app.nightmall.module.login.model.UserInfoModel;
import com.app.nightmall.module.login.presenter.MobileCodePresenter;
import com.app.nightmall.module.login.presenter.UserInfoPresenter;
import com.app.nightmall.util.event.BindEventBus;
import com.app.nightmall.util.event.Event;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.view.CustomPopupWindow;
import com.app.nightmall.wxapi.WXEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener, MobileCodeContract.View, UserInfoContract.View {

    MobileCodePresenter presenter;
    private ImageView ivBack;
    private TextView tvPrompt;
    private EditText etPhone;
    private TextView tvGetCode;
    /**
     * Holds the number captured when get-code is tapped; getCodeSuccess forwards this value, so
     * later edits to the field do not change what is passed on.
     */
    private String tel;
    /**
     * Defaults to "1", the id of the first popup entry (+86), so a code can be requested without
     * opening the popup.
     */
    private String countryId = "1";
    private TextView tvOpinionCity;
    /**
     * Created so the activity can serve as a UserInfoContract.View; its callbacks here do nothing.
     */
    UserInfoPresenter infoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_bind_phone);
        initView();
        StatusCompatibilityUtil.setPaddingSmart(getApplicationContext(), findViewById(R.id.rl_title));
        StatusCompatibilityUtil.darkMode(this, true);
        presenter = new MobileCodePresenter(new MobileCodeModel(), this);
        infoPresenter = new UserInfoPresenter(new UserInfoModel(), this);
        // setClickable(false) comes after initView, whose setOnClickListener call marks the view
        // clickable, so the button starts disabled as well as grey.
        GradientDrawable myGrad = (GradientDrawable) tvGetCode.getBackground();
        myGrad.setColor(getResources().getColor(R.color.color_d5d5d5));
        tvGetCode.setClickable(false);
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvPrompt = (TextView) findViewById(R.id.tv_prompt);
        etPhone = (EditText) findViewById(R.id.et_phone);
        tvGetCode = (TextView) findViewById(R.id.tv_get_code);
        tvOpinionCity = (TextView) findViewById(R.id.tv_opinion_city);
        tvGetCode.setOnClickListener(this);
        tvOpinionCity.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Checks the field's current text rather than the callback argument, and because
                // it trims, a field holding only spaces still counts as empty.
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    GradientDrawable myGrad = (GradientDrawable) tvGetCode.getBackground();
                    myGrad.setColor(getResources().getColor(R.color.color_d5d5d5));
                    tvGetCode.setClickable(false);
                } else {
                    GradientDrawable myGrad = (GradientDrawable) tvGetCode.getBackground();
                    myGrad.setColor(getResources().getColor(R.color.color_786BEC));
                    tvGetCode.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_get_code) {
            // Trimmed before both the empty check and the request, so spaces around the number are
            // never sent.
            tel = etPhone.getText().toString().trim();
            // Shows a toast and stops when the number is empty, so no request is made.
            if (TextUtils.isEmpty(tel)) {
                showTextToastShort(this, "请输入手机号码");
                return;
            }
            presenter.getCode(tel, countryId);
        } else if (id == R.id.tv_opinion_city) {
            showCityList();
        }
    }

    private void showCityList() {
        // Builds a new bottom popup on each tap; the list holds two fixed entries, each with a
        // display name, an id and a dialling prefix.
        CustomPopupWindow customPopupWindow = new CustomPopupWindow.Builder(this)
                .setContentView(R.layout.layout_opinion_country)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.Popupwindow)
                .build();
        // Anchored to the decor view at the bottom with zero offsets, at full width and content
        // height.
        customPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        customPopupWindow.getItemView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customPopupWindow.dismiss();
            }
        });
        RecyclerView rvCountry = (RecyclerView) customPopupWindow.getItemView(R.id.rv_country);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCountry.setLayoutManager(linearLayoutManager);
        List<CountryBean> countryBeanList = new ArrayList<>();
        countryBeanList.add(new CountryBean("中国", "1", "+86"));
        countryBeanList.add(new CountryBean("日本", "2", "+81"));
        BaseQuickAdapter adapter = new BaseQuickAdapter<CountryBean, BaseViewHolder>(R.layout.item_drap_country, countryBeanList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, CountryBean countryBean) {
                baseViewHolder.setText(R.id.tv_country, countryBean.getCityName());
                baseViewHolder.setText(R.id.tv_num, countryBean.getCityNum());
            }
        };
        rvCountry.setAdapter(adapter);
        // Picking a row copies that entry's id into countryId and shows its prefix, then closes
        // the popup; for example, the second row sets countryId to "2" and the label to +81.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            countryId = countryBeanList.get(i).getCityId();
            tvOpinionCity.setText(countryBeanList.get(i).getCityNum());
            customPopupWindow.dismiss();
        });
    }

    @Override
    public void getCodeSuccess(CodeBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("tel", tel);
        bundle.putString("countryId", countryId);
        readyGo(GetCodeActivity.class, bundle);
    }

    @Override
    public void getCodeError(String error) {
        showTextToastShort(this, error);
    }

    @Override
    public void netError() {
        // Dismisses any loading dialog before reporting the failure.
        dismissLoadingDialog();
        showTextToastShort(this, getString(R.string.netError));
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean bean) {
    }

    @Override
    public void getUserInfoError(String message) {
    }

    //接收EventBus 判断分支
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBindPhone(Event<WXEntity> event) {
        // Only code 11 is acted on; other event codes fall through the switch with no effect.
        switch (event.getCode()) {
            case 11:
                finish();
                break;
        }
    }
}
