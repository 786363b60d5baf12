package app.auth.token;

import model.DetailParcel;

// Stand-in for Firebase auth's AuthResult as read from a parcel: the user, the additional info and the credential.
public final class Wire {
    public FlowOutputComponent component;
    public AdditionalInfo info;
    public DetailParcel detail;
}
