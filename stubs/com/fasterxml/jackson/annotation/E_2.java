package com.fasterxml.jackson.annotation;

// Jackson's JsonInclude.Value under its shrunk name.
public class E_2 extends JsonInclude.Value {

    protected E_2(JsonInclude.Include valueInclusion, JsonInclude.Include contentInclusion) {
        super(valueInclusion, contentInclusion, null, null);
    }
}
