/*
 * Extends Robolectric's ShadowImageDecoder with the file-descriptor entry that SDK 34 and later
 * call, so a picture opened from a file Uri decodes through the stream entry.
 */
package app.model;

import android.graphics.ImageDecoder;
import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

/**
 * Robolectric's image decoder (legacy graphics) with the file-descriptor entry of SDK 34 and later,
 * which it lacks: a picture opened by its file Uri (ImageView.setImageURI) is read as a stream.
 */
@Implements(value = ImageDecoder.class, minSdk = Build.VERSION_CODES.P, isInAndroidSdk = false)
public class FileImageDecoder extends ShadowImageDecoder {

    @Implementation(minSdk = Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source) {
        // Wraps the descriptor in a FileInputStream and hands it, with a 4096-byte buffer, to the
        // stream-based entry.
        return ImageDecoder_nCreateInputStream(new FileInputStream(fd), new byte[4096], source);
    }
}
