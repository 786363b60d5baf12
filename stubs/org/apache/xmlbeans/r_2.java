package org.apache.xmlbeans;

// An XmlBeans schema type under its shrunk name: an Atom category, as the feed model stores it.
public interface r_2 {
}
