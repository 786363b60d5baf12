package app.auth;

// Stand-in for FirebaseUI's EmailLinkPromptEmailListener: the host screen of the e-mail prompt.
public interface ProjectData {
}
