// Stand-in for ZoomPreviewPicture (com.previewlibrary), which no registry serves: a picture handed to
// the preview; the preview needs only its address.
package com.previewlibrary.enitity;

public interface IThumbViewInfo {
    String getUrl();
}
