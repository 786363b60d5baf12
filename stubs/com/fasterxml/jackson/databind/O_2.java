package com.fasterxml.jackson.databind;

// Jackson's PropertyMetadata under its shrunk name.
public class O_2 extends PropertyMetadata {
    public static final O_2 STD_REQUIRED_OR_OPTIONAL = new O_2();

    protected O_2() {
        super(null, null, null, null, null, null, null);
    }
}
