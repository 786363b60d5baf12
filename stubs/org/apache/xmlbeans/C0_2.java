package org.apache.xmlbeans;

// An XmlBeans value type under its shrunk name (an XmlObject to store).
public interface C0_2 {
}
