// Stand-in for the AdMob SDK's AdListener, which is not served: the ad service is not part of this app.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
