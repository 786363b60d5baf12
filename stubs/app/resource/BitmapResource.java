package app.resource;

import android.graphics.Bitmap;

import app.pool.BitmapPool;

// Stand-in for Glide's BitmapResource: a bitmap and the pool it goes back to.
public final class BitmapResource {
    public final BitmapPool pool;
    public final Bitmap bitmap;

    public BitmapResource(BitmapPool pool, Bitmap bitmap) {
        this.pool = pool;
        this.bitmap = bitmap;
    }
}
