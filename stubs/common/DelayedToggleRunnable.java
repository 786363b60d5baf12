package common;

// Stand-in for Firebase auth's parsed SafetyNet claims: basic integrity and the advice text.
public final class DelayedToggleRunnable {
    public boolean basicIntegrity;
    public String advice;
}
