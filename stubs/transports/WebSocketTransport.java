/*
 * Adds only a named logger to the engine transport it extends.
 */
package transports;

import engine.EngineTransport;

import java.util.logging.Logger;

// Stand-in for engine.io's WebSocket transport.
public class WebSocketTransport extends EngineTransport {
    public static final Logger logger = Logger.getLogger(WebSocketTransport.class.getName());
}
