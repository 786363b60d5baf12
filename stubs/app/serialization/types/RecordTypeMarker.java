package app.serialization.types;

// Stand-in for Jackson's optional record type support class, made once when RecordTypeRegistrar loads.
public class RecordTypeMarker {
}
