/*
 * Shows a titled web page of rules or agreements, or a single announcement, depending on the
 * launch extras, and in one mode it hosts the account-cancellation entry point. initData picks the
 * mode: a "type" extra sets a fixed title and asks InstructionPresenter for that document, and
 * otherwise an "id" extra requests an announcement. The presenter answers through
 * getInstructionSuccess or announceDetailInfoSuccess, which choose which InstructionBean field
 * feeds the TextWebView. For type "8", the cancel button is recolored by the agreement checkbox
 * and proceeds only when the box is ticked: it first asks the server about pending orders, then
 * offers CancelAccountActivity.
 */
package com.app.nightmall.module.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.app.nightmall.R;
import com.app.nightmall.base.BaseActivity;
import com.app.nightmall.base.ConstantUtils;
import com.app.nightmall.base.StatusCode;
import com.app.nightmall.base.StringCallBack;
import com.app.nightmall.module.home.bean.InstructionBean;
import com.app.nightmall.module.home.contract.InstructionContract;
import com.app.nightmall.module.home.model.InstructionModel;
import com.app.nightmall.module.home.presenter.InstructionPresenter;
import com.app.nightmall.module.mine.CancelAccountActivity;
import com.app.nightmall.util.screemutils.StatusCompatibilityUtil;
import com.app.nightmall.util.view.CustomAlertDialog;
import com.app.nightmall.util.view.TextWebView;
import com.app.nightmall.util.weight.DateUtils;
import com.app.nightmall.util.weight.SharedPreferencesUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class InstructionsActivity extends BaseActivity implements View.OnClickListener, InstructionContract.View {
    InstructionPresenter presenter;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvInstructTitle;
    private TextView tvTime;
    private TextWebView webView;
    private Group group5;
    private Group group4;
    /**
     * Launch extra kept so getInstructionSuccess can pick the response field; it stays null when
     * the activity was opened with an id.
     */
    private String type;
    private String url = "";
    private CheckBox checkbox;
    /**
     * The cancel button's own background, recolored in place when the checkbox changes; the cast
     * in initView requires the layout to give that view a GradientDrawable background.
     */
    private GradientDrawable gradientDrawable;
    private TextView tvCancelAccount;

    private TextView tvAuthor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusCompatibilityUtil.immersive(this);
        setContentView(R.layout.activity_instructions);
        //适配状态栏  设置布局的paddingTop值是状态栏的高度
        StatusCompatibilityUtil.setPaddingSmart(this, findViewById(R.id.rl_title));
        //设置状态栏darkMode 状态栏字体为黑色
        StatusCompatibilityUtil.darkMode(this, true);
        // The theme color comes from preferences with a light blue default; Color.parseColor
        // throws IllegalArgumentException if the stored string is not a valid color.
        String ThemeColor = (String) SharedPreferencesUtils.get(ConstantUtils.ThemeColor, "#C1DEF9");
        findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor(ThemeColor));
        // The presenter must exist before initData, which calls it right away.
        presenter = new InstructionPresenter(new InstructionModel(), this);
        initView();
        initClick();
        initData();
    }

    private void initData() {
        // The loading dialog opens before the request; each of the four presenter callbacks below
        // dismisses it.
        showLoadingDialog();
        if (getIntent().getStringExtra("type") != null) {
            // Both optional groups are hidden in type mode; only type "8" (cancel account) shows
            // group4 again, and group5 is shown only in announcement mode.
            group5.setVisibility(View.GONE);
            group4.setVisibility(View.GONE);
            type = getIntent().getStringExtra("type");
            // Types "1" to "8" map to fixed titles: VIP card, guarantee, points rules, returns,
            // user agreement, privacy policy, cancellation notice and cancel account; any other
            // value sets no title but is still sent to the presenter.
            if (type.equals("1")) {
                tvTitle.setText("开卡领取VIP");
            } else if (type.equals("2")) {
                tvTitle.setText("保障说明");
            } else if (type.equals("3")) {
                tvTitle.setText("积分规则");
            } else if (type.equals("4")) {
                tvTitle.setText("退换货说明");
            } else if (type.equals("5")) {
                tvTitle.setText("用户协议");
            } else if (type.equals("6")) {
                tvTitle.setText("隐私政策");
            } else if (type.equals("7")) {
                tvTitle.setText("注销账号须知");
            }else if (type.equals("8")) {
                tvTitle.setText("注销账号");
                group4.setVisibility(View.VISIBLE);
            }

            presenter.getInstructionInfo(type);
        } else if (getIntent().getStringExtra("id") != null) {
            group5.setVisibility(View.VISIBLE);
            presenter.announceDetailInfo(getIntent().getStringExtra("id"));
        }
    }


    private void initClick() {
        ivBack.setOnClickListener(this);
        tvCancelAccount.setOnClickListener(this);
        // Ticked uses the accent color and unticked grey; the color is only visual, because
        // onClick checks isChecked itself before doing anything.
        checkbox.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                gradientDrawable.setColor(getResources().getColor(R.color.color_786BEC));
            } else {
                gradientDrawable.setColor(getResources().getColor(R.color.ccc));
            }
        });
    }

    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvInstructTitle = findViewById(R.id.tv_instruct_title);
        tvAuthor = findViewById(R.id.tv_author);
        tvTime = findViewById(R.id.tv_time);
        webView = findViewById(R.id.web_img);
        group5 = findViewById(R.id.group5);
        group4 = findViewById(R.id.group4);
        checkbox = findViewById(R.id.checkbox);
        tvCancelAccount = findViewById(R.id.tv_cancel_account);
        tvCancelAccount.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        gradientDrawable = (GradientDrawable) tvCancelAccount.getBackground();
        // Starting grey matches the checkbox, which begins unticked.
        gradientDrawable.setColor(getResources().getColor(R.color.ccc));


        String centent = "申请注销账号即表示您自愿放弃账号内所有虚拟资产并同意《夜市APP账号注销须知》";
        SpannableString spannableString = new SpannableString(centent);
        // The linked title opens another instance of this activity with type "7", the cancellation
        // notice, on top of the current one.
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "7");
                readyGo(InstructionsActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#0173D6"));
                ds.setUnderlineText(false);
            }
        };
        // the last 13 characters are the linked notice title
        spannableString.setSpan(clickSpan, spannableString.length() - 13, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        checkbox.setText(spannableString);
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the span is only
        // styled.
        checkbox.setMovementMethod(LinkMovementMethod.getInstance());
        checkbox.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                gradientDrawable.setColor(getResources().getColor(R.color.color_786BEC));
            } else {
                gradientDrawable.setColor(getResources().getColor(R.color.ccc));
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_cancel_account:
                // When the box is unticked, a toast is shown and nothing is sent to the server.
                if (!checkbox.isChecked()) {
                    showTextToastShort(this, "请认真阅读并勾选注销须知");
                    return;
                }
                AuthUserInfo();
                break;
        }
    }

    private void AuthUserInfo() {
        // Asks the server whether cancellation may go ahead; a success code with data "true" leads
        // to the identity-verification prompt, and any other data value to the unfinished-orders
        // message.
        OkGo.<String>get("https://service.nightmall.example/nightMall/appApi/order/pending")
                .execute(new StringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jb = null;
                        String message = "";
                        try {
                            jb = new JSONObject(response.body());
                            // optString returns an empty string when "message" is missing, so the
                            // toast for a non-success code can be blank.
                            message = jb.optString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showTextToastShort(InstructionsActivity.this, getString(R.string.netError));
                        }
                        // jb stays null when the body is not valid JSON. In that case only the
                        // network error toast is shown.
                        if (jb != null) {
                            // optInt yields 0 when "code" is missing, and any value other than
                            // StatusCode.REQUEST_SUCCESS falls to the message toast.
                            if (StatusCode.REQUEST_SUCCESS == jb.optInt("code")) {
                                // data is compared as text: a JSON boolean true also reads as
                                // "true" through optString, while a missing field reads as "" and
                                // selects the failure dialog.
                                if ("true".equals(jb.optString("data"))) {
                                    showPrompt(true);
                                } else {
                                    showPrompt(false);
                                }

                            } else {
                                showTextToastShort(InstructionsActivity.this, message);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showTextToastShort(InstructionsActivity.this, getString(R.string.netError));
                    }
                });

    }

    /**
     * With flag true the dialog shows cancel and confirm and hides OK, with the verification
     * notice; with flag false it shows only OK, with the unfinished-orders text. All three
     * listeners are attached either way, since a hidden button cannot be tapped.
     */
    private void showPrompt(boolean flag) {
        CustomAlertDialog dialog = new CustomAlertDialog(InstructionsActivity.this,
                R.layout.layout_common_dialog_01);
        if (flag) {

            dialog.getItemView(R.id.tv_cancel).setVisibility(View.VISIBLE);
            dialog.getItemView(R.id.tv_confirm).setVisibility(View.VISIBLE);
            dialog.getItemView(R.id.tv_ok).setVisibility(View.GONE);
            TextView tvTitle = (TextView) dialog.getItemView(R.id.tv_title);
            tvTitle.setText("请在注销账号前确认");
            TextView tvContent = (TextView) dialog.getItemView(R.id.tv_content);
            tvContent.setText("为保障您的信息安全，将进入身份验证流程。");
        } else {
            dialog.getItemView(R.id.tv_cancel).setVisibility(View.GONE);
            dialog.getItemView(R.id.tv_confirm).setVisibility(View.GONE);
            dialog.getItemView(R.id.tv_ok).setVisibility(View.VISIBLE);
            TextView tvTitle = (TextView) dialog.getItemView(R.id.tv_title);
            tvTitle.setText("注销失败");
            TextView tvContent = (TextView) dialog.getItemView(R.id.tv_content);
            tvContent.setText("您有未完成的订单，请处理完成后再次注销账号。");
        }


        dialog.getItemView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getItemView(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // OK closes both the dialog and this screen.
                dialog.dismiss();
                finish();

            }
        });
        dialog.getItemView(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Started with request code 1; onActivityResult finishes this screen when the
                // returned result code is 1.
                readyGoForResult(CancelAccountActivity.class, 1);

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The web view's pause, resume and destroy calls follow the activity's own lifecycle.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode, so any started activity that returns 1
        // closes this screen.
        if (resultCode==1){

            finish();
        }
    }

    @Override
    public void getInstructionSuccess(InstructionBean bean) {
        dismissLoadingDialog();
        // Types "1", "5" and "6" take their toolbar title from the response, replacing the fixed
        // one set in initData. "2" and "3" load their own fields, and "4", "7" and "8" load detail
        // like the first group but keep the fixed title.
        if (type.equals("1") || type.equals("5") || type.equals("6")) {
            tvTitle.setText(bean.data.getTitle());
            webView.loadUrl(bean.data.getDetail());
        } else if (type.equals("2")) {

            webView.loadUrl(bean.data.getService());
        } else if (type.equals("3")) {

            webView.loadUrl(bean.data.getCreditsRule());
        } else if (type.equals("4")||type.equals("7")||type.equals("8")) {
            webView.loadUrl(bean.data.getDetail());
        }


    }

    @Override
    public void announceDetailInfoSuccess(InstructionBean bean) {
        tvTitle.setText("夜市公告");
        dismissLoadingDialog();
        tvInstructTitle.setText(bean.data.getAnnouncementTitle());
        try {
            // updateTime is shown as year-month-day hour:minute; on a ParseException the time text
            // is left as it was.
            tvTime.setText(DateUtils.longToString(bean.data.getUpdateTime(), "yyyy-MM-dd HH:mm"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvAuthor.setText(bean.data.getUpdateUserName());
        webView.loadUrl(bean.data.getContent());
    }

    @Override
    public void getInstructionError(String message) {
        // An error only closes the loading dialog and shows no message, unlike netError, which
        // also shows a network toast.
        dismissLoadingDialog();
    }

    @Override
    public void netError() {
        dismissLoadingDialog();
        showTextToastShort(this, getString(R.string.netError));

    }
}
