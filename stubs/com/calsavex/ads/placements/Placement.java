// Stand-in for the DIO ad SDK's placement. It holds its requests by ID and answers them from its
// inventory entry.
package com.calsavex.ads.placements;

import com.calsavex.ads.ads.Ad;
import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.listeners.AdRequestListener;
import com.calsavex.ads.request.AdRequest;
import com.calsavex.ads.request.AdRequestBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class Placement {
    private final String id;
    private final JSONObject entry;
    private final Map<String, AdRequest> requests = new HashMap<>();
    private final Map<AdRequest, Ad> loaded = new HashMap<>();
    private int served;

    protected Placement(String id, JSONObject entry) {
        this.id = id;
        this.entry = entry;
    }

    public String getId() {
        return id;
    }

    public void addAdRequest(AdRequest request) {
        if (requests.putIfAbsent(request.getId(), request) != null) {
            throw new IllegalArgumentException("Placement " + id + " already holds request " + request.getId());
        }
    }

    public AdRequestBuilder newAdRequestBuilder() {
        AdRequest request = new AdRequest(id, UUID.randomUUID().toString());
        addAdRequest(request);
        return new AdRequestBuilder(request);
    }

    // The entry's "error" fails the load; else its "ads" are served in turn, none meaning no ads.
    public void answer(AdRequest request, AdRequestListener listener) {
        JSONArray ads = entry.optJSONArray("ads");
        if (entry.has("error")) {
            listener.onFailedToLoad(new DIOError(entry.optString("error")));
        } else if (ads == null || ads.length() == 0) {
            listener.onNoAds(new DIOError("No ads for placement " + id));
        } else {
            Ad ad = new Ad(ads.optString(served++ % ads.length()));
            loaded.put(request, ad);
            listener.onAdReceived(ad);
        }
    }

    // The ad loaded for the request that this placement holds under the ID.
    protected Ad adFor(String requestId) {
        return loaded.get(requests.get(requestId));
    }
}
