// Stand-in for the ad network's native ad view types: their heights in dp.
package com.facebook.ads;

public class q {

    public enum a {
        HEIGHT_120(120);

        // height in dp
        final int b;

        a(int dp) {
            b = dp;
        }
    }
}
