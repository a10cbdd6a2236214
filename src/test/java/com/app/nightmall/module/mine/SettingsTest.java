/*
 * Tests of the settings screen for a logged-in member. The first clears the cache, opens the about
 * page and logs out, then checks that the stored user is emptied and MainActivity falls back to
 * Home. The second closes the account. It is refused while the member has an open order, and
 * passes once that order is gone and the right SMS code is given. Each test keeps the MainActivity
 * behind the Mine tab to check which fragment shows at the end.
 */
package com.app.nightmall.module.mine;

import static com.app.nightmall.module.mine.MineUi.*;
import static com.app.nightmall.support.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.app.nightmall.MainActivity;
import com.app.nightmall.R;
import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.module.home.HomeFragment;
import com.app.nightmall.module.home.InstructionsActivity;
import com.app.nightmall.module.login.LoginActivity;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Session;
import com.app.nightmall.support.Settle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The settings: cache, text pages, logout and closing the account. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public final Settle settle = new Settle();


    @Test
    public void userClearsCacheOpensPagesAndLogsOut() throws Exception {
        Session.login(Mall.newPhone());
        // A 300 KB file in the cache makes the shown cache size change when it is cleared.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk");
        Files.write(junk.toPath(), new byte[300 * 1024]);
        View mine = mineTab();
        // The tab's context is the MainActivity mineTab built; it is kept to check the fragments
        // after logout.
        MainActivity main = (MainActivity) mine.getContext();
        mine.findViewById(R.id.iv_setting).performClick();
        SettingActivity setting = open(SettingActivity.class).get();
        String before = text(setting, R.id.tv_memory);
        setting.findViewById(R.id.ll_clear_memory).performClick();
        assertFalse(junk.exists());
        assertNotEquals(before, text(setting, R.id.tv_memory));

        setting.findViewById(R.id.ll_about_ours).performClick();
        // The about page is started with the type extra 6.
        assertEquals("6", started().intent.getStringExtra("type"));

        setting.findViewById(R.id.tv_logout).performClick(); // the customer service signs out first
        // Logout finishes settings when done and empties the stored user id and token.
        Mall.idleUntil("the logout", setting::isFinishing);
        assertEquals("", UserInfoUtils.getUser_Id());
        assertEquals("", UserInfoUtils.getUserToken());
        // After logout MainActivity hides Mine and shows Home; tapping Mine again then starts the
        // login screen.
        Mall.idleUntil("Home shown", () -> !fragment(main, HomeFragment.class).isHidden() && fragment(main, MineFragment.class).isHidden());
        main.findViewById(R.id.navigation_my).performClick();
        assertEquals("Mine asks for a login", LoginActivity.class.getName(), started().intent.getComponent().getClassName());
    }

    @Test
    public void userClosesAccountOnlyWithoutOpenOrdersAndWithTheSmsCode() throws Exception {
        String phone = Mall.newPhone();
        // Login's result carries the member id, used to own the seeded order.
        String me = Session.login(phone).getData().getId();
        // Saved so the open order can be removed later by restoring the store.
        String orders = Mall.store("orders");
        // An order in status 201 counts as open and must block the closing.
        Mall.add("orders", "{id:'o" + me + "',memberId:'" + me + "',status:'201'}");
        View mine = mineTab();
        MainActivity main = (MainActivity) mine.getContext();
        mine.findViewById(R.id.iv_setting).performClick();
        SettingActivity setting = open(SettingActivity.class).get();
        setting.findViewById(R.id.ll_cancel_account).performClick();
        InstructionsActivity notice = open(InstructionsActivity.class).get();
        notice.findViewById(R.id.tv_cancel_account).performClick();
        // Without the notice ticked, the button gives only a toast.
        assertEquals("请认真阅读并勾选注销须知", toast());
        ((CheckBox) notice.findViewById(R.id.checkbox)).setChecked(true);
        notice.findViewById(R.id.tv_cancel_account).performClick();
        // The server refuses: the dialog's title is 注销失败, and its OK closes the notice screen.
        Dialog refused = dialog(R.id.tv_title);
        assertEquals("注销失败", text(refused.getWindow().getDecorView(), R.id.tv_title));
        refused.findViewById(R.id.tv_ok).performClick();
        assertTrue(notice.isFinishing());

        // Restoring the saved orders removes the seeded one, leaving no open order.
        Mall.store("orders", orders); // the order done: no open orders left
        setting.findViewById(R.id.ll_cancel_account).performClick();
        notice = open(InstructionsActivity.class).get();
        ((CheckBox) notice.findViewById(R.id.checkbox)).setChecked(true);
        notice.findViewById(R.id.tv_cancel_account).performClick();
        Dialog go = dialog(R.id.tv_title);
        // Now a confirmation dialog appears instead; confirming starts the code check screen.
        assertEquals("请在注销账号前确认", text(go.getWindow().getDecorView(), R.id.tv_title));
        go.findViewById(R.id.tv_confirm).performClick();
        CancelAccountActivity check = open(CancelAccountActivity.class).get();
        // The phone is filled in from the logged-in user.
        shows("the phone", check.findViewById(R.id.et_phone), phone);
        check.findViewById(R.id.tv_code).performClick();
        // Waits for both a stored code and the button's resend countdown, so the send has
        // completed.
        Mall.idleUntil("the SMS", () -> Mall.smsCode(phone) != null && text(check, R.id.tv_code).startsWith("重新发送"));
        String code = Mall.smsCode(phone);
        // A wrong code that must differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(check, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        check.findViewById(R.id.tv_confirm).performClick();
        Mall.idleUntil("the refusal", () -> "验证码错误".equals(toast()));
        type(check, R.id.et_code, code);
        check.findViewById(R.id.tv_confirm).performClick();
        // Peeking leaves the started intent queued, so open can still read it.
        Mall.idleUntil("the check", SettingsTest::shadowStarted);
        CancelAccountResultActivity last = open(CancelAccountResultActivity.class).get();
        last.findViewById(R.id.tv_confirm).performClick();
        // Confirming closes the result, code check and settings screens but keeps MainActivity,
        // and empties the user id.
        Mall.idleUntil("the account closed", () -> UserInfoUtils.getUser_Id().isEmpty() && last.isFinishing()
                && check.isFinishing() && setting.isFinishing() && !main.isFinishing());
        assertEquals("", UserInfoUtils.getUserToken());
        // The member record is gone from the store.
        assertFalse("the member is gone", Mall.store("member").contains(phone));
        Mall.idleUntil("Home shown", () -> fragment(main, MineFragment.class).isHidden());
    }

    private static boolean shadowStarted() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /**
     * Fragments are looked up by their class name as tag.
     */
    private static Fragment fragment(MainActivity main, Class<?> cls) {
        return main.getSupportFragmentManager().findFragmentByTag(cls.getName());
    }
}
