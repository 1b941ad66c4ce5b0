// Stand-in for the image-loading library's request: loads a frame of the video at a path,
// transforms it to the requested size and sets it on an ImageView; nothing is set when no frame comes.
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.a.a.c.n;
import com.a.a.g.e;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class c_2 {

    private String path;
    private int width;
    private int height;
    private final List<n> transformations = new ArrayList<>();

    public static c_2 b(Context context) {
        // Ignores the context; the library binds requests to its lifecycle.
        return new c_2();
    }

    public c_2 a(String path) {
        this.path = path;
        return this;
    }

    public c_2 a(e options) {
        if (options.b > 0) {
            width = options.b;
            height = options.c;
        }
        transformations.addAll(Arrays.asList(options.d));
        return this;
    }

    public void a(ImageView imageView) {
        Bitmap frame;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // Runs on the caller's thread before returning; the library decodes in the background and
        // sets the view later.
        try {
            retriever.setDataSource(path);
            frame = retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            frame = null;
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException ignored) {
            }
        }
        if (frame == null) {
            return;
        }
        int w = width > 0 ? width : frame.getWidth();
        int h = height > 0 ? height : frame.getHeight();
        for (n transformation : transformations) {
            frame = transformation.a(frame, w, h);
        }
        imageView.setImageBitmap(frame);
    }
}
