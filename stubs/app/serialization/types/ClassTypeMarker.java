package app.serialization.types;

// Stand-in for Jackson's optional Java 7 type support class, made once when MarkerTypeRegistrar loads.
public class ClassTypeMarker {
}
