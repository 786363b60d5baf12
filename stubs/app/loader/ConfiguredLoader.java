package app.loader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

// Stand-in for Glide's DataUrlLoader: takes "data:image" models; it has no decoder here, so it makes no load data.
public final class ConfiguredLoader implements ModelLoader<Object, Object> {
    public final LoaderConfig config;
    public final int kind;

    public ConfiguredLoader(LoaderConfig config, int kind) {
        this.config = config;
        this.kind = kind;
    }

    @Override
    public LoadData<Object> buildLoadData(Object model, int width, int height, Options options) {
        return null;
    }

    @Override
    public boolean handles(Object model) {
        return model.toString().startsWith("data:image");
    }
}
