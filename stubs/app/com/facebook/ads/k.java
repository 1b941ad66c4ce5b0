// Stand-in for the ad network's interstitial listener.
package com.facebook.ads;

public interface k {
    void a(b ad);

    void a(b ad, d error);

    void b(b ad);

    void c(b ad);

    void d(b ad);

    void e(b ad);
}
