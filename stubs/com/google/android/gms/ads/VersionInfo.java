// Stand-in for the Google Mobile Ads SDK's VersionInfo.
package com.google.android.gms.ads;

public class VersionInfo {
    private final String version;

    public VersionInfo(int major, int minor, int micro) {
        version = major + "." + minor + "." + micro;
    }

    @Override
    public String toString() {
        return version;
    }
}
