// Stand-in for VerificationCodeView (com.jyn.vcview), which no registry serves: a digits-only input of
// a fixed length (android:maxLength in the layout, else 6) that reports each change and the full code.
package com.jyn.vcview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

/**
 * Unlike the library's view, which is a row of one-digit boxes whose count comes from its own
 * attribute, this stub is a single EditText whose length comes from android:maxLength, with 6 as
 * the default.
 */
public class VerificationCodeView extends EditText {

    public interface OnCodeFinishListener {
        void onTextChange(View view, String content);

        void onComplete(View view, String content);
    }

    private OnCodeFinishListener listener;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final int length = attrs == null ? 6
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 6);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) return;
                String code = s.toString();
                listener.onTextChange(VerificationCodeView.this, code);
                if (code.length() == length) listener.onComplete(VerificationCodeView.this, code);
            }
        });
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.listener = listener;
    }
}
