package app.dispatch2;

import java.util.HashMap;

// Stand-in for a library's map of open sessions (DispatchRunnable case 5, library code merged there); nothing in the app creates one.
public class SessionMap extends HashMap<Object, ManagedSession> {
}
