/*
 * Appends repeated instruction bytes to a raw list and advances a caller-held index by the same
 * count.
 */
package instr;

import java.util.ArrayList;

/**
 * Helper that fills an instruction list.
 */
public final class InstructionUtils {

    // Appends count copies of the instruction byte and returns the index after them.
    public static int appendInstr(byte instruction, ArrayList items, int index, int count) {
        // Example: index 5 and count 3 add three boxed bytes and return 8.
        for (int k = 0; k < count; k++) {
            items.add(instruction);
        }
        return index + count;
    }
}
