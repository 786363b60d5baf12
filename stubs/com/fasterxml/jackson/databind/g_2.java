package com.fasterxml.jackson.databind;

import com.fasterxml.jackson.annotation.E_2;
import com.fasterxml.jackson.annotation.t_2;
import com.fasterxml.jackson.databind.cfg.q_2;
import com.fasterxml.jackson.databind.introspect.m_2;

import java.lang.annotation.Annotation;

import y2.d_2;

// Jackson's BeanProperty under its shrunk name (the members the app's property implements).
public interface g_2 {
    void depositSchemaProperty(d_2 objectVisitor, c0_2 provider);

    P_2 getFullName();

    JavaType getType();

    P_2 getWrapperName();

    O_2 getMetadata();

    String getName();

    m_2 getMember();

    /**
     * Returns plain Annotation, so callers must cast; Jackson's generic version returns the
     * requested type.
     */
    Annotation getAnnotation(Class<?> annotationClass);

    Annotation getContextAnnotation(Class<?> annotationClass);

    E_2 findPropertyInclusion(q_2 config, Class<?> baseType);

    t_2 findPropertyFormat(q_2 config, Class<?> baseType);
}
