package org.apache.xmlbeans;

// An XmlBeans per-thread scratch object under a shrunk name (kept in K_2.a).
public final class h_2 {
}
