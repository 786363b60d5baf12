package transports;

import engine.EngineTransport;

import java.util.logging.Logger;

// Stand-in for engine.io's Polling transport: whether a poll is under way; poll() starts the next one.
public class PollingTransport extends EngineTransport {
    public static final Logger logger = Logger.getLogger(PollingTransport.class.getName());
    public boolean polling;

    public void poll() {
        // Unlike engine.io's poll, no request is sent; only the flag is set and the event raised.
        polling = true;
        emit("poll");
    }
}
