package authrequest;

// Stand-in for Firebase's UserProfileChangeRequest.
public final class ProfileUpdate {
    public final String displayName;
    public final String photoUri;
    public final boolean removeName;
    public final boolean removePhoto;

    public ProfileUpdate(String displayName, String photoUri, boolean removeName, boolean removePhoto) {
        this.displayName = displayName;
        this.photoUri = photoUri;
        this.removeName = removeName;
        this.removePhoto = removePhoto;
    }
}
