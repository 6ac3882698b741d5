// Stand-in for the DIO ad SDK's ad request. Its placement answers it from the inventory.
package com.calsavex.ads.request;

import com.calsavex.ads.Controller;
import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.listeners.AdRequestListener;

public class AdRequest {
    private final String placementId;
    private final String id;
    private AdRequestListener listener;

    public AdRequest(String placementId, String id) {
        this.placementId = placementId;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setAdRequestListener(AdRequestListener listener) {
        this.listener = listener;
    }

    public void requestAd() {
        try {
            Controller.getInstance().getPlacement(placementId).answer(this, listener);
        } catch (DIOError error) {
            listener.onFailedToLoad(error);
        }
    }
}
