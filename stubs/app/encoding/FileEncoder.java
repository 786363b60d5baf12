package app.encoding;

import com.bumptech.glide.load.Options;

import java.io.File;

// Stand-in for Glide's Encoder: writes the data to the file, true when it worked.
public interface FileEncoder {
    boolean writeStreamToFile(Object data, File file, Options options);
}
