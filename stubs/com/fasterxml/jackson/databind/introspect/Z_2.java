package com.fasterxml.jackson.databind.introspect;

import com.fasterxml.jackson.databind.AnnotationIntrospector;

// Jackson's POJOPropertyBuilder under its shrunk name: C its annotation introspector.
public final class Z_2 {
    public final AnnotationIntrospector C;

    public Z_2(AnnotationIntrospector introspector) {
        this.C = introspector;
    }
}
