// Stand-in for the DIO ad SDK's ad request builder.
package com.calsavex.ads.request;

public class AdRequestBuilder {
    private final AdRequest request;

    public AdRequestBuilder(AdRequest request) {
        this.request = request;
    }

    public AdRequestBuilder setMediationPlatform(MediationPlatform platform) {
        return this;
    }

    public AdRequest build() {
        return request;
    }
}
