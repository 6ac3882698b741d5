/*
 * Receives the outcome of one display.io ad request started by loadPlacementAd and answers the
 * matching Google load callback. On success it picks the presentation by placement type.
 * Interstitials hand Google a show action. Banner, medium rectangle, infeed and interscroller
 * placements bind the request's container to a new RelativeLayout that Google displays. The
 * callback Google returns is wrapped in an AdEventForwarder and attached to the ad, while no-fill
 * and load errors become failures with code 3.
 */
package dio.mediation;

import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.calsavex.ads.adapters.googleads.DisplayIOCustomEvent;
import com.calsavex.ads.ads.Ad;
import com.calsavex.ads.containers.BannerContainer;
import com.calsavex.ads.containers.InfeedContainer;
import com.calsavex.ads.containers.InterscrollerContainer;
import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.listeners.AdRequestListener;
import com.calsavex.ads.placements.BannerPlacement;
import com.calsavex.ads.placements.InfeedPlacement;
import com.calsavex.ads.placements.InterscrollerPlacement;
import com.calsavex.ads.placements.InterstitialPlacement;
import com.calsavex.ads.placements.MediumRectanglePlacement;
import com.calsavex.ads.placements.Placement;
import com.calsavex.ads.request.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;

public final class AdLoadListener implements AdRequestListener {
    public final Placement placement;
    public final MediationAdLoadCallback interstitialCallback;
    public final AdRequest adRequest;
    public final Context context;
    public final Bundle extras;
    public final MediationAdLoadCallback bannerCallback;
    public final DisplayIOCustomEvent event;

    public AdLoadListener(DisplayIOCustomEvent event, Placement placement, MediationAdLoadCallback interstitialCallback, AdRequest adRequest, Context context, Bundle extras, MediationAdLoadCallback bannerCallback) {
        this.event = event;
        this.placement = placement;
        this.interstitialCallback = interstitialCallback;
        this.adRequest = adRequest;
        this.context = context;
        this.extras = extras;
        this.bannerCallback = bannerCallback;
    }

    public final void onAdReceived(Ad ad) {
        RelativeLayout adView = null;
        // Interstitials are shown on demand; all other placements render into a view
        if (this.placement instanceof InterstitialPlacement) {
            // The ad is shown only when Google calls showAd. The callback returned by onSuccess is
            // the one that later show, click and close events must reach.
            MediationAdCallback interstitialAdCallback = (MediationAdCallback) this.interstitialCallback.onSuccess((MediationInterstitialAd) ad::showAd);
            ad.setEventListener(new AdEventForwarder(interstitialAdCallback));
            return;
        }

        // Each container is looked up by this request's ID, so the view shows the ad this listener
        // was created for.
        if (this.placement instanceof BannerPlacement) {
            ((BannerPlacement) this.placement).getContainer(this.adRequest.getId()).bindTo(adView = BannerContainer.getAdView(this.context));
        } else if (this.placement instanceof MediumRectanglePlacement) {
            ((MediumRectanglePlacement) this.placement).getContainer(this.adRequest.getId()).bindTo(adView = BannerContainer.getAdView(this.context));
        } else if (this.placement instanceof InfeedPlacement) {
            adView = InfeedContainer.getAdView(this.context);
            ((InfeedPlacement) this.placement).getContainer(this.adRequest.getId()).bindTo(adView);
        } else if (this.placement instanceof InterscrollerPlacement) {
            // Bundle.getInt returns 0 for a missing key, so 0 means the value was not supplied and
            // the container keeps its own offset or height.
            int offset = this.extras.getInt("interscrollerOffset");
            int height = this.extras.getInt("interscrollerHeight");
            adView = InterscrollerContainer.getAdView(this.context);
            // The placement ID is parsed as a number to become the view's ID, e.g. placement
            // "1234" gives view ID 1234.
            adView.setId(Integer.parseInt(this.placement.getId()));
            InterscrollerContainer container = ((InterscrollerPlacement) this.placement).getContainer(this.adRequest.getId());

            try {
                if (offset != 0) {
                    container.setInterscrollerOffset(offset);
                }

                if (height != 0) {
                    container.setInterscrollerHeight(height);
                }

                container.bindTo(adView);
            } catch (Exception e) {
                // A failure while configuring or binding ends this load instead of handing Google
                // a half-bound view.
                DisplayIOCustomEvent.reportFailure(this.bannerCallback, this.interstitialCallback, 3,
                        "DIO_SDK: failed to load ad for placement ID: " + this.placement.getId());
                e.printStackTrace();
                return;
            }
        }

        // adView stays null only for a placement type not matched above, and that case is reported
        // as a failed load.
        if (adView != null) {
            final RelativeLayout bannerView = adView;
            // Google gets the bound view through getView, and the callback it returns receives
            // this ad's later events.
            MediationAdCallback bannerAdCallback = (MediationAdCallback) this.bannerCallback.onSuccess((MediationBannerAd) () -> bannerView);
            ad.setEventListener(new AdEventForwarder(bannerAdCallback));
        } else {
            DisplayIOCustomEvent.reportFailure(this.bannerCallback, this.interstitialCallback, 3,
                    "DIO_SDK: failed to load ad for placement ID: " + this.placement.getId());
        }
    }

    public final void onNoAds(DIOError error) {
        // No fill and a load error both end in error code 3, and the message carries only the
        // placement ID, not the DIOError itself.
        DisplayIOCustomEvent.reportFailure(this.bannerCallback, this.interstitialCallback, 3,
                "DIO_SDK: no ads for placement ID: " + this.placement.getId());
    }

    public final void onFailedToLoad(DIOError error) {
        DisplayIOCustomEvent.reportFailure(this.bannerCallback, this.interstitialCallback, 3,
                "DIO_SDK: failed to load ad for placement ID: " + this.placement.getId());
    }
}
