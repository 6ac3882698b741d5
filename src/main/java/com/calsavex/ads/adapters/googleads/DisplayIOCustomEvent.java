/*
 * Plugs the display.io SDK into Google Mobile Ads mediation as an Adapter. initialize starts the
 * shared Controller once, using an app ID taken from a JSON string in the "parameter" server
 * setting. Banner and interstitial loads both go through loadPlacementAd, which reads a placement
 * ID from the same JSON setting and finds the placement. It then builds an ad request and attaches
 * an AdLoadListener that reports the outcome. Loads fail with code 1 until the Controller reports
 * it is initialized, so initialize must complete first.
 */
package com.calsavex.ads.adapters.googleads;

import dio.mediation.AdLoadListener;
import dio.mediation.InitCallbackForwarder;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.calsavex.ads.Controller;
import com.calsavex.ads.placements.InterscrollerPlacement;
import com.calsavex.ads.placements.Placement;
import com.calsavex.ads.request.AdRequest;
import com.calsavex.ads.request.AdRequestBuilder;
import com.calsavex.ads.request.MediationPlatform;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.mediation.Adapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DisplayIOCustomEvent extends Adapter {
    public static final String TAG = "DIO_SDK";
    public static final String DOMAIN = "display.io";
    public static final String MISSED_CUSTOM_PARAMETER = ": missed custom parameter";
    public static final String FAILED_TO_LOAD_AD_FOR_PLACEMENT_ID = ": failed to load ad for placement ID: ";
    public static final String NO_PLACEMENT_WITH_ID = ": no placement with ID: ";
    /**
     * Key in the mediation extras under which a prepared ad request string can be passed to
     * loadPlacementAd.
     */
    public static final String DIO_AD_REQUEST = "dioAdRequest";

    // Reports the failure to whichever of the two callbacks is present
    public static void reportFailure(MediationAdLoadCallback bannerCallback, MediationAdLoadCallback interstitialCallback,
                                     int errorCode, String message) {
        // The two load methods each pass one callback and leave the other null, so only the
        // requesting format's callback receives the error.
        if (bannerCallback != null) {
            bannerCallback.onFailure(new AdError(errorCode, message, DOMAIN));
        }

        if (interstitialCallback != null) {
            interstitialCallback.onFailure(new AdError(errorCode, message, DOMAIN));
        }
    }

    @Override
    public void initialize(@NonNull Context context,
                           @NonNull InitializationCompleteCallback initializationCompleteCallback,
                           @NonNull List<MediationConfiguration> configurations) {

        // The Controller is a shared singleton, so a later initialize call succeeds at once
        // without reading the configurations again.
        if (Controller.getInstance().isInitialized()) {
            initializationCompleteCallback.onInitializationSucceeded();
            return;
        }

        // Only the first configuration is read, and its "parameter" setting must be JSON such as
        // {"appID":"123"}.
        MediationConfiguration configuration = configurations.get(0);
        Bundle serverParameters = configuration.getServerParameters();
        String param = serverParameters.getString("parameter");
        if (param == null || param.isEmpty()) {
            initializationCompleteCallback.onInitializationFailed("DIO_SDK: missed custom parameter");
            Log.e(TAG, "DIO_SDK: missed custom parameter");
            return;
        }

        String appId;
        // Malformed JSON and a missing appID key both throw JSONException and end with the same
        // message as an absent parameter.
        try {
            JSONObject config = new JSONObject(param);
            appId = config.getString("appID");
        } catch (JSONException e) {
            initializationCompleteCallback.onInitializationFailed("DIO_SDK: missed custom parameter");
            Log.e(TAG,"DIO_SDK: missed custom parameter");
            return;
        }

        // Success or failure is reported later by the forwarder, once the Controller finishes
        // starting, not here.
        Controller.getInstance().init(context, appId, new InitCallbackForwarder(initializationCompleteCallback));
    }

    @NonNull
    @Override
    public VersionInfo getSDKVersionInfo() {
        // The version string is split on dots and its first three parts become major, minor and
        // micro, e.g. "4.1.2" gives 4, 1, 2, and any fourth part is ignored.
        String[] ver = Controller.getInstance().getVer().split("\\.");
        return new VersionInfo(Integer.parseInt(ver[0]), Integer.parseInt(ver[1]), Integer.parseInt(ver[2]));
    }

    @NonNull
    @Override
    public VersionInfo getVersionInfo() {
        // Built from the same string as getSDKVersionInfo, so the adapter version always equals
        // the SDK version.
        String[] ver = Controller.getInstance().getVer().split("\\.");
        return new VersionInfo(Integer.parseInt(ver[0]), Integer.parseInt(ver[1]), Integer.parseInt(ver[2]));
    }

    @Override
    public void loadBannerAd(@NonNull MediationBannerAdConfiguration configuration, @NonNull MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> bannerCallback) {
        // The interstitial callback is null here, so any failure is reported only through the
        // banner callback.
        loadPlacementAd(configuration.getContext(), configuration.getServerParameters(), configuration.getMediationExtras(), bannerCallback, null);
    }
    @Override
    public void loadInterstitialAd(@NonNull MediationInterstitialAdConfiguration configuration, @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> interstitialCallback) {
        loadPlacementAd(configuration.getContext(), configuration.getServerParameters(), configuration.getMediationExtras(), null, interstitialCallback);
    }

    public final void loadPlacementAd(Context context, Bundle serverParameters, Bundle extras,
                                      MediationAdLoadCallback bannerCallback, MediationAdLoadCallback interstitialCallback) {

        // Failures found before the request is sent use error code 1, while AdLoadListener uses
        // code 3 for failures after it.
        if (!Controller.getInstance().isInitialized()) {
            reportFailure(bannerCallback, interstitialCallback, 1,
                    "DIO_SDK not initialized");
            Log.e(TAG,"DIO_SDK not initialized");
            return;
        }

        Placement placement;
        String placementId;
        // This is the same JSON setting read by initialize, but here it must carry a placementID
        // key, e.g. {"placementID":"5678"}.
        String param = serverParameters.getString("parameter");
        if (param == null || param.isEmpty()) {
            reportFailure(bannerCallback, interstitialCallback, 1,
                    "DIO_SDK: missed custom parameter");
            Log.e(TAG,"DIO_SDK: missed custom parameter");
            return;
        }

        JSONObject config;
        try {
            config = new JSONObject(param);
            placementId = config.getString("placementID");
        } catch (JSONException e) {
            reportFailure(bannerCallback, interstitialCallback, 1,
                    "DIO_SDK: missed custom parameter");
            Log.e(TAG,"DIO_SDK: missed custom parameter");
            return;
        }

        try {
            // Any exception from the lookup, not only an unknown ID, is reported as a missing
            // placement.
            placement = Controller.getInstance().getPlacement(placementId);
        } catch (Exception e) {
            reportFailure(bannerCallback, interstitialCallback, 1,
                    "DIO_SDK: no placement with ID: " + placementId);
            Log.e(TAG,"DIO_SDK: no placement with ID: " + placementId);
            return;
        }

        // The three display options default to true, so a setter is called only when a key is
        // present and false, and an absent key leaves the placement's own setting untouched.
        if (placement instanceof InterscrollerPlacement) {
            InterscrollerPlacement interscrollerPlacement = (InterscrollerPlacement)placement;

            boolean isReveal = config.optBoolean("isReveal", true);
            boolean showHeader = config.optBoolean("showHeader", true);
            boolean showTapHint = config.optBoolean("showTapHint", true);

            if (!isReveal) {
                interscrollerPlacement.setReveal(false);
            }

            if (!showHeader) {
                interscrollerPlacement.setShowHeader(false);
            }

            if (!showTapHint) {
                interscrollerPlacement.setShowTapHint(false);
            }
        }

        AdRequest adRequest = null;
        // A non-empty request string in the extras is wrapped into an AdRequest for this placement
        // and registered with it through addAdRequest.
        String dioAdRequest = extras.getString(DIO_AD_REQUEST);
        if (dioAdRequest != null && !dioAdRequest.isEmpty()) {
            try {
                AdRequestBuilder builder = new AdRequestBuilder(new AdRequest(placementId, dioAdRequest));
                adRequest = builder
                        .setMediationPlatform(MediationPlatform.GAM)
                        .build();
                placement.addAdRequest(adRequest);

            } catch (Exception exception) {
                // a request the placement refused is dropped: a fresh one is built below
                adRequest = null;
            }
        }

        // Runs when no request string was given, and also when building or adding it threw, so in
        // both cases the placement creates the request itself.
        if (adRequest == null) {
            adRequest = placement.newAdRequestBuilder()
                    .setMediationPlatform(MediationPlatform.GAM)
                    .build();
        }

        // The listener is attached before requestAd so that the result reaches the Google
        // callbacks. It also keeps the placement, the request and the extras it needs to build the
        // view.
        adRequest.setAdRequestListener(new AdLoadListener(this, placement, interstitialCallback, adRequest, context, extras, bannerCallback));
        adRequest.requestAd();
    }
}
