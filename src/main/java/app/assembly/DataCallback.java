/*
 * Has one abstract method, so a lambda or method reference can serve as a DataCallback.
 */
package app.assembly;

/**
 * Callback that receives a {@link FlowProject}.
 */
public interface DataCallback {
    void accept(FlowProject flcData);

}
