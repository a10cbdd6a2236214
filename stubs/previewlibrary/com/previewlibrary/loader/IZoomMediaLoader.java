// Stand-in for ZoomPreviewPicture (com.previewlibrary), which no registry serves: the image loader the
// app gives the preview (ZoomMediaLoader.init), which puts a picture into a view.
package com.previewlibrary.loader;

import android.content.Context;
import android.widget.ImageView;

public interface IZoomMediaLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
