// Stand-in for the Audience Network SDK, which is not served: an ad service is not rebuilt here.
// loadAd reports one placeholder ad; registered views report clicks to the listener.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A placeholder native ad with fixed texts that the app's views can be bound to. */
public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag { NONE, ALL }

    /** Labels a view's role in the ad. */
    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_BODY, AD_SOCIAL_CONTEXT, AD_CALL_TO_ACTION;

        public static void tagView(View view, NativeComponentTag tag) {
            view.setTag(tag);
        }
    }

    private final List<View> clickableViews = new ArrayList<>();
    private NativeAdListener listener;
    private View.OnTouchListener touchListener;

    /**
     * Ignores the context and placement id; the SDK requests an ad for that placement.
     */
    protected NativeAdBase(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Reports the placeholder ad as loaded on the main looper, as the SDK reports a load. */
    public void loadAd() {
        // Always reports success with no request made; the SDK may call onError instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public void loadAd(MediaCacheFlag flag) {
        loadAd();
    }

    public String getAdvertiserName() {
        // Fixed texts for every ad; the SDK returns the loaded ad's own.
        return "Sample Advertiser";
    }

    public String getAdSocialContext() {
        return "Placeholder ad";
    }

    public String getAdBodyText() {
        return "This is a placeholder ad.";
    }

    public String getAdCallToAction() {
        return "Learn More";
    }

    public boolean hasCallToAction() {
        return true;
    }

    /** Makes each view report a click on it to the listener's onAdClicked. */
    protected void registerClickableViews(List<View> views) {
        for (View view : views) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
            view.setOnTouchListener(touchListener);
            clickableViews.add(view);
        }
    }

    public void setOnTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
        for (View view : clickableViews) {
            view.setOnTouchListener(touchListener);
        }
    }

    public void unregisterView() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
            view.setOnTouchListener(null);
        }
        clickableViews.clear();
    }

    /** Releases the ad: its views are unregistered and the listener is dropped. */
    public void destroy() {
        unregisterView();
        listener = null;
    }
}
