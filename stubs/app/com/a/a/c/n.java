// Stand-in for the image-loading library's bitmap transformation.
package com.a.a.c;

import android.graphics.Bitmap;

public interface n {
    // transforms the bitmap for a target of width x height
    Bitmap a(Bitmap source, int width, int height);
}
