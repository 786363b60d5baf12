/*
 * Turns an object into an int, with the conversion picked by caseIndex. 0 unboxes an Integer, as
 * saveColors does for colorMap keys. 1 parses the string from y3_2.a(3, value), giving -1 for "*"
 * or empty and throwing p1_2 when parsing fails. Other values read E_2.getIntValue.
 */
package com.quavovex.bisoftsuite.fragments.appmode.hardware;

import com.google.android.gms.internal.mlkit_vision_common.y3_2;

import java.util.function.ToIntFunction;

import org.apache.xmlbeans.E_2;
import org.apache.xmlbeans.impl.values.p1_2;

public final class ObjectToIntConverter implements ToIntFunction {
    public final int caseIndex;


    public ObjectToIntConverter(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final int applyAsInt(Object num) {

        switch (caseIndex) {
            case 0:
                return ((Integer) num).intValue();
            case 1: {
                String index = y3_2.a(3, (String) num);
                try {
                    return !"*".equals(index) && !index.isEmpty() ? Integer.parseInt(index) : -1;
                } catch (Exception e) {
                    throw new p1_2("Malformed integer in SOAP array index");
                }
            }
            default:
                return ((E_2) num).getIntValue();
        }
    }
}
