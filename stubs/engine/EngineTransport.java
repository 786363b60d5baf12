package engine;

import app.async.DispatchTask;

import io.socket.emitter.Emitter;
import io.socket.engineio.parser.Packet;
import io.socket.thread.EventThread;

// Stand-in for engine.io's Transport (no server behind it): send() writes on the event thread while open.
public class EngineTransport extends Emitter {
    public ReadyState readyState = ReadyState.OPENING;
    public boolean writable;

    /**
     * Sends even when the transport is not open, where engine.io's Transport throws.
     */
    public void send(Packet[] packets) {
        EventThread.exec(new DispatchTask(this, packets, 10, false));
    }

    // Nothing carries the packets further; the transport is writable again at once.
    public void write(Packet[] packets) {
        writable = true;
        emit("drain");
    }
}
