// Stand-in for the ads SDK's interstitial, which is not served here: the type alone.
package com.google.android.gms.ads;

public class InterstitialAd {
}
