/*
 * An immediate future exposed as a ScheduledFuture: the value is set at construction, getDelay
 * reports zero for any unit, and compareTo places it before every Delayed.
 */
package app.async;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ImmediateScheduledFuture
    extends ImmediateFuture
    implements ScheduledFuture<Object>
{
    public ImmediateScheduledFuture(Object value, int kind) {
        super(value, kind);
    }

    @Override
    public long getDelay(TimeUnit unit) {
        return 0;
    }

    @Override
    public int compareTo(Delayed o) {
        // the cast rejects anything that is not Delayed
        Delayed other = (Delayed) o;
        return -1;
    }
}
