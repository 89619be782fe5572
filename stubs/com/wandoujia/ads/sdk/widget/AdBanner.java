// Stand-in for the Wandoujia ad SDK's banner (detail/DetailActivity): it shows no ad; its view
// is an empty layout, which takes no room.
package com.wandoujia.ads.sdk.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class AdBanner {

    private final View view;

    public AdBanner(Context context) {
        view = new FrameLayout(context);
    }

    public View getView() {
        return view;
    }
}
