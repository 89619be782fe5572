// Stand-in for the Wandoujia ad SDK's banner (detail/DetailActivity): it shows no ad; its view
// is an empty View.
package com.wandoujia.ads.sdk.widget;

import android.content.Context;
import android.view.View;

public class AdBanner {

    private final View view;

    public AdBanner(Context context) {
        view = new View(context);
    }

    public View getView() {
        return view;
    }
}
