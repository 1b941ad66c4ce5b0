// Stand-in for the player library's adaptive track selection factory, a holder of the bandwidth meter.
package com.google.android.exoplayer2.i.a;

import com.google.android.exoplayer2.j.l;

public class a_2 {

    public a_2(l bandwidthMeter) {
    }
}
