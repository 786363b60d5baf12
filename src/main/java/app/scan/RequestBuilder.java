/*
 * Holds mutable defaults (mode 0, delay 0, retry and cache on) that build() copies into a new
 * RequestConfig; setter calls after that leave configs already built unchanged.
 */
package app.scan;

/**
 * Builds a RequestConfig. retry and cache are kept in the config as given.
 */
public final class RequestBuilder {

    public boolean retry = true;
    public boolean cache = true;
    public int mode = 0;
    public long timeout = 0L;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public RequestConfig build() {
        return new RequestConfig(mode, timeout, retry, cache);
    }
}
