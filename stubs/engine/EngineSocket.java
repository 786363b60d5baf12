package engine;

import io.socket.emitter.Emitter;
import io.socket.engineio.parser.Packet;

import java.util.LinkedList;
import java.util.logging.Logger;

// Stand-in for engine.io's Socket internals: its state, its transport and the buffer flush() hands to it.
public class EngineSocket extends Emitter {
    public static final Logger logger = Logger.getLogger(EngineSocket.class.getName());
    public ReadyState readyState = ReadyState.OPENING;
    public boolean upgrading;
    public EngineTransport transport;
    public final LinkedList<Packet> writeBuffer = new LinkedList<>();

    public static void setTransport(EngineSocket socket, EngineTransport transport) {
        if (socket.transport != null) {
            socket.transport.off();
        }
        socket.transport = transport;
    }

    public void sendPacket(Packet packet) {
        if (readyState == ReadyState.CLOSING || readyState == ReadyState.CLOSED) {
            return;
        }
        emit("packetCreate", packet);
        writeBuffer.offer(packet);
        flush();
    }

    public void flush() {
        if (readyState != ReadyState.CLOSED && transport != null && transport.writable && !upgrading && !writeBuffer.isEmpty()) {
            Packet[] packets = writeBuffer.toArray(new Packet[0]);
            // Emptied at once here, while engine.io's Socket keeps the sent packets in its buffer
            // until the transport's drain event drops them.
            writeBuffer.clear();
            transport.send(packets);
            emit("flush");
        }
    }

    public void onClose(String reason, Exception desc) {
        if (readyState == ReadyState.OPENING || readyState == ReadyState.OPEN || readyState == ReadyState.CLOSING) {
            readyState = ReadyState.CLOSED;
            writeBuffer.clear();
            emit("close", reason, desc);
        }
    }
}
