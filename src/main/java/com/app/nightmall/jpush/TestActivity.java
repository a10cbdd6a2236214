/*
 * Shows one full-screen text view that describes the intent which opened this activity. It reads
 * the push title, alert and extra strings from the intent extras and prints all three. Without
 * extras each prints as null, and without an intent the fixed label stays.
 */
package com.app.nightmall.jpush;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

public class TestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tv = new TextView(this);
         String extra;
        String title = null;
        String content =null;
        tv.setText("用户自定义打开的Activity");
        if (null != getIntent()) {
            Bundle bundle = getIntent().getExtras();
            if (null != bundle) {
                title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                content = bundle.getString("cn.jpush.android.ALERT");
                extra = bundle.getString("cn.jpush.android.EXTRA");
            } else {
                extra = null;
            }
            tv.setText("Title : " + title + "  Content : " + content + "EXTRA : " + extra);
        }

        // addContentView is called without an earlier setContentView, so the text view is the only
        // content.
        this.addContentView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

}
