package com.calsavex.ads.adapters.googleads;

import static com.calsavex.ads.adapters.googleads.Host.bundle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsavex.ads.Controller;
import com.calsavex.ads.placements.InterscrollerPlacement;
import com.calsavex.ads.request.AdRequest;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.google.android.gms.ads.mediation.MediationConfiguration;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;

import dio.mediation.AdEventForwarder;

import java.util.Arrays;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The SDK stand-in is one instance and stays initialized: the test of the uninitialized SDK
// sorts first by name, and every other test initializes it.
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DisplayIOCustomEventTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new test object for each test, so the adapter is fresh every time, but the
     * Controller singleton behind it is not.
     */
    private final DisplayIOCustomEvent adapter = new DisplayIOCustomEvent();

    /**
     * Puts the JSON text, or null, under "parameter" in the single configuration passed in.
     */
    private void init(Host host, String parameter) {
        adapter.initialize(context, host, List.of(new MediationConfiguration(bundle("parameter", parameter))));
    }

    private void initialized() {
        init(new Host(), "{\"appID\": \"demo-app\"}");
    }

    /**
     * A new Host for each load keeps the results apart, so one failed load cannot leave an ad or
     * error in another's Host.
     */
    private Host loadBanner(String parameter, Bundle extras) {
        Host host = new Host();
        adapter.loadBannerAd(new MediationBannerAdConfiguration(context, bundle("parameter", parameter), extras), host);
        return host;
    }

    /**
     * Only valid after a successful load: on failure host.ad is null and getView throws a
     * NullPointerException.
     */
    private static View view(Host host) {
        return ((MediationBannerAd) host.ad).getView();
    }

    /**
     * The first child is the TextView the stub container adds, so this is the content string of
     * the ad that was served.
     */
    private static String text(Host host) {
        return ((TextView) ((ViewGroup) view(host)).getChildAt(0)).getText().toString();
    }

    /**
     * Code and message are compared as one string, so a failed assertion shows both.
     */
    private static void assertFailure(Host host, int code, String message) {
        assertNull(host.ad);
        assertEquals(code + " " + message, host.error.getCode() + " " + host.error.getMessage());
    }

    @Test
    public void aLoadAndInitFailUntilAKnownAppStarts() {
        assertFailure(loadBanner("{\"placementID\": \"101\"}", new Bundle()), 1, "DIO_SDK not initialized");
        Host host = new Host();
        // One Host collects all six outcomes in order: null and the non-JSON "appID" give no
        // usable appID, "nobody" is unknown, "suspended-app" is refused with its own message,
        // demo-app succeeds, and the final null is still expected to succeed once the SDK is up.
        for (String parameter : new String[] {null, "appID", "{\"appID\": \"nobody\"}", "{\"appID\": \"suspended-app\"}",
                "{\"appID\": \"demo-app\"}", null}) {
            init(host, parameter);
        }
        assertEquals(Arrays.asList("init failed: DIO_SDK: missed custom parameter", "init failed: DIO_SDK: missed custom parameter",
                "init failed: Error init DIO_SDK", "init failed: App ID suspended", "init succeeded", "init succeeded"), host.events);
    }

    @Test
    public void versionsComeFromTheSdk() {
        assertEquals("2.1.0", adapter.getSDKVersionInfo().toString());
        assertEquals("2.1.0", adapter.getVersionInfo().toString());
    }

    @Test
    public void bannerFormatLoadsHandTheHostTheBoundView() {
        initialized();
        // Placements 101 to 104 cover the four kinds a banner load accepts, and each binds its own
        // ad text.
        assertEquals("Banner ad", text(loadBanner("{\"placementID\": \"101\"}", new Bundle())));
        assertEquals("Medium rectangle ad", text(loadBanner("{\"placementID\": \"102\"}", new Bundle())));
        assertEquals("Infeed ad", text(loadBanner("{\"placementID\": \"103\"}", new Bundle())));
        assertEquals("Interscroller ad", text(loadBanner("{\"placementID\": \"104\"}", new Bundle())));
    }

    @Test
    public void interstitialShowsOnceThenCloses() {
        initialized();
        Host host = new Host();
        // Placement 105 is the interstitial. The stub Ad shows only once, so the first showAd
        // gives onShown, recorded as opened and impression, and the second gives onFailedToShow,
        // recorded as closed.
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(context, bundle("parameter", "{\"placementID\": \"105\"}"), new Bundle()), host);
        ((MediationInterstitialAd) host.ad).showAd(context);
        ((MediationInterstitialAd) host.ad).showAd(context);
        assertEquals(Arrays.asList("opened", "impression", "closed"), host.events);
    }

    @Test
    public void adEventsReachTheHostCallbacks() {
        Host host = new Host();
        AdEventForwarder forwarder = new AdEventForwarder(host);
        forwarder.onShown(null);
        forwarder.onClicked(null);
        forwarder.onClosed(null);
        forwarder.onFailedToShow(null);
        forwarder.onAdCompleted(null);
        // Five calls give five entries: onShown gives two, onClicked and onClosed one each,
        // onFailedToShow also gives closed, and onAdCompleted gives none.
        assertEquals(Arrays.asList("opened", "impression", "clicked", "closed", "closed"), host.events);
    }

    @Test
    public void interscrollerTakesOnlyFalseFlagsAndNonZeroSizes() throws Exception {
        initialized();
        InterscrollerPlacement placement = (InterscrollerPlacement) Controller.getInstance().getPlacement("104");
        // Each flag starts at a known value, so the assertion below shows which ones the load
        // changed.
        placement.reveal = true;
        placement.showHeader = false;
        placement.showTapHint = true;
        Bundle extras = new Bundle();
        extras.putInt("interscrollerOffset", 30);
        extras.putInt("interscrollerHeight", 400);
        View view = view(loadBanner("{\"placementID\": \"104\", \"isReveal\": false, \"showHeader\": true}", extras));
        // isReveal false is applied, showHeader true leaves the false flag as it was, and
        // showTapHint, absent from the parameter, stays true.
        assertEquals("false false true", placement.reveal + " " + placement.showHeader + " " + placement.showTapHint);
        // The view ID is expected to be the placement ID, the offset becomes top padding and the
        // height becomes the layout height.
        assertEquals("104 30 400", view.getId() + " " + view.getPaddingTop() + " " + view.getLayoutParams().height);
        // Without extras, the container's MATCH_PARENT default height remains.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view(loadBanner("{\"placementID\": \"104\"}", new Bundle())).getLayoutParams().height);
    }

    @Test
    public void publisherRequestIsAddedOnceThenAFreshOneIsUsed() throws Exception {
        initialized();
        String first = text(loadBanner("{\"placementID\": \"106\"}", bundle("dioAdRequest", "publisher")));
        // Adding the same ID again throws, which proves that the first load added the publisher
        // request.
        assertThrows(IllegalArgumentException.class,
                () -> Controller.getInstance().getPlacement("106").addAdRequest(new AdRequest("106", "publisher")));
        // With "publisher" already held, a fresh request is expected, and since the placement
        // serves its ads in turn, the text differs.
        assertNotEquals(first, text(loadBanner("{\"placementID\": \"106\"}", bundle("dioAdRequest", "publisher"))));
    }

    @Test
    public void loadFailuresReachTheHostWithTheirCodes() {
        initialized();
        // An empty string and a JSON object without placementID both count as a missing parameter.
        assertFailure(loadBanner("", new Bundle()), 1, "DIO_SDK: missed custom parameter");
        assertFailure(loadBanner("{}", new Bundle()), 1, "DIO_SDK: missed custom parameter");
        // An unknown placement gives code 1, while a known placement with no ads or a load error
        // gives code 3.
        assertFailure(loadBanner("{\"placementID\": \"999\"}", new Bundle()), 1, "DIO_SDK: no placement with ID: 999");
        assertFailure(loadBanner("{\"placementID\": \"107\"}", new Bundle()), 3, "DIO_SDK: no ads for placement ID: 107");
        assertFailure(loadBanner("{\"placementID\": \"108\"}", new Bundle()), 3, "DIO_SDK: failed to load ad for placement ID: 108");
        Bundle extras = new Bundle();
        extras.putInt("interscrollerHeight", -5);
        // A negative height makes the interscroller container throw, and that is expected to come
        // back as a code 3 load failure.
        assertFailure(loadBanner("{\"placementID\": \"104\"}", extras), 3, "DIO_SDK: failed to load ad for placement ID: 104");
        Host host = new Host();
        adapter.loadInterstitialAd(new MediationInterstitialAdConfiguration(context, new Bundle(), new Bundle()), host);
        assertFailure(host, 1, "DIO_SDK: missed custom parameter");
    }
}
