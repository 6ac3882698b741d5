// Stand-in for the DIO ad SDK's interstitial placement.
package com.calsavex.ads.placements;

import org.json.JSONObject;

public class InterstitialPlacement extends Placement {
    public InterstitialPlacement(String id, JSONObject entry) {
        super(id, entry);
    }
}
