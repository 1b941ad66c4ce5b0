// Stand-in for the ad network's native ad base: its load flags.
package com.facebook.ads;

public class o {

    public enum b {
        e
    }
}
