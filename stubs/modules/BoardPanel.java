package modules;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

// Stand-in for Glide's VideoDecoder.MediaMetadataRetrieverInitializer: points the retriever/extractor at a video source.
public interface BoardPanel {
    void setRetrieverSource(MediaMetadataRetriever retriever, Object source);

    void setExtractorSource(MediaExtractor extractor, Object source);
}
