// Stand-in for the Audience Network SDK, which is not served: an ad service is not rebuilt here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** A native banner ad with an icon only. */
public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * Ignores adView and iconView, which the SDK uses.
     */
    public void registerViewForInteraction(View adView, MediaView iconView, List<View> clickableViews) {
        registerClickableViews(clickableViews);
    }
}
