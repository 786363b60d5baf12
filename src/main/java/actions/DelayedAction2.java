package actions;

/** The session object AIModule keeps while its screen runs (jwtSession); nothing else uses it. */
public final class DelayedAction2 {
}
