// Stand-in for the DIO ad SDK's medium rectangle placement.
package com.calsavex.ads.placements;

import com.calsavex.ads.containers.BannerContainer;

import org.json.JSONObject;

public class MediumRectanglePlacement extends Placement {
    public MediumRectanglePlacement(String id, JSONObject entry) {
        super(id, entry);
    }

    public BannerContainer getContainer(String requestId) {
        return new BannerContainer(adFor(requestId));
    }
}
