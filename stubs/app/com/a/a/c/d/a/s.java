// Stand-in for the image-loading library's rounded corners: keeps the bitmap inside a rounded rectangle.
package com.a.a.c.d.a;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.a.a.c.n;

public class s implements n {

    private final int radius;

    public s(int radius) {
        // Takes any radius; the library's constructor rejects one that is zero or less.
        this.radius = radius;
    }

    @Override
    public Bitmap a(Bitmap source, int width, int height) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(0, 0, source.getWidth(), source.getHeight(), radius, radius, paint);
        return result;
    }
}
