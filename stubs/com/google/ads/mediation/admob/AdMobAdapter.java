// Stand-in for Google Mobile Ads' AdMobAdapter (the SDK is not served here): only the key under
// which the app files its network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
