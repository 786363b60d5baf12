package com.fasterxml.jackson.databind.cfg;

// Jackson's MapperConfig under its shrunk name.
public abstract class q_2<T extends MapperConfig<T>> extends MapperConfig<T> {

    protected q_2(BaseSettings base, long mapperFeatures) {
        super(base, mapperFeatures);
    }
}
