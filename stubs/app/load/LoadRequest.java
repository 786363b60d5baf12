package app.load;

import com.bumptech.glide.load.data.e_2;

// Stand-in for Glide's ModelLoader.LoadData: the key of the source and the fetcher that loads it.
public class LoadRequest {
    public final Object sourceKey;
    public final e_2 fetcher;

    public LoadRequest(Object sourceKey, e_2 fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
