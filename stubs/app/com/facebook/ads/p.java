// Stand-in for the ad network's native ad view: a blank view of the asked height.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class p extends View {

    public p(Context context, s nativeAd, q.a type) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Math.round(type.b * context.getResources().getDisplayMetrics().density)));
    }
}
