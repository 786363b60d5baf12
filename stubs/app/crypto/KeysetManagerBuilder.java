package app.crypto;

import android.content.Context;

import java.io.IOException;
import java.security.GeneralSecurityException;

import com.google.android.gms.internal.firebase_auth_api.a0_2;

// Stand-in for Tink's AndroidKeysetManager.Builder (no Android keystore here: build is refused).
public final class KeysetManagerBuilder {
    public final int kind;
    public Object keyManager;
    public Object keysetReader;
    public String masterKeyUri;
    public Object keysetWriter;
    public Object keyTemplate;
    public Context context;
    public String prefName;

    public KeysetManagerBuilder(int kind) {
        this.kind = kind;
    }

    public KeysetManagerBuilder withSharedPref(Context context, String prefName) {
        this.context = context;
        this.prefName = prefName;
        return this;
    }

    public KeysetManagerBuilder withKeyTemplate(Object template) {
        this.keyTemplate = template;
        return this;
    }

    /**
     * Always throws, with masterKeyUri in the message; Tink's builder reads or makes the keyset in
     * shared preferences.
     */
    public a0_2 build() throws GeneralSecurityException, IOException {
        throw new GeneralSecurityException("no Android keystore: " + masterKeyUri);
    }
}
