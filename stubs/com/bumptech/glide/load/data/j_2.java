package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

// Glide's asset-path fetchers under their shrunk name: kind 0 a file descriptor, 1 a stream.
public final class j_2 extends e_2 {

    public j_2(AssetManager assets, String path, int kind) {
        super(kind == 0 ? new FileDescriptorAssetPathFetcher(assets, path) : new StreamAssetPathFetcher(assets, path));
    }
}
