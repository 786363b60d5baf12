/*
 * An immutable pair of a result value of any type and an integer status code.
 */
package request;

/** The outcome of a font request, handed to the callbacks waiting for it (ListenerDispatcher). */
public final class RequestResult {
    public final Object value;
    public final int status;

    public RequestResult(Object value, int status) {
        this.value = value;
        this.status = status;
    }
}
