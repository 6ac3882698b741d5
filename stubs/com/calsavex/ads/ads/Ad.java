// Stand-in for the DIO ad SDK's ad. An ad shows once.
package com.calsavex.ads.ads;

import android.content.Context;

import com.calsavex.ads.listeners.AdEventListener;

public class Ad {
    public final String content;
    private AdEventListener eventListener;
    private boolean shown;

    public Ad(String content) {
        this.content = content;
    }

    public void setEventListener(AdEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void showAd(Context context) {
        if (shown) {
            eventListener.onFailedToShow(this);
        } else {
            shown = true;
            eventListener.onShown(this);
        }
    }
}
