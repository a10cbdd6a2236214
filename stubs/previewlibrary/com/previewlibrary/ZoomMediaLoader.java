// Stand-in for ZoomPreviewPicture (com.previewlibrary), which no registry serves: holds the app's image
// loader for the preview screen.
package com.previewlibrary;

import com.previewlibrary.loader.IZoomMediaLoader;

public class ZoomMediaLoader {
    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();
    private IZoomMediaLoader loader;

    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IZoomMediaLoader loader) {
        this.loader = loader;
    }

    IZoomMediaLoader getLoader() {
        return loader;
    }
}
