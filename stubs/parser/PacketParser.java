package parser;

import io.socket.engineio.parser.Packet;
import io.socket.engineio.parser.Parser;

// Stand-in for engine.io's Parser internals: its shared parser-error packet; decoding is the served Parser's.
public final class PacketParser {
    public static final Packet<String> errorPacket = new Packet<>(Packet.ERROR, "parser error");

    public static Packet<String> decodePacket(String data) {
        return Parser.decodePacket(data);
    }
}
