package app.decode;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.Options;

// Stand-in for Glide's DefaultOnHeaderDecodedListener: decodes at the requested size.
public final class DecodeListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int width;
    public final int height;
    public final Options options;

    public DecodeListener(int width, int height, Options options) {
        this.width = width;
        this.height = height;
        this.options = options;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        // Uses no options; Glide's listener also sets allocator, color space and downsampled size.
        if (width > 0 && height > 0) {
            decoder.setTargetSize(width, height);
        }
    }
}
