package org.apache.xmlbeans;

// An XmlBeans schema type under its shrunk name: an Atom person (author), as the feed model stores it.
public interface s_2 {
}
