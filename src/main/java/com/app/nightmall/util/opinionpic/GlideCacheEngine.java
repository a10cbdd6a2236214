package com.app.nightmall.util.opinionpic;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.CacheResourcesEngine;

/**
 * Gives PictureSelector the local file of a picture through Glide's disk cache, fetching it
 * first if it is not cached. Blocks, so it must be called off the main thread.
 */
public class GlideCacheEngine implements CacheResourcesEngine {
    private static GlideCacheEngine instance;

    private GlideCacheEngine() {
    }

    public static GlideCacheEngine createCacheEngine() {
        if (instance == null) {
            synchronized (GlideCacheEngine.class) {
                if (instance == null) {
                    instance = new GlideCacheEngine();
                }
            }
        }
        return instance;
    }

    /**
     * The cached file's path, or "" when it cannot be had.
     */
    @Override
    public String onCachePath(Context context, String url) {
        try {
            return Glide.with(context).asFile().load(url).submit().get().getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
