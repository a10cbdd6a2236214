// Stand-in for Banner 1.x (com.youth.banner.loader), which no registry serves: the app's hook that puts
// one banner entry (any object the app passed to setImages) into a page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
