package loader;

import android.net.Uri;

import com.bumptech.glide.load.data.e_2;

// Stand-in for Glide's UriLoader.LocalUriFetcherFactory.
public interface FetcherFactory {
    e_2 createDataFetcher(Uri uri);
}
