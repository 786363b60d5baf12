package org.apache.xmlbeans;

// An XmlBeans schema type under its shrunk name: an Atom text (generator, rights), as the feed model stores it.
public interface m_2 {
}
