// Stand-in for the Audience Network SDK, which is not served: an ad service is not rebuilt here.
package com.facebook.ads;

/** Why an ad failed to load; this stand-in never fails. */
public class AdError {
}
