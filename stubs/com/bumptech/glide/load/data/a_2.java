package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

// Glide's local-uri fetchers under their shrunk name: kind 0 a file descriptor, 1 an asset file descriptor.
public final class a_2 extends e_2 {

    public a_2(ContentResolver resolver, Uri uri, int kind) {
        super(kind == 0 ? new FileDescriptorLocalUriFetcher(resolver, uri) : new AssetFileDescriptorLocalUriFetcher(resolver, uri));
    }
}
