package com.fasterxml.jackson.databind.type;

import com.fasterxml.jackson.databind.JavaType;

import java.lang.reflect.Type;

// Jackson's TypeFactory under its shrunk name: resolves a member's type with the given bindings.
public class g_2 extends TypeFactory {

    public g_2() {
        super(null);
    }

    public JavaType resolveMemberType(Type type, f_2 bindings) {
        return resolveMemberType(type, bindings.bindings);
    }
}
