// Stand-in for the Audience Network SDK, which is not served: an ad service is not rebuilt here.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain view where the ad's icon or main image would show. */
public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stand-in plays no video, so the listener is never called. */
    public void setListener(MediaViewListener listener) {
    }
}
