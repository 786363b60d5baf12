package com.fasterxml.jackson.databind.introspect;

import com.fasterxml.jackson.databind.JavaType;

import java.lang.reflect.Type;

// Jackson's TypeResolutionContext under its shrunk name: d resolves a type.
public interface b0_2 {
    JavaType d(Type type);
}
