package com.app.nightmall.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.app.nightmall.base.UserInfoUtils;
import com.app.nightmall.module.login.bean.UserInfoBean;
import com.app.nightmall.support.Mall;
import com.app.nightmall.support.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The phone login data path (issue 3): SMS code, login by code and user info, through the login
 * presenters and models against the mall server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    @Test
    public void newPhoneLogsInWithSmsCodeAndGetsUserInfo() {
        String phone = Mall.newPhone();
        Session.Views v = new Session.Views();
        String code = v.requestCode(phone);
        assertNotNull("a code request succeeds", v.code);
        assertTrue("the server sent a 6-digit code: " + code, code != null && code.matches("\\d{6}"));

        v.login(phone, code);
        assertNull(v.error);
        String token = v.login.getData().getToken();
        assertTrue(token != null && !token.isEmpty());

        UserInfoUtils.setUserToken(token);
        v.userInfo();
        assertNull(v.error);
        UserInfoBean.DataDTO user = v.userInfo.getData();
        assertEquals(phone, user.getMobile());
        assertEquals("a phone seen first makes a new user", "true", user.getNewUserFlag());

        UserInfoUtils.saveData(v.userInfo);
        assertEquals(user.getId(), UserInfoUtils.getUser_Id());
        assertEquals(user.getMyInvitationCode(), UserInfoUtils.getUser_InvitationCode());
    }

    @Test
    public void knownUserLogsIn() {
        UserInfoBean info = Session.login("13800000001");
        assertEquals("Lily", info.getData().getNickname());
        assertEquals("false", info.getData().getNewUserFlag());
        assertEquals("1", UserInfoUtils.getUser_Id());
    }

    @Test
    public void wrongCodeIsRefused() {
        String phone = Mall.newPhone();
        Session.Views v = new Session.Views();
        String code = v.requestCode(phone);
        String wrong = code.equals("000000") ? "111111" : "000000";

        v.login(phone, wrong);
        assertNull("no login with a wrong code", v.login);
        assertEquals("验证码错误", v.error);

        v.error = null;
        v.userInfo();
        assertNull("no user without a login", v.userInfo);
        assertEquals("请先登录", v.error);
    }
}
