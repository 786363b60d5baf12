package com.fasterxml.jackson.databind.introspect;

// Jackson's AnnotatedMember under its shrunk name.
public abstract class m_2 extends AnnotatedMember {

    protected m_2(TypeResolutionContext context, AnnotationMap annotations) {
        super(context, annotations);
    }
}
