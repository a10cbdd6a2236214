package com.app.nightmall.util.weight;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 功    能：文件工具
 */
public class FileUtils {

    /**
     * 由图片选择器返回的 Uri 得到可上传的文件路径：文件路径（无 scheme 或 file://）直接返回；
     * content:// 的内容拷到应用缓存目录再返回拷贝的路径（Android Q 起不能直接读路径）。
     * 取不到时返回 null。
     */
    public static String getFilePathByUri(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        // Any scheme other than file or content gives null.
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) return null;
        // Each copy gets a new name from the current time, always with a .jpg suffix whatever the
        // content is.
        File file = new File(context.getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes both streams on every path, including the early null return
        // and an IOException.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) out.write(buffer, 0, len);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }
}
