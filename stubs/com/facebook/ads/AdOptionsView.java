// Stand-in for the Audience Network SDK, which is not served: an ad service is not rebuilt here.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** A plain view where the ad's options (AdChoices) would show. */
public class AdOptionsView extends LinearLayout {
    public enum Orientation { HORIZONTAL, VERTICAL }

    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout adLayout) {
        this(context, ad, adLayout, Orientation.HORIZONTAL, 0);
    }

    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout adLayout,
                         Orientation orientation, int iconSizeDp) {
        super(context);
        // Ignores the ad, layout and icon size; the SDK view draws the ad's options icon.
        setOrientation(orientation == Orientation.VERTICAL ? VERTICAL : HORIZONTAL);
    }
}
