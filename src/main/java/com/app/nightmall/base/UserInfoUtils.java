/*
 * Keeps the signed-in user's details in shared preferences through SharedPreferencesUtils, using
 * one fixed key string per value. Each getter reads its key with "" as the default and casts the
 * result to String. Each setter writes its value under the same key, so a getter returns whatever
 * the matching setter or saveData last stored. saveData copies a whole UserInfoBean response at
 * once and writes only the fields that are non-null.
 */
package com.app.nightmall.base;

import com.app.nightmall.module.login.bean.UserInfoBean;
import com.app.nightmall.util.weight.SharedPreferencesUtils;

/**
 * 功    能：用户信息的管理工具
 */
public class UserInfoUtils {

    /**
     * The key names are public static but not final. Reassigning one at runtime makes its getter,
     * its setter and saveData all use a different stored entry.
     */
    public static String userToken = "token";
    /**
     * The key is "single_visitorID" followed by ConstantUtils.arg, so it changes whenever arg
     * does.
     */
    public static String user_visitorID = "single_visitorID" + ConstantUtils.arg;
    public static String user_Id = "user_Id";

    public static String user_sex = "user_sex";
    public static String user_avatar = "user_avatar";
    public static String user_nickname = "user_nickname";

    public static String user_memberId = "user_memberId";
    public static String user_memberType = "user_memberType";
    /**
     * Stored under "myInvitationCode" rather than a user_ prefixed key. There is no setter for it,
     * so only saveData writes it.
     */
    public static String user_InvitationCode = "myInvitationCode";

    public static String user_newUserFlag = "newUserFlag";

    /**
     * Because of the cast, a value saved under this key as anything other than a String throws
     * ClassCastException here instead of returning the default.
     */
    public static String getUser_visitorID() {
        return (String) SharedPreferencesUtils.get(user_visitorID, "");
    }

    public static String getUser_InvitationCode() {
        return (String) SharedPreferencesUtils.get(user_InvitationCode, "");
    }

    public static String getUser_newUserFlag() {
        return (String) SharedPreferencesUtils.get(user_newUserFlag, "");
    }

    public static String getUserToken() {
        return (String) SharedPreferencesUtils.get(userToken, "");
    }

    public static void setUserToken(String token) {
        SharedPreferencesUtils.put(userToken, token);
    }

    public static void setUser_newUserFlag(String newUserFlag) {
        SharedPreferencesUtils.put(user_newUserFlag, newUserFlag);
    }

    public static void setUser_visitorID(String userVisitorID) {
        SharedPreferencesUtils.put(user_visitorID, userVisitorID);
    }

    public static String getUser_Id() {
        return (String) SharedPreferencesUtils.get(user_Id, "");
    }

    public static void setUser_Id(String userID) {
        SharedPreferencesUtils.put(user_Id, userID);
    }

    public static String getUser_sex() {
        return (String) SharedPreferencesUtils.get(user_sex, "");
    }

    public static void setUser_sex(String userSex) {
        SharedPreferencesUtils.put(user_sex, userSex);
    }

    public static String getUser_avatar() {
        return (String) SharedPreferencesUtils.get(user_avatar, "");
    }

    public static void setUser_avatar(String userIcon) {
        SharedPreferencesUtils.put(user_avatar, userIcon);
    }

    public static String getUser_nickname() {
        return (String) SharedPreferencesUtils.get(user_nickname, "");
    }

    public static void setUser_nickname(String userName) {
        SharedPreferencesUtils.put(user_nickname, userName);
    }

    public static String getUser_memberId() {
        return (String) SharedPreferencesUtils.get(user_memberId, "");
    }

    public static void setUser_memberId(String member) {
        SharedPreferencesUtils.put(user_memberId, member);
    }

    public static String getUser_memberType() {
        return (String) SharedPreferencesUtils.get(user_memberType, "");
    }

    public static void setUser_memberType(String type) {
        SharedPreferencesUtils.put(user_memberType, type);
    }


    /**
     * Assumes result and result.getData() are non-null; otherwise the first check throws
     * NullPointerException. A null field is skipped, so the value already stored for that key
     * stays in place rather than being cleared. The token and memberId are never written here;
     * they change only through setUserToken and setUser_memberId.
     */
    public static void saveData(UserInfoBean result) {
        if (result.getData().getId() != null)
            SharedPreferencesUtils.put(user_Id, result.getData().getId());

        if (result.getData().getSex() != null)
            SharedPreferencesUtils.put(user_sex, result.getData().getSex());

        if (result.getData().getAvator() != null)
            SharedPreferencesUtils.put(user_avatar, result.getData().getAvator());

        if (result.getData().getNickname() != null)
            SharedPreferencesUtils.put(user_nickname, result.getData().getNickname());

        if (result.getData().getId() != null)
            SharedPreferencesUtils.put(user_Id, result.getData().getId());

        if (result.getData().getMemberType() != null)
            SharedPreferencesUtils.put(user_memberType, result.getData().getMemberType());

        if (result.getData().getMyInvitationCode() != null)
            SharedPreferencesUtils.put(user_InvitationCode, result.getData().getMyInvitationCode());

        // The bean's customerId is stored under the visitor-ID key, so getUser_visitorID returns
        // it after this runs.
        if (result.getData().getCustomerId() != null)
            SharedPreferencesUtils.put(user_visitorID, result.getData().getCustomerId());

        if (result.getData().getNewUserFlag() != null)
            SharedPreferencesUtils.put(user_newUserFlag, result.getData().getNewUserFlag());
    }
}
