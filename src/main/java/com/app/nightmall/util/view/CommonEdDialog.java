package com.app.nightmall.util.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.app.nightmall.R;

/**
 * A dialog asking for a whole number (layout dialog_common_ed). Cancel closes it; the ensure
 * listener decides itself whether to close it, reading the number with getEdNum().
 */
public class CommonEdDialog extends Dialog {
    private TextView tvTitle;
    private EditText etNum;
    private TextView tvEnsure;

    public CommonEdDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common_ed);
        tvTitle = findViewById(R.id.tv_hint_title);
        etNum = findViewById(R.id.et_ed_num);
        tvEnsure = findViewById(R.id.tv_ed_ensure);
        findViewById(R.id.tv_ed_cancel).setOnClickListener(v -> dismiss());
    }

    public void setHintTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnClickListenerEnsure(View.OnClickListener listener) {
        tvEnsure.setOnClickListener(listener);
    }

    /**
     * The typed number, or 0 when nothing is typed. The field takes at most five digits.
     */
    public int getEdNum() {
        String num = etNum.getText().toString().trim();
        return TextUtils.isEmpty(num) ? 0 : Integer.parseInt(num);
    }
}
