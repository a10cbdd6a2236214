// Stand-in for QQ Connect (com.tencent.connect.common), which no registry serves: the login request
// code and the keys of the login answer.
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 11101;
    public static final String PARAM_OPEN_ID = "openid";
    public static final String PARAM_ACCESS_TOKEN = "access_token";
    public static final String PARAM_EXPIRES_IN = "expires_in";
}
