package com.fasterxml.jackson.databind;

// Jackson's PropertyName under its shrunk name.
public class P_2 extends PropertyName {
    public static final P_2 NO_NAME = new P_2("");

    public P_2(String simpleName) {
        super(simpleName);
    }
}
