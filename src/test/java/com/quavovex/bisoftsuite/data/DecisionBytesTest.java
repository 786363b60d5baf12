/*
 * Builds a single decision inside a TreeList and checks its seven-byte output for three inputs,
 * with AppState.mapM1 holding the face names whose keys go into the bytes.
 */
package com.quavovex.bisoftsuite.data;

import static org.junit.Assert.assertEquals;

import app.state.AppState;

import com.quavovex.bisoftsuite.utility.Direction;
import com.quavovex.bisoftsuite.utility.TreeList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A decision on an AI position (a trained face or a colour) sends the face key or colour code in
 * place of the high byte of its second value; other inputs send the value as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class DecisionBytesTest {

    /**
     * Each int is cast to byte, keeping its low eight bits, so char literals such as '<' and
     * values above 127 can be listed alike.
     */
    private static List<Byte> bytes(int... values) {
        List<Byte> list = new ArrayList<>();
        for (int value : values) {
            list.add((byte) value);
        }
        return list;
    }

    @Test
    public void trackedPositionSendsTheFaceKeyOrColourCode() {
        AppState.mapM1.clear();
        // The key of the name in the input label is what gets sent, here 9 for RAVI, not the
        // name's position in the map.
        AppState.mapM1.put(5, "ANNA");
        AppState.mapM1.put(9, "RAVI");
        DecisionNode decision = new DecisionNode(0, 0);
        TreeList tree = new TreeList();
        tree.add(decision, Direction.RIGHT);
        decision.setPort(2);
        decision.setAllPortValues("AI - RAVI's Position X", new int[]{300, 40});
        decision.setConditionValues("AI - RAVI's Position X", '<');
        // Worked example: 40 goes out as 0x00 0x28, then 0x03 for port 2, then 300 = 0x012C with
        // its high byte 0x01 replaced by RAVI's key 9, then the condition character.
        assertEquals(bytes(0x64, 0x00, 0x28, 0x03, 0x09, 0x2C, '<'), decision.getHexBytes(tree));

        decision.setAllPortValues("AI Color Green position Y", new int[]{300, 40});
        // The green colour takes the same byte with 0x02.
        assertEquals(bytes(0x64, 0x00, 0x28, 0x03, 0x02, 0x2C, '<'), decision.getHexBytes(tree));

        decision.setAllPortValues("LIGHT SENSOR", new int[]{300, 40});
        // A plain sensor keeps 0x01, the real high byte of 300.
        assertEquals(bytes(0x64, 0x00, 0x28, 0x03, 0x01, 0x2C, '<'), decision.getHexBytes(tree));
        // mapM1 is static, so it is emptied again for later tests.
        AppState.mapM1.clear();
    }
}
