// Stand-in for the DIO ad SDK's infeed container.
package com.calsavex.ads.containers;

import com.calsavex.ads.ads.Ad;

public class InfeedContainer extends BannerContainer {
    public InfeedContainer(Ad ad) {
        super(ad);
    }
}
