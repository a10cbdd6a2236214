// Stand-in for Banner 1.x (com.youth.banner), which no registry serves: a picture pager used in XML. start()
// shows one page per entry of the list setImages was given, as it was then (drawn by the ImageLoader), with a dot (style 1) or "n/total"
// (style 2) indicator, turning every setDelayTime ms while auto-play is on; a tap on page i calls
// OnBannerClick(i).
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Its setters return nothing, whereas the setters of Banner 1.x return the Banner so that calls
 * can be chained.
 */
public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final TextView indicator;
    private List<?> images = new ArrayList<>();
    private ImageLoader loader;
    private OnBannerListener listener;
    private int style = 1, delay = 2000;
    private boolean autoPlay = true;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            play();
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(-1, -1));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setShadowLayer(2, 0, 0, Color.BLACK);
        addView(indicator, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator();
            }
        });
    }

    /** 1: a dot per page, 2: the page number out of the total. */
    public void setBannerStyle(int style) {
        this.style = style;
    }

    /** 5: left, 6: centre, 7: right (along the bottom). */
    public void setIndicatorGravity(int gravity) {
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM
                | (gravity == 5 ? Gravity.START : gravity == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        indicator.requestLayout();
    }

    public void setImageLoader(ImageLoader loader) {
        this.loader = loader;
    }

    /**
     * Keeps a copy and turns null into an empty list, while Banner 1.x keeps the caller's own list
     * and fails on null, so later edits to the passed list never reach the pages here.
     */
    public void setImages(List<?> images) {
        this.images = images == null ? new ArrayList<>() : new ArrayList<>(images);
    }

    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDelayTime(int delay) {
        this.delay = delay;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    /** Shows the pages from the first and starts auto-play if it is on. */
    public void start() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (loader != null) loader.displayImage(getContext(), images.get(position), iv);
                iv.setOnClickListener(v -> {
                    if (listener != null) listener.OnBannerClick(position);
                });
                container.addView(iv, -1, -1);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        showIndicator();
        play();
    }

    private void showIndicator() {
        int n = images.size(), i = pager.getCurrentItem();
        StringBuilder s = new StringBuilder();
        if (n > 0 && style == 2) s.append(i + 1).append('/').append(n);
        else if (n > 1) for (int k = 0; k < n; k++) s.append(k == i ? '●' : '○');
        indicator.setText(s);
    }

    private void play() {
        removeCallbacks(turn);
        if (autoPlay && pager.getAdapter() != null && images.size() > 1) postDelayed(turn, delay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
