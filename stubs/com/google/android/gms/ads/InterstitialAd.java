// Stand-in for the ad SDK's interstitial (an ad service, not rebuilt here): loadAd marks it
// loaded, and show reports it closed at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private boolean loaded;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        // Throws with no listener, unlike the SDK.
        listener.onAdClosed();
    }
}
