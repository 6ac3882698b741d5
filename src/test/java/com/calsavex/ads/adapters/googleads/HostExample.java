package com.calsavex.ads.adapters.googleads;

import static com.calsavex.ads.adapters.googleads.Host.bundle;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the host's part against the adapter and prints what the host gets.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        DisplayIOCustomEvent adapter = new DisplayIOCustomEvent();
        System.out.println("SDK version " + adapter.getSDKVersionInfo() + ", adapter version " + adapter.getVersionInfo());

        Host host = new Host();
        adapter.initialize(context, host, List.of(new MediationConfiguration(bundle("parameter", "{\"appID\": \"demo-app\"}"))));
        System.out.println("Init: " + host.events);

        Host banner = new Host();
        adapter.loadBannerAd(new MediationBannerAdConfiguration(context, bundle("parameter", "{\"placementID\": \"101\"}"), new Bundle()), banner);
        ViewGroup view = (ViewGroup) ((MediationBannerAd) banner.ad).getView();
        System.out.println("Banner view holds: " + ((TextView) view.getChildAt(0)).getText());

        Host interstitial = new Host();
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(context, bundle("parameter", "{\"placementID\": \"105\"}"), new Bundle()), interstitial);
        ((MediationInterstitialAd) interstitial.ad).showAd(context);
        // This is expected to print opened and impression with no closed, since the ad is shown
        // only once.
        System.out.println("Interstitial events: " + interstitial.events);
    }
}
