/*
 * Tests of the personal info screen, reached from the Mine tab through settings. The first changes
 * each profile field in turn: avatar, nickname, sex, birthday, WeChat, QQ and phone. It checks
 * each change on the info screen, in UserInfoUtils and, for the nickname, on the Mine tab and in
 * settings. Child screens must finish first, and MineUi.back then hands their results to the
 * parent. The second test checks the refusals: no countdown without VIP, a blank nickname, and
 * WeChat binding without WeChat installed.
 */
package com.app.nightmall.module.mine;

import static com.app.nightmall.module.mine.MineUi.*;
import static com.app.nightmall.support.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.NumberPicker;

import com.app.nightmall.R;
import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.support.Apps;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Session;
import com.app.nightmall.support.Settle;
import com.app.nightmall.support.WeChat;
import com.app.nightmall.wxapi.WXEntryActivity;
import com.tencent.connect.common.AssistActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The personal info screen, from the Mine tab's settings. */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {
    @Rule
    public final Settle settle = new Settle();


    @Test
    public void userChangesAvatarNicknameSexBirthdayBindsWeChatQqAndPhone() throws Exception {
        // A fresh phone, so the login and the later SMS lookups cannot meet another test's data.
        String phone = Mall.newPhone();
        Session.login(phone);
        View mine = mineTab();
        // Waits until the tab has loaded the user, so the later nickname event has a loaded tab to
        // update.
        shows("the Mine tab", mine.findViewById(R.id.tv_user_name), UserInfoUtils.getUser_nickname());
        mine.findViewById(R.id.iv_setting).performClick();
        SettingActivity setting = open(SettingActivity.class).get();
        setting.findViewById(R.id.ll_heard).performClick();
        ActivityController<PersonalInfoActivity> infoScreen = open(PersonalInfoActivity.class);
        PersonalInfoActivity info = infoScreen.get();
        shows("the phone", info.findViewById(R.id.tv_mobile), phone);
        // A new member starts as 男, which the test later changes.
        assertEquals("男", text(info, R.id.tv_sex));

        info.findViewById(R.id.ll_heard).performClick(); // the gallery: a picture, uploaded and saved
        // pickPicture answers the gallery with a 4x4 PNG; the screen uploads it, and the avatar
        // saved afterwards is a URL starting with http.
        pickPicture(info);
        Mall.idleUntil("the new avatar", () -> UserInfoUtils.getUser_avatar().startsWith("http"));

        info.findViewById(R.id.ll_nike_name).performClick();
        ActivityController<ChangeNickNameActivity> nick = open(ChangeNickNameActivity.class);
        assertEquals(UserInfoUtils.getUser_nickname(), text(nick.get(), R.id.et_nick_name));
        // The spaces around the name must be trimmed: the saved nickname is 夜猫子.
        type(nick.get(), R.id.et_nick_name, " 夜猫子 ");
        nick.get().findViewById(R.id.tv_right).performClick();
        // The nickname screen closes only after the server accepts, and back needs it closed
        // before it hands the result to info.
        Mall.idleUntil("the nickname saved", () -> nick.get().isFinishing());
        back(info, nick);
        shows("the nickname", info.findViewById(R.id.tv_real_name), "夜猫子");
        // The tab is not reloaded; the new name reaches it through event 9.
        shows("the Mine tab, told by event 9", mine.findViewById(R.id.tv_user_name), "夜猫子");

        info.findViewById(R.id.ll_sex).performClick();
        // The sex chooser is a PopupWindow, found as the application's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_female).performClick();
        shows("the sex", info.findViewById(R.id.tv_sex), "女");

        info.findViewById(R.id.ll_birth).performClick();
        Dialog picker = dialog(R.id.tv_timepicker_commit);
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView(), new ArrayList<>());
        // Wheels are year, month and day; the label shows them zero-padded with slashes,
        // 1995/08/15.
        wheels.get(0).setValue(1995);
        wheels.get(1).setValue(8);
        wheels.get(2).setValue(15);
        picker.findViewById(R.id.tv_timepicker_commit).performClick();
        shows("the birthday", info.findViewById(R.id.tv_birth), "1995/08/15");

        // Building WXEntryActivity with the sign-in intent plays the answer WeChat would send for
        // the bind the info screen asked for.
        Robolectric.buildActivity(WXEntryActivity.class, WeChat.signIn("mine" + phone)).create(); // WeChat's answer to the bind
        shows("WeChat", info.findViewById(R.id.tv_bind_wx), "已绑定");

        // QQ binding needs QQ present; the login then runs in AssistActivity, whose result is
        // handed back to info by hand.
        Apps.installQq();
        info.findViewById(R.id.ll_bind_qq).performClick();
        ShadowActivity.IntentForResult qqLogin = started();
        AssistActivity qq = Robolectric.buildActivity(AssistActivity.class, qqLogin.intent).create().get();
        shadowOf(info).receiveResult(qqLogin.intent, shadowOf(qq).getResultCode(), shadowOf(qq).getResultIntent());
        shows("QQ", info.findViewById(R.id.tv_bind_qq), "已绑定");

        // A second fresh phone, bound with the SMS code read from the mock mall.
        String phone2 = Mall.newPhone();
        info.findViewById(R.id.ll_bind_tel).performClick();
        ActivityController<ChangeBindPhoneActivity> change = open(ChangeBindPhoneActivity.class);
        type(change.get(), R.id.et_phone, phone2);
        change.get().findViewById(R.id.tv_get_code).performClick();
        // The code exists only once the send has succeeded.
        Mall.idleUntil("the SMS", () -> "验证码发送成功".equals(toast()));
        type(change.get(), R.id.et_code, Mall.smsCode(phone2));
        change.get().findViewById(R.id.tv_confirm).performClick();
        Mall.idleUntil("the phone bound", () -> change.get().isFinishing());
        back(info, change);
        shows("the new phone", info.findViewById(R.id.tv_mobile), phone2);

        info.findViewById(R.id.iv_back).performClick();
        // Closing info hands its result to settings, which then shows the new nickname.
        back(setting, infoScreen);
        assertEquals("夜猫子", text(setting, R.id.tv_user_name));
    }

    /** No VIP, no countdown on the Mine tab; a blank nickname is refused; binding WeChat needs WeChat on the device. */
    @Test
    public void blankNicknameIsRefusedAndWeChatBindsOnlyWhenInstalled() {
        // A new member has no VIP, so the countdown is GONE.
        Session.newUser();
        View mine = mineTab();
        assertEquals(View.GONE, mine.findViewById(R.id.tv_rest_time).getVisibility());
        mine.findViewById(R.id.iv_setting).performClick();
        open(SettingActivity.class).get().findViewById(R.id.ll_heard).performClick();
        PersonalInfoActivity info = open(PersonalInfoActivity.class).get();
        info.findViewById(R.id.ll_nike_name).performClick();
        ActivityController<ChangeNickNameActivity> nick = open(ChangeNickNameActivity.class);
        // Spaces only count as blank, so the screen refuses and stays open.
        type(nick.get(), R.id.et_nick_name, "   ");
        nick.get().findViewById(R.id.tv_right).performClick();
        assertEquals("昵称不能为空", toast());
        assertFalse(nick.get().isFinishing());

        info.findViewById(R.id.ll_bind_wx).performClick();
        assertEquals("您还未安装微信客户端", toast());
        // Without WeChat no screen is started.
        assertNull(shadowOf(info).getNextStartedActivity());
    }
}
