package app.encode;

import com.bumptech.glide.load.Options;

import java.io.File;

// Stand-in for Glide's ResourceEncoder: how it caches a resource, and writing one to a file (true when it worked).
public interface ImageEncoder {
    EncodeResult decodeResource(Options options);

    boolean writeImage(Object resource, File file, Options options);
}
