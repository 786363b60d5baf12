/*
 * One varargs method receives whatever arguments the event carried, possibly none.
 */
package events;

/** Told of a socket event with the event's arguments (AIActivity registers one per event). */
public interface CallbackListener {
    void onCallback(Object... args);
}
