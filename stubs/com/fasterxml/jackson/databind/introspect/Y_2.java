package com.fasterxml.jackson.databind.introspect;

// Jackson's POJOPropertyBuilder.WithMember under its shrunk name: l reads something of a member.
public interface Y_2<T> {
    T l(m_2 member);
}
