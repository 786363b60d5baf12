package aimodule;

/**
 * Holds the token AIModule makes from the signed-in user's details for the AI module session.
 */
public final class ComponentType {
    public static String token;

    public static void setToken(String value) {
        token = value;
    }
}
