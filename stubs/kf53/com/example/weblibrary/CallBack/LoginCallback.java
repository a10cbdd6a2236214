// Stand-in for the 53KF customer-service SDK (com.example.weblibrary), which no registry serves: told
// when the service has loaded and when the visitor is signed in (with its visitor id).
package com.example.weblibrary.CallBack;

public interface LoginCallback {
    void onLoginSuccess(String visitorId);

    void onLoginError(String msg);

    void onLoadFinish();
}
