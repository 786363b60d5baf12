/*
 * Holds a result and two listener sets, one for success and one for failure. A LinkedHashSet keeps
 * listeners in the order they were added and ignores duplicates. The set fields cannot be
 * replaced, but their contents can change.
 */
package app.dispatch;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;

import java.util.LinkedHashSet;
import java.util.Set;

// Stand-in for Lottie's task (its listener sets are private in the library), named by DispatchRunnable case 0; nothing in the app creates one.
public class ModeFragmentHolder {
    public LottieResult result;
    public final Set<LottieListener> successListeners = new LinkedHashSet<>();
    public final Set<LottieListener> failureListeners = new LinkedHashSet<>();
}
