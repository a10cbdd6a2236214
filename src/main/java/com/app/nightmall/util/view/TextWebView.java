package com.app.nightmall.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView for the server's documents, which come either as a web address or as rich text
 * (HTML). loadUrl opens an http(s) address as a page and shows anything else as HTML, with its
 * images scaled to the screen width. Links open inside the view.
 */
public class TextWebView extends WebView {

    public TextWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient());
    }

    @Override
    public void loadUrl(String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            super.loadUrl(url);
        } else {
            loadDataWithBaseURL(null, "<html><head><meta name=\"viewport\" content=\"width=device-width\">"
                            + "<style>img{max-width:100%;height:auto}</style></head><body>"
                            + (url == null ? "" : url) + "</body></html>",
                    "text/html", "utf-8", null);
        }
    }

    /**
     * Frees the view when its screen is destroyed.
     */
    public void onDestroy() {
        stopLoading();
        destroy();
    }
}
