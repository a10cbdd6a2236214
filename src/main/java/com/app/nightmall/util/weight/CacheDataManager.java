/*
 * Sums and empties the app's internal cache directory and, when external storage is mounted, its
 * external cache directory. Both walks recurse through subdirectories, and the total size is
 * returned as text with a unit.
 */
package com.app.nightmall.util.weight;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 功    能：应用缓存（内部与外部 cache 目录）的大小统计与清除
 */
public class CacheDataManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    //删除目录下的所有内容（目录本身保留）
    private static void deleteDir(File dir) {
        // A null directory, or one that cannot be listed, is skipped. Each subdirectory is emptied
        // first because File.delete fails on a directory that still has contents.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) deleteDir(child);
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) return 0;
        File[] children = file.listFiles();
        // A null result from listFiles means a plain file or an entry that cannot be listed, and
        // that entry's own length is used.
        if (children == null) return file.length();
        long size = 0;
        for (File child : children) size += getFolderSize(child);
        return size;
    }

    //如 "0B"、"512KB"、"1.25MB"
    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        // For example, 1310720 bytes divides twice to 1.25 and prints as "1.25MB". toPlainString
        // keeps a value like 512 from printing as 5.12E+2 after stripTrailingZeros.
        return BigDecimal.valueOf(size).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + units[i];
    }
}
