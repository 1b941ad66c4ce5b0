// Stand-in for the player library's default HTTP data source factory, a holder.
package com.google.android.exoplayer2.j;

public class p implements r.b {

    public p(String userAgent, l bandwidthMeter) {
    }
}
