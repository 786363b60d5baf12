/*
 * Turns an input value into the next future of a chain.
 */
package app.async;

import futures.CameraDeviceWrapper;

public interface AsyncFunction
{
    public abstract CameraDeviceWrapper apply(Object input);
}
