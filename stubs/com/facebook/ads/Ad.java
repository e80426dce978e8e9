// Stand-in for the Audience Network SDK, which is not served: an ad service is not rebuilt here.
package com.facebook.ads;

/** Any ad that a listener hears about. */
public interface Ad {
}
