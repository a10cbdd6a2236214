// Stand-in for QQ Connect (com.tencent.tauth), which no registry serves: told how a QQ call ended.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
