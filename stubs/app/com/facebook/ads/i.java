// Stand-in for the ad network's interstitial: loading reports loaded at once, showing does nothing.
package com.facebook.ads;

import android.content.Context;

public class i implements b {

    private k listener;
    private boolean loaded;

    public i(Context context, String placementId) {
    }

    public void a(k listener) {
        this.listener = listener;
    }

    public void a() {
        loaded = true;
        listener.a(this);
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
    }
}
