/*
 * Runs phone and SMS code login from the app's start through the Screens rule, which builds each
 * screen from the intent the previous one started and closes them all afterwards. A new user on a
 * Japanese number requests a code, logs in, is refused a bad invitation code and accepted with a
 * good one. The member store and the locally saved user are then checked. A second test walks the
 * input checks in order: no phone, no code, wrong code, right code. A known member ends the login
 * without the invitation screen.
 */
package com.app.nightmall.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.app.nightmall.R;
import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Settle;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Login by phone and SMS code from the app's start, a new user's invitation code, and the
 * checks on the way (agreement, phone, code).
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {
    @Rule(order = 1) // inside Screens: the replies reach the screens before they close
    public final Settle settle = new Settle();

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void newUserLogsInByPhoneAndEntersAnInvitationCode() throws Exception {
        LoginActivity login = screens.loginFromAppStart();
        login.findViewById(R.id.iv_login_phone).performClick();
        // Without the agreement ticked, the phone login icon only toasts and starts no screen.
        assertEquals("请认真阅读并勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        Screens.agree(login);
        login.findViewById(R.id.iv_login_phone).performClick();
        RegisterActivity register = screens.next(login, RegisterActivity.class);

        Screens.pickCountry(register, 1);
        // Row 1 of the country list sets the prefix to +81.
        assertEquals("+81", ((TextView) register.findViewById(R.id.tv_opinion_city)).getText().toString());
        // The first three characters of Mall.newPhone are replaced by 090, keeping its length.
        String phone = "090" + Mall.newPhone().substring(3);
        ((EditText) register.findViewById(R.id.et_phone)).setText(phone);
        TextView getCode = register.findViewById(R.id.tv_code);
        getCode.performClick();
        Mall.idleUntil("the countdown", () -> getCode.getText().toString().startsWith("重新发送"));
        // While the countdown runs the button is not clickable, so a second request cannot be
        // sent.
        assertFalse("no second code during the countdown", getCode.isClickable());
        ((EditText) register.findViewById(R.id.et_code)).setText(Mall.smsCode(phone));
        register.findViewById(R.id.tv_login).performClick();
        // The login reply arrives later, so the test waits until the register screen has started
        // the invitation screen.
        Mall.idleUntil("the invitation screen", () -> shadowOf(register).peekNextStartedActivity() != null);
        InvitationCodeActivity invitation = screens.next(register, InvitationCodeActivity.class);

        EditText code = invitation.findViewById(R.id.et_invitation_code);
        code.setText("NM9999");
        invitation.findViewById(R.id.tv_confirm).performClick();
        // NM9999 is refused with a toast and the screen stays open for another try.
        Mall.idleUntil("the refusal", () -> "邀请码无效".equals(ShadowToast.getTextOfLatestToast()));
        code.setText("NM0001");
        invitation.findViewById(R.id.tv_confirm).performClick();
        Mall.idleUntil("the login to end", invitation::isFinishing);
        // Accepting the code finishes the whole chain: invitation, register and login screens.
        assertTrue(register.isFinishing() && login.isFinishing());

        // The stored member must carry inviter id "1", country "2" after picking row 1,
        // newUserFlag "false", and the same id and invitation code the app saved locally.
        JSONObject user = member(phone);
        assertEquals("1", user.getString("supMemberId"));
        assertEquals("2", user.getString("country"));
        assertEquals("false", user.getString("newUserFlag"));
        assertEquals(user.getString("id"), UserInfoUtils.getUser_Id());
        assertEquals(user.getString("myInvitationCode"), UserInfoUtils.getUser_InvitationCode());
        BottomNavigationView nav = screens.main.findViewById(R.id.bottomNavigationView);
        nav.findViewById(R.id.navigation_my).performClick();
        // Once logged in, the Mine tab selects without starting the login screen.
        assertEquals("the Mine tab opens without login", R.id.navigation_my, nav.getSelectedItemId());
        assertNull(shadowOf(screens.main).getNextStartedActivity());
    }

    @Test
    public void codeLoginChecksPhoneAndCode() {
        LoginActivity login = screens.loginFromAppStart();
        Screens.agree(login);
        login.findViewById(R.id.iv_login_phone).performClick();
        RegisterActivity register = screens.next(login, RegisterActivity.class);
        TextView getCode = register.findViewById(R.id.tv_code);

        getCode.performClick();
        // With the phone empty, both the code button and the login button stop at the same phone
        // toast.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        register.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        String phone = "13800000002";
        ((EditText) register.findViewById(R.id.et_phone)).setText(phone);
        register.findViewById(R.id.tv_login).performClick();
        // With a phone but no code, login stops at the code toast before any request.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        getCode.performClick();
        Mall.idleUntil("the countdown", () -> getCode.getText().toString().startsWith("重新发送"));

        String right = Mall.smsCode(phone);
        ((EditText) register.findViewById(R.id.et_code)).setText(right.equals("000000") ? "111111" : "000000");
        register.findViewById(R.id.tv_login).performClick();
        Mall.idleUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        // A refused code saves no user, so the stored user id stays empty.
        assertEquals("", UserInfoUtils.getUser_Id());

        ((EditText) register.findViewById(R.id.et_code)).setText(right);
        register.findViewById(R.id.tv_login).performClick();
        Mall.idleUntil("the login to end", register::isFinishing);
        // 13800000002 is already a member, so login ends here with user id "2" and no invitation
        // screen.
        assertNull("a known user is not asked for an invitation code", shadowOf(register).getNextStartedActivity());
        assertEquals("2", UserInfoUtils.getUser_Id());
        assertTrue(login.isFinishing());
    }

    /**
     * Finds the stored member whose mobile equals the phone by scanning the member store's JSON
     * array, and throws AssertionError if none matches.
     */
    static JSONObject member(String phone) throws Exception {
        JSONArray all = new JSONArray(Mall.store("member"));
        for (int i = 0; i < all.length(); i++) {
            if (phone.equals(all.getJSONObject(i).optString("mobile"))) {
                return all.getJSONObject(i);
            }
        }
        throw new AssertionError("no member with phone " + phone);
    }
}
