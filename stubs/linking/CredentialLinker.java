package linking;

import authrequest.LinkCredential;

// Stand-in for FirebaseUI's LinkingSocialProviderResponseHandler: the credential still to link.
public class CredentialLinker {
    public LinkCredential pendingCredential;
}
