package y2;

import com.fasterxml.jackson.databind.jsonFormatVisitors.JsonObjectFormatVisitor;

// Jackson's JsonObjectFormatVisitor under its shrunk name.
public interface d_2 extends JsonObjectFormatVisitor {
}
