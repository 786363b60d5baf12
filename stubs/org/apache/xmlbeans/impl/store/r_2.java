package org.apache.xmlbeans.impl.store;

import org.apache.xmlbeans.C0_2;

import java.util.LinkedHashMap;

/**
 * XmlBeans' store cursor under its shrunk name (stand-in, no XML store here): x the node it is on
 * (this cursor), its text and position; H whether it is before the document, D whether it is on an
 * attribute; z inserts text at the position, a0 moves on; d stores a named value.
 */
public final class r_2 {
    public final r_2 x = this;
    public final StringBuilder text = new StringBuilder();
    public final LinkedHashMap<String, C0_2> values = new LinkedHashMap<>();
    public int position;
    public boolean beforeDocument;
    public boolean onAttribute;

    public boolean H() {
        return beforeDocument;
    }

    public boolean D() {
        return onAttribute;
    }

    public void z(String chars, int offset, int length) {
        text.insert(position, chars, offset, offset + length);
    }

    public void a0(int count) {
        position = Math.min(text.length(), position + count);
    }

    public void d(String name, C0_2 value) {
        values.put(name, value);
    }
}
