/*
 * Records every callback the adapter makes: the init and ad-event callbacks append a fixed string
 * to events in call order, onSuccess keeps the loaded ad and onFailure keeps the error. It
 * implements all four callback interfaces as raw types, so one instance serves for init, either
 * load and the events after them.
 */
package com.calsavex.ads.adapters.googleads;

import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's side of the adapter's callbacks: it keeps what reaches them.
 */
@SuppressWarnings("rawtypes")
public class Host implements InitializationCompleteCallback, MediationAdLoadCallback,
        MediationBannerAdCallback, MediationInterstitialAdCallback {
    public final List<String> events = new ArrayList<>();
    public Object ad;
    public AdError error;

    public static Bundle bundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public void onInitializationSucceeded() {
        events.add("init succeeded");
    }

    public void onInitializationFailed(String error) {
        events.add("init failed: " + error);
    }

    /**
     * Returning itself as the ad's event callback is what routes the ad's later events into this
     * same events list.
     */
    public Object onSuccess(Object ad) {
        this.ad = ad;
        return this;
    }

    public void onFailure(AdError error) {
        this.error = error;
    }

    public void onAdOpened() {
        events.add("opened");
    }

    public void onAdClosed() {
        events.add("closed");
    }

    public void reportAdImpression() {
        events.add("impression");
    }

    public void reportAdClicked() {
        events.add("clicked");
    }
}
