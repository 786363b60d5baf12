/*
 * Forwards a result to a stored listener, to a stored f1_2, or to every callback pending under a
 * stored key, with the choice made by kind.
 */
package app.dispatch2

import com.google.android.gms.internal.measurement.f1_2
import app.sync.DelayedAction2
import request.PendingRequests
import request.RequestResult

import java.util.ArrayList

// Dispatches by kind: to the stored listener, to the stored f1_2, or to the callbacks pending for the stored key
class ListenerDispatcher(
    @JvmField var target: Any? = null,
    @JvmField val kind: Int = 0
) : DelayedAction2 {

    override fun accept(result: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 throws NullPointerException if no listener has been set.
                val listener = target as DelayedAction2? ?: throw NullPointerException("Listener is not set.")
                listener.accept(result)
            }
            1 -> (target as f1_2).j(result as RequestResult)
            else -> {
                val requestResult = result as RequestResult
                val callbacks = synchronized(PendingRequests.lock) {
                    val taskName = target as String?
                    val pending = PendingRequests.pending
                    // If nothing is pending for the key, it returns without calling anything.
                    // Otherwise the list is removed under the lock, so it is delivered once, and
                    // its callbacks run after the lock is released.
                    val list = pending.getOrDefault(taskName, null) as ArrayList<*>? ?: return
                    pending.remove(taskName)
                    list
                }
                for (i in 0 until callbacks.size) {
                    (callbacks[i] as DelayedAction2).accept(requestResult)
                }
            }
        }
    }
}
