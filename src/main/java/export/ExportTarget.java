/*
 * Builds one packet, the command byte followed by the payload, and passes it to the static C2_2
 * instance's f, returning f's boolean; returns false when that instance is null.
 */
package export;

import com.google.android.gms.internal.mlkit_vision_common.C2_2;

/**
 * Target of a program export to the robot's SD card. Each command goes to the robot over the
 * Bluetooth link as one packet: the command byte followed by its payload. The robot's answers
 * arrive through the link's receive path.
 */
public final class ExportTarget {

    // Sends one SD card command; a null payload sends the command byte alone. Nothing is sent
    // while no link is present.
    public static boolean sendSdCardCommand(byte command, byte[] payload) {
        C2_2 link = C2_2.a;
        if (link == null) {
            return false;
        }
        int length = payload == null ? 0 : payload.length;
        // Example: a 3-byte payload makes a 4-byte packet, with the command at index 0 and the
        // payload at 1 to 3.
        byte[] packet = new byte[1 + length];
        packet[0] = command;
        if (length > 0) {
            System.arraycopy(payload, 0, packet, 1, length);
        }
        return link.f(packet);
    }
}
