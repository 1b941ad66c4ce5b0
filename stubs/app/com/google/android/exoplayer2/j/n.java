// Stand-in for the player library's default data source factory, a holder.
package com.google.android.exoplayer2.j;

import android.content.Context;

public class n implements g.a {

    public n(Context context, l bandwidthMeter, r.b httpFactory) {
    }
}
