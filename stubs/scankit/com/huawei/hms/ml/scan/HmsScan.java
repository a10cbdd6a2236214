// Stand-in for Huawei ScanKit (com.huawei.hms.ml.scan), which no registry serves: one decoded code.
package com.huawei.hms.ml.scan;

public class HmsScan {
    public final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
