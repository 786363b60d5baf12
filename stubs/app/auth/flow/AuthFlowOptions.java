package app.auth.flow;

// Stand-in for FirebaseUI's FlowParameters: the Firebase app the flow signs in to, and whether an anonymous user may be upgraded.
public class AuthFlowOptions {
    public String appName;
    public boolean anonymousUpgrade;
}
