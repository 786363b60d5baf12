package com.fasterxml.jackson.databind.type;

// Jackson's TypeBindings under its shrunk name: holds the bindings.
public final class f_2 {
    public final TypeBindings bindings;

    public f_2(TypeBindings bindings) {
        this.bindings = bindings;
    }
}
