/*
 * Immutable pair of a non-null payload and a Priority, with equality and hash covering both
 * fields.
 */
package event;

public final class Event {
    public final Object payload;
    public final Priority priority;

    public Event(Object object, Priority priority) {
        // Payload is checked before priority, so when both are null the message is "Null payload".
        if (object != null) {
            this.payload = object;
            if (priority != null) {
                this.priority = priority;
                return;
            }
            throw new NullPointerException("Null priority");
        }
        throw new NullPointerException("Null payload");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Event)) {
            return false;
        }
        Event event = (Event) obj;
        return this.payload.equals(event.payload) && this.priority.equals(event.priority);
    }

    @Override
    public final int hashCode() {
        // Mixes payload, then priority, with multiplier 1000003. Int overflow wraps the same way
        // every time, so equal events still hash alike.
        return ((1000003 * 1000003 ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode();
    }

    @Override
    public final String toString() {
        // The code field is always printed as null.
        return "Event{code=" + ((Object) null) + ", payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
