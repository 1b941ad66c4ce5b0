// Stand-in for the player library's default track selector, a holder of its selection factory.
package com.google.android.exoplayer2.i;

public class c extends e {

    public c(com.google.android.exoplayer2.i.a.a_2 trackSelectionFactory) {
    }
}
