// Stand-in for the DIO ad SDK's mediation platform tag.
package com.calsavex.ads.request;

public enum MediationPlatform {
    GAM
}
