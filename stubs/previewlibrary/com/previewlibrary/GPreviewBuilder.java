// Stand-in for ZoomPreviewPicture (com.previewlibrary), which no registry serves: gathers the pictures
// and the start index and opens GPreviewActivity on them.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {
    /** How the current position is shown; Number is "3/5". */
    public enum IndicatorType { Number }

    private final Activity activity;
    private final Intent intent;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
        intent = new Intent(activity, GPreviewActivity.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder setData(List<? extends IThumbViewInfo> list) {
        ArrayList<String> urls = new ArrayList<>();
        for (IThumbViewInfo info : list) urls.add(info.getUrl());
        intent.putStringArrayListExtra(GPreviewActivity.URLS, urls);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        intent.putExtra(GPreviewActivity.INDEX, index);
        return this;
    }

    /** Number is the only indicator, and the one the screen shows. */
    public GPreviewBuilder setType(IndicatorType type) {
        return this;
    }

    public void start() {
        activity.startActivity(intent);
    }
}
