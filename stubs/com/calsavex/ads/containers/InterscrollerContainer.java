// Stand-in for the DIO ad SDK's interscroller container. The view it binds gets its offset as top
// padding and its height; both are its own until set.
package com.calsavex.ads.containers;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calsavex.ads.ads.Ad;

public class InterscrollerContainer extends BannerContainer {
    private int offset;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public InterscrollerContainer(Ad ad) {
        super(ad);
    }

    public void setInterscrollerOffset(int offset) {
        this.offset = notNegative(offset);
    }

    public void setInterscrollerHeight(int height) {
        this.height = notNegative(height);
    }

    @Override
    public void bindTo(RelativeLayout view) {
        view.setPadding(0, offset, 0, 0);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        super.bindTo(view);
    }

    private static int notNegative(int size) {
        if (size < 0) {
            throw new IllegalArgumentException("Negative interscroller size: " + size);
        }
        return size;
    }
}
