// Stand-in for the DIO ad SDK's banner container. It binds the ad's content into a view as a text
// child.
package com.calsavex.ads.containers;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsavex.ads.ads.Ad;

public class BannerContainer {
    private final Ad ad;

    public BannerContainer(Ad ad) {
        this.ad = ad;
    }

    public static RelativeLayout getAdView(Context context) {
        return new RelativeLayout(context);
    }

    public void bindTo(RelativeLayout view) {
        TextView content = new TextView(view.getContext());
        content.setText(ad.content);
        view.addView(content);
    }
}
