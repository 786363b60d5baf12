package org.apache.xmlbeans.impl.values;

// XmlBeans' XmlValueOutOfRangeException under its shrunk name.
public class p1_2 extends IllegalArgumentException {

    public p1_2(String message) {
        super(message);
    }
}
