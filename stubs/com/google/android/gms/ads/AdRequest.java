// Stand-in for Google Mobile Ads (no Play services on this host): a request for an ad. Every ad
// here is a stand-in, so test devices change nothing.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
