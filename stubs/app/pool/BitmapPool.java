package app.pool;

// Glide's BitmapPool under another name.
public interface BitmapPool extends com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool {
}
