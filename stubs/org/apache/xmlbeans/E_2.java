package org.apache.xmlbeans;

// XmlBeans' SimpleValue under its shrunk name: getIntValue reads the value as an int.
public interface E_2 {
    int getIntValue();
}
