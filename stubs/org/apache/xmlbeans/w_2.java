package org.apache.xmlbeans;

// An XmlBeans schema type under its shrunk name: an Atom link or contributor, as the feed model stores it.
public interface w_2 {
}
