/*
 * Drives the login screen through two third-party sign-ins against the mall server helpers. In the
 * WeChat test the sign-in yields an account with no phone, so the flow passes through phone
 * binding, SMS code entry and the invitation screen. In the QQ test the account already has a
 * phone and the login screen finishes with nothing further started. Each step waits with
 * Mall.idleUntil for the previous screen to start its next activity and gets the new screen from
 * screens.next. Both tests end by comparing the user id kept by UserInfoUtils with the server's
 * member.
 */
package com.app.nightmall.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.support.Apps;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Settle;
import com.app.nightmall.support.WeChat;
import com.app.nightmall.wxapi.WXEntryActivity;
import com.tencent.connect.common.AssistActivity;
import com.tencent.connect.common.Constants;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat login of a new account, which has no phone yet (bind one, then the invitation step,
 * skipped), and QQ login of an account that has one.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    /**
     * In JUnit a higher order puts a rule nearer the test, so Screens, left at its default order,
     * wraps Settle and finishes after it.
     */
    @Rule(order = 1) // inside Screens: the replies reach the screens before they close
    public final Settle settle = new Settle();

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void weChatLoginOfANewAccountBindsAPhone() throws Exception {
        LoginActivity login = screens.loginFromAppStart();
        Screens.agree(login);
        // WeChat is not installed yet, so this first tap only raises the not-installed toast and
        // starts nothing.
        login.findViewById(R.id.iv_login_wx).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registering the WeChat package with the shadow package manager lets the second tap hand
        // the request off instead of warning again.
        shadowOf(login.getPackageManager()).installPackage(weChat);
        login.findViewById(R.id.iv_login_wx).performClick();
        assertEquals("WeChat asked", "com.tencent.mm", shadowOf(login).getNextStartedActivity().getComponent().getPackageName());

        // nanoTime keeps the code unique per run, so the server makes a fresh account, whose union
        // id is checked at the end as "wx_" plus this code.
        String code = "wx" + System.nanoTime();
        screens.start(WXEntryActivity.class, WeChat.signIn(code));
        // The bind screen starts only after the server answers, so the wait polls with peek, which
        // leaves the intent queued for screens.next to take.
        Mall.idleUntil("the bind screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        BindPhoneActivity bind = screens.next(login, BindPhoneActivity.class);
        // A number no member has yet, so the binding creates the link rather than finding an
        // existing one.
        String phone = Mall.newPhone();
        ((EditText) bind.findViewById(R.id.et_phone)).setText(phone);
        bind.findViewById(R.id.tv_get_code).performClick();
        Mall.idleUntil("the code screen", () -> shadowOf(bind).peekNextStartedActivity() != null);
        GetCodeActivity getCode = screens.next(bind, GetCodeActivity.class);
        // The prompt must carry the number just typed, formatted through the same string resource.
        assertEquals(getCode.getString(R.string.code_prompt, phone), ((TextView) getCode.findViewById(R.id.tv_prompt)).getText().toString());
        EditText codeView = getCode.findViewById(R.id.et_code);
        codeView.setText(Mall.smsCode(phone));
        codeView.getText().delete(0, 1); // a digit taken back: the code is not sent
        getCode.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // With the full code typed again, the confirm tap now reaches the server instead of
        // stopping at the local check.
        codeView.setText(Mall.smsCode(phone));
        getCode.findViewById(R.id.tv_confirm).performClick();
        Mall.idleUntil("the invitation screen", () -> shadowOf(getCode).peekNextStartedActivity() != null);
        InvitationCodeActivity invitation = screens.next(getCode, InvitationCodeActivity.class);
        invitation.findViewById(R.id.tv_jump).performClick();
        // Skipping the invitation ends the flow; every screen of the chain, not only the last,
        // must then be finishing.
        Mall.idleUntil("the login to end", invitation::isFinishing);
        assertTrue(getCode.isFinishing() && bind.isFinishing() && login.isFinishing());

        JSONObject user = PhoneLoginTest.member(phone);
        // The server stores the WeChat code with a "wx_" prefix as the member's union id, which
        // ties the member found by phone to this sign-in.
        assertEquals("wx_" + code, user.getString("unionId"));
        assertEquals(user.getString("id"), UserInfoUtils.getUser_Id());
    }

    @Test
    public void qqLoginOfAnAccountWithAPhoneNeedsNoBinding() {
        // This device's QQ app is signed in as Amy (seeded member 3, who has a phone).
        RuntimeEnvironment.getApplication().getSharedPreferences("qq_standin", 0).edit()
                .putString(Constants.PARAM_OPEN_ID, "9C4D1E2F3A5B6C7D8E9F0A1B2C3D4E5F").commit();
        // The preference is written with commit, which returns only after the write, so it is in
        // place before the login screen starts.
        LoginActivity login = screens.loginFromAppStart();
        Screens.agree(login);
        Apps.installQq();
        login.findViewById(R.id.iv_login_qq).performClick();
        Intent request = shadowOf(login).getNextStartedActivity();
        // The QQ request is run by building AssistActivity from the started intent, and whatever
        // result it set is handed back to the login screen as though it had returned.
        AssistActivity qq = Robolectric.buildActivity(AssistActivity.class, request).create().get();
        shadowOf(login).receiveResult(request, shadowOf(qq).getResultCode(), shadowOf(qq).getResultIntent());
        Mall.idleUntil("the login to end", login::isFinishing);
        // No bind screen is started, because the account already has a phone.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("3", UserInfoUtils.getUser_Id());
    }
}
