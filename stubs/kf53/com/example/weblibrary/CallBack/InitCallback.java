// Stand-in for the 53KF customer-service SDK (com.example.weblibrary), which no registry serves: told
// whether the SDK started.
package com.example.weblibrary.CallBack;

public interface InitCallback {
    void onInitSuccess();

    void onInitError(String msg);
}
