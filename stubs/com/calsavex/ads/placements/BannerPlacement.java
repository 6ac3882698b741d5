// Stand-in for the DIO ad SDK's banner placement.
package com.calsavex.ads.placements;

import com.calsavex.ads.containers.BannerContainer;

import org.json.JSONObject;

public class BannerPlacement extends Placement {
    public BannerPlacement(String id, JSONObject entry) {
        super(id, entry);
    }

    public BannerContainer getContainer(String requestId) {
        return new BannerContainer(adFor(requestId));
    }
}
