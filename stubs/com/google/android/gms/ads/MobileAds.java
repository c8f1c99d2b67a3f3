// Stand-in for Google Mobile Ads, which needs Google's ad servers: initializes nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, String appId) {}
}
