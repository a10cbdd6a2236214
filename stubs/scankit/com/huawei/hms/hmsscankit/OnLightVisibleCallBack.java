// Stand-in for Huawei ScanKit (com.huawei.hms.hmsscankit), which no registry serves: told when the
// scene is dark enough to offer the torch.
package com.huawei.hms.hmsscankit;

public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}
