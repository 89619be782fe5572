// Stand-in for the Wandoujia ad SDK (MainActivity, detail/DetailActivity): there is no ad
// service here, so it shows no ad; a banner is an empty view added to its container.
package com.wandoujia.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.wandoujia.ads.sdk.widget.AdBanner;

public class Ads {

    public static void init(Context context, String appId, String secretKey) {
    }

    public static void showAppWall(Context context, String tag) {
    }

    public static AdBanner showBannerAd(Activity activity, ViewGroup container, String bannerId) {
        AdBanner banner = new AdBanner(activity);
        container.addView(banner.getView());
        return banner;
    }
}
