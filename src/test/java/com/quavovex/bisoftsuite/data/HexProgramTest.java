/*
 * Checks the bytes blocks produce for the robot: a loop whose body is built with the branch and
 * end flags on the TreeList, a wait's delay encoding, and a decision's values and condition.
 * Blocks are read back by iterating the tree. A loop's bytes depend on the blocks under it, which
 * is why getHexBytes takes the tree.
 */
package com.quavovex.bisoftsuite.data;

import static org.junit.Assert.assertEquals;

import com.quavovex.bisoftsuite.utility.Direction;
import com.quavovex.bisoftsuite.utility.TreeList;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A hexagonal program is a TreeList of blocks, built the way the hex editor adds them; its bytes
 * for the robot are the blocks' bytes in tree order.
 */
public class HexProgramTest {

    /**
     * Casts each int to byte, so values above 127 such as 0xE8 and char literals both fit.
     */
    private static List<Byte> bytes(int... values) {
        List<Byte> list = new ArrayList<>();
        for (int value : values) {
            list.add((byte) value);
        }
        return list;
    }

    @Test
    public void loopBodyIsTheBranchOpenedUnderTheLoop() {
        WaitBlock first = new WaitBlock(1, 0);
        first.setWaitmillis(1000);
        LoopBlock loop = new LoopBlock(2, 0);
        loop.setLooptimes(3);
        WaitBlock inner1 = new WaitBlock(2, 2);
        inner1.setWaitmillis(5);
        WaitBlock inner2 = new WaitBlock(3, 2);
        inner2.setWaitmillis(6);
        WaitBlock after = new WaitBlock(3, 0);
        after.setWaitmillis(7);

        // As HexTouchListener: a loop sets the branch flag, the block closing the branch is added
        // with the end flag, and the next block continues after the loop.
        TreeList tree = new TreeList();
        tree.add(first, Direction.RIGHT);
        // The flag is set before the loop is added, so the loop opens a branch and inner1 then
        // goes DOWN into it.
        tree.setisBranchFlag(true);
        tree.add(loop, Direction.RIGHT);
        tree.add(inner1, Direction.DOWN);
        tree.setIsEnd(true);
        tree.add(inner2, Direction.RIGHT);
        tree.add(after, Direction.TOP);

        List<Object> order = new ArrayList<>();
        List<Byte> program = new ArrayList<>();
        // Iteration yields the blocks in tree order, with the loop body right after its header,
        // and each block's bytes are appended in that order.
        for (Object block : tree) {
            order.add(block);
            program.addAll(((Block) block).getHexBytes(tree));
        }
        // The first wait's 1000 ms appears below as 0x03 0xE8.
        assertEquals(Arrays.asList(first, loop, inner1, inner2, after), order);
        // The loop header holds the length of its body (two waits, 10 bytes) and the count.
        assertEquals(bytes(
                0x77, 0x00, 0x00, 0x03, 0xE8,
                0x6C, 0x00, 0x0A, 0x03,
                0x77, 0x00, 0x00, 0x00, 0x05,
                0x77, 0x00, 0x00, 0x00, 0x06,
                0x77, 0x00, 0x00, 0x00, 0x07), program);
    }

    @Test
    public void waitSendsItsDelayBigEndian() {
        WaitBlock wait = new WaitBlock(0, 0);
        wait.setWaitmillis(70000);
        // 70000 = 0x00011170, sent as four big-endian bytes after the 0x77 opcode.
        assertEquals(bytes(0x77, 0x00, 0x01, 0x11, 0x70), wait.getHexBytes(new TreeList()));
        // Length is the opcode plus the four delay bytes.
        assertEquals(5, wait.getHexBytesLength());
    }

    @Test
    public void decisionSendsPortValuesAndCondition() {
        DecisionNode decision = new DecisionNode(0, 0);
        TreeList tree = new TreeList();
        tree.add(decision, Direction.RIGHT);
        // Ports above 1000 go out without the offset; the port byte follows the first value.
        decision.setPort(1003);
        decision.setSecondPortValue(300);
        decision.setPortValue(20);
        decision.setCondition('>');
        // Trace: 300 = 0x012C goes first, then 0x04 as the port byte for 1003, then 20 = 0x0014,
        // then the condition character.
        assertEquals(bytes(0x64, 0x01, 0x2C, 0x04, 0x00, 0x14, '>'), decision.getHexBytes(tree));

        // A range ('?') always sends the larger bound first.
        decision.setSecondPortValue(20);
        decision.setPortValue(80);
        decision.setCondition('?');
        // 80 = 0x50 leads although it was set as the port value, and 20 follows the port byte.
        assertEquals(bytes(0x64, 0x00, 0x50, 0x04, 0x00, 0x14, '?'), decision.getHexBytes(tree));
        // Seven bytes: opcode, two two-byte values, the port byte and the condition.
        assertEquals(7, decision.getHexBytesLength());
    }
}
