package com.fasterxml.jackson.databind;

// Jackson's SerializerProvider under its shrunk name.
public abstract class c0_2 extends SerializerProvider {
}
