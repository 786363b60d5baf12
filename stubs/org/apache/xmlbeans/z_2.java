package org.apache.xmlbeans;

// An XmlBeans schema type under its shrunk name: an Atom id, title or update time, as the feed model stores it.
public interface z_2 {
}
