package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

// Glide's StreamLocalUriFetcher under its shrunk name (the kind is the factory's and changes nothing).
public final class m_2 extends e_2 {

    public m_2(int kind, Uri uri, ContentResolver resolver) {
        super(new StreamLocalUriFetcher(resolver, uri));
    }
}
