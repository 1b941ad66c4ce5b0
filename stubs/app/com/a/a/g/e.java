// Stand-in for the image-loading library's request options: target size and transformations.
package com.a.a.g;

import com.a.a.c.n;

public class e {

    // target width, height and transformations
    public int b;
    public int c;
    public n[] d = new n[0];

    public e a(int width, int height) {
        b = width;
        c = height;
        return this;
    }

    public e a(n[] transformations) {
        d = transformations;
        return this;
    }
}
