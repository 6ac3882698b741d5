// Stand-in for the DIO ad SDK's interscroller placement.
package com.calsavex.ads.placements;

import com.calsavex.ads.containers.InterscrollerContainer;

import org.json.JSONObject;

public class InterscrollerPlacement extends Placement {
    public boolean reveal = true;
    public boolean showHeader = true;
    public boolean showTapHint = true;

    public InterscrollerPlacement(String id, JSONObject entry) {
        super(id, entry);
    }

    public void setReveal(boolean reveal) {
        this.reveal = reveal;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setShowTapHint(boolean showTapHint) {
        this.showTapHint = showTapHint;
    }

    public InterscrollerContainer getContainer(String requestId) {
        return new InterscrollerContainer(adFor(requestId));
    }
}
