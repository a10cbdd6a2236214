// Stand-in for AppUpdate (com.open.hule.library), which no registry serves: the update dialog (title,
// content title, numbered notes); its update button hands the APK's URL to the system DownloadManager.
// A forced update cannot be cancelled or put off.
package com.open.hule.library.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Button;

import com.open.hule.library.entity.AppUpdate;

public class UpdateManager {

    public void startUpdate(Activity activity, AppUpdate update) {
        try {
            long installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            if (Long.parseLong(update.newVersionCode) <= installed) return;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        boolean forced = update.forceUpdate != 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(update.updateTitle)
                .setMessage(activity.getString(update.updateContentTitle) + "\n" + update.updateInfo)
                .setCancelable(!forced)
                .setPositiveButton("立即更新", null);
        if (!forced) builder.setNegativeButton("以后再说", null);
        AlertDialog dialog = builder.show();
        // Set after show() so that a forced dialog stays open while the download runs.
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setOnClickListener(v -> {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(update.newVersionUrl))
                    .setTitle(update.updateTitle)
                    .setNotificationVisibility(update.isSilentMode
                            ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION
                            : DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            if (forced) {
                button.setEnabled(false);
                button.setText("下载中…");
            } else {
                dialog.dismiss();
            }
        });
    }
}
