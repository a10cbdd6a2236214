// Stand-in for Huawei ScanKit (com.huawei.hms.hmsscankit), which no registry serves: a black view in
// place of the camera preview. It scans while resumed; presentCode is the device's side (the camera
// sees a code) and hands the result callback an HmsScan with the code's text, as the camera would.
// A single-scan view stops after one result; pauseContinuouslyScan stops it too and
// resumeContinuouslyScan starts it again.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.hms.ml.scan.HmsScan;

public class RemoteView extends FrameLayout {
    private final boolean continuously;
    private boolean scanning;
    private boolean light;
    private OnResultCallback resultCallback;

    private RemoteView(Context context, boolean continuously) {
        super(context);
        this.continuously = continuously;
        setBackgroundColor(Color.BLACK);
    }

    public static class Builder {
        private Activity context;
        private boolean continuously = true;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        /** The stand-in's camera reads the whole view. */
        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        /** The stand-in's camera reads any format. */
        public Builder setFormat(int format, int... formats) {
            return this;
        }

        public Builder setContinuouslyScan(boolean continuously) {
            this.continuously = continuously;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, continuously);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
        scanning = true;
    }

    public void onPause() {
        scanning = false;
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /** The stand-in has no light sensor, so the torch is never offered. */
    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) {
    }

    public void setOnResultCallback(OnResultCallback callback) {
        resultCallback = callback;
    }

    public void pauseContinuouslyScan() {
        scanning = false;
    }

    public void resumeContinuouslyScan() {
        scanning = true;
    }

    public boolean getLightStatus() {
        return light;
    }

    public void switchLight() {
        light = !light;
    }

    /** The camera sees a code with this text; false when the view is not scanning. */
    public boolean presentCode(String text) {
        if (!scanning || resultCallback == null) return false;
        if (!continuously) scanning = false;
        resultCallback.onResult(new HmsScan[]{new HmsScan(text)});
        return true;
    }
}
