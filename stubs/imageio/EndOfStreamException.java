package imageio;

import java.io.IOException;

// Stand-in for Glide's DefaultImageHeaderParser.Reader.EndOfFileException.
public final class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
