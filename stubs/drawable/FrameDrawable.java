package drawable;

import java.nio.ByteBuffer;

// Stand-in for Glide's GifDrawable as its transcoder reads it: state.frameLoader.decoder.data, the encoded GIF.
public class FrameDrawable {
    public final State state;

    /**
     * Built straight from the encoded GIF bytes, unlike Glide's GifDrawable, which has no
     * ByteBuffer constructor.
     */
    public FrameDrawable(ByteBuffer data) {
        this.state = new State(data);
    }

    public static final class State {
        public final FrameLoader frameLoader;

        State(ByteBuffer data) {
            this.frameLoader = new FrameLoader(data);
        }
    }

    public static final class FrameLoader {
        public final Decoder decoder;

        FrameLoader(ByteBuffer data) {
            this.decoder = new Decoder(data);
        }
    }

    public static final class Decoder {
        public final ByteBuffer data;

        Decoder(ByteBuffer data) {
            this.data = data;
        }
    }
}
