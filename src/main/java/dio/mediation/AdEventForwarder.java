/*
 * Relays a display.io ad's display events to the Google callback returned on a successful load. A
 * show counts as both an open and an impression, and a failed show is reported as a close.
 */
package dio.mediation;

import com.calsavex.ads.ads.Ad;
import com.calsavex.ads.listeners.AdEventListener;
import com.google.android.gms.ads.mediation.MediationAdCallback;

public final class AdEventForwarder implements AdEventListener {
    public final MediationAdCallback adCallback;

    public AdEventForwarder(MediationAdCallback callback) {
        this.adCallback = callback;
    }

    public final void onShown(Ad ad) {
        this.adCallback.onAdOpened();
        this.adCallback.reportAdImpression();
    }

    public final void onFailedToShow(Ad ad) {
        this.adCallback.onAdClosed();
    }

    public final void onClicked(Ad ad) {
        this.adCallback.reportAdClicked();
    }

    public final void onClosed(Ad ad) {
        this.adCallback.onAdClosed();
    }

    public final void onAdCompleted(Ad ad) {
    }
}
