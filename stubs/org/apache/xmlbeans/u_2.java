package org.apache.xmlbeans;

// An XmlBeans schema type under its shrunk name: an Atom source, as the feed model stores it.
public interface u_2 {
}
