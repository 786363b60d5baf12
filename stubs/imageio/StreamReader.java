package imageio;

import java.io.IOException;

// Stand-in for Glide's DefaultImageHeaderParser.Reader.
public interface StreamReader {
    short readUnsignedByte() throws IOException;

    int readFully(int count, byte[] buffer) throws IOException;

    int readUnsignedShort() throws IOException;

    long skip(long count) throws IOException;
}
