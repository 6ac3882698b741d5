// Stand-in for the DIO ad SDK's ad request listener.
package com.calsavex.ads.listeners;

import com.calsavex.ads.ads.Ad;
import com.calsavex.ads.exceptions.DIOError;

public interface AdRequestListener {
    void onAdReceived(Ad ad);

    void onNoAds(DIOError error);

    void onFailedToLoad(DIOError error);
}
