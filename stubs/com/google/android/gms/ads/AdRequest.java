// Stand-in for Google Mobile Ads' AdRequest (the SDK is not served here): there is no ad server to
// send a request to, so it carries nothing.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    public static final class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
