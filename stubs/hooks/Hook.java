package hooks;

// Stand-in for a Jackson introspection hook asked about one annotated member.
public interface Hook {
    Object l(com.fasterxml.jackson.databind.introspect.m_2 member);
}
