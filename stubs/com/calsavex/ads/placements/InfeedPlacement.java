// Stand-in for the DIO ad SDK's infeed placement.
package com.calsavex.ads.placements;

import com.calsavex.ads.containers.InfeedContainer;

import org.json.JSONObject;

public class InfeedPlacement extends Placement {
    public InfeedPlacement(String id, JSONObject entry) {
        super(id, entry);
    }

    public InfeedContainer getContainer(String requestId) {
        return new InfeedContainer(adFor(requestId));
    }
}
