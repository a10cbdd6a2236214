// Stand-in for the 53KF customer-service SDK (com.example.weblibrary), which no registry serves: told
// whether signing out of the chat service worked.
package com.example.weblibrary.CallBack;

public interface ServiceCallback {
    void onQuitSuccess();

    void onQuitFailed();
}
