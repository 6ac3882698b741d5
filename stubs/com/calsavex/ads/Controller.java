// Stand-in for the DIO ad SDK's entry point. The inventory /dio-inventory.json on the class path
// maps each app ID to {placement ID: {"kind", "ads", "error"}}, or to the message its init is
// refused with.
package com.calsavex.ads;

import android.content.Context;

import com.calsavex.ads.exceptions.DIOError;
import com.calsavex.ads.listeners.SdkInitListener;
import com.calsavex.ads.placements.BannerPlacement;
import com.calsavex.ads.placements.InfeedPlacement;
import com.calsavex.ads.placements.InterscrollerPlacement;
import com.calsavex.ads.placements.InterstitialPlacement;
import com.calsavex.ads.placements.MediumRectanglePlacement;
import com.calsavex.ads.placements.Placement;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Controller {
    private static final Controller INSTANCE = new Controller();

    private final Map<String, Placement> placements = new HashMap<>();
    private boolean initialized;

    public static Controller getInstance() {
        return INSTANCE;
    }

    public String getVer() {
        return "2.1.0";
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void init(Context context, String appId, SdkInitListener listener) {
        try (InputStream in = Controller.class.getResourceAsStream("/dio-inventory.json")) {
            Object app = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).opt(appId);
            if (!(app instanceof JSONObject)) {
                // An unknown app is refused without a message.
                listener.onInitError(new DIOError((String) app));
                return;
            }
            JSONObject entries = (JSONObject) app;
            for (Iterator<String> ids = entries.keys(); ids.hasNext(); ) {
                String id = ids.next();
                placements.put(id, placement(id, entries.getJSONObject(id)));
            }
        } catch (IOException | JSONException e) {
            listener.onInitError(new DIOError(e.getMessage()));
            return;
        }
        initialized = true;
        listener.onInit();
    }

    public Placement getPlacement(String id) throws DIOError {
        Placement placement = placements.get(id);
        if (placement == null) {
            throw new DIOError("No placement with ID: " + id);
        }
        return placement;
    }

    private static Placement placement(String id, JSONObject entry) throws JSONException {
        switch (entry.getString("kind")) {
            case "banner": return new BannerPlacement(id, entry);
            case "mediumRectangle": return new MediumRectanglePlacement(id, entry);
            case "infeed": return new InfeedPlacement(id, entry);
            case "interscroller": return new InterscrollerPlacement(id, entry);
            case "interstitial": return new InterstitialPlacement(id, entry);
            default: throw new JSONException("Unknown placement kind for " + id);
        }
    }
}
