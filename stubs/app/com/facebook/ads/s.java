// Stand-in for the ad network's native ad: loading reports loaded at once, with no ad content.
package com.facebook.ads;

import android.content.Context;

public class s {

    public interface a {
        void a();

        void a(d error);
    }

    private a listener;

    public s(Context context, String placementId, int adsCount) {
    }

    public void a(a listener) {
        this.listener = listener;
    }

    public void a(o.b flag) {
        listener.a();
    }
}
