/*
 * Stores a value into a target chosen by the integer kind fixed at construction. Kind 0 merges one
 * sparse bit set into another; kinds 1 to 10 append the value to one of a FeedModel's lists,
 * calling beforeChange first each time; kinds 11 to 21, and any other value through the default
 * branch, call the XmlObjectBase setter matching the value's type. Both arguments are cast on
 * every call, so a mismatched target or value throws ClassCastException.
 */
package app.compare;

import com.zaxxer.sparsebits.SparseBitSet;

import feed.FeedModel;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.BiConsumer;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.GDate;
import org.apache.xmlbeans.GDuration;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.impl.values.XmlObjectBase;
import org.apache.xmlbeans.m_2;
import org.apache.xmlbeans.r_2;
import org.apache.xmlbeans.s_2;
import org.apache.xmlbeans.u_2;
import org.apache.xmlbeans.w_2;
import org.apache.xmlbeans.z_2;

/**
 * {@link BiConsumer} whose action is chosen by the kind passed to the constructor.
 */
public final class XmlValueSetter implements BiConsumer {
  /**
   * Values outside 0 to 21, negatives included, reach the default QName setter.
   */
  public final int kind;

  public XmlValueSetter(int kind) {
    this.kind = kind;
  }

  /**
   * Every case calls a method on target, so a null target throws NullPointerException; a null
   * value passes any cast and reaches the list or setter.
   */
  @Override
  public final void accept(Object target, Object value) {
    switch (kind) {
      case 0:
        ((SparseBitSet)target).or((SparseBitSet)value);
        return;
      case 1: {
        FeedModel model = (FeedModel)target;
        s_2 entry = (s_2)value;
        model.beforeChange();
        model.authors.add(entry);
        return;
      }
      case 2: {
        FeedModel model = (FeedModel)target;
        // Several kinds share an element type (w_2 for 2 and 5, m_2 for 3 and 6, z_2 for 8 to 10),
        // so the kind, not the value's class, picks the list.
        w_2 entry = (w_2)value;
        model.beforeChange();
        model.contributors.add(entry);
        return;
      }
      case 3: {
        FeedModel model = (FeedModel)target;
        m_2 entry = (m_2)value;
        model.beforeChange();
        model.generators.add(entry);
        return;
      }
      case 4: {
        FeedModel model = (FeedModel)target;
        r_2 entry = (r_2)value;
        model.beforeChange();
        model.categories.add(entry);
        return;
      }
      case 5: {
        FeedModel model = (FeedModel)target;
        w_2 entry = (w_2)value;
        model.beforeChange();
        model.links.add(entry);
        return;
      }
      case 6: {
        FeedModel model = (FeedModel)target;
        m_2 entry = (m_2)value;
        model.beforeChange();
        model.rights.add(entry);
        return;
      }
      case 7: {
        FeedModel model = (FeedModel)target;
        u_2 entry = (u_2)value;
        model.beforeChange();
        model.sources.add(entry);
        return;
      }
      case 8: {
        FeedModel model = (FeedModel)target;
        z_2 entry = (z_2)value;
        model.beforeChange();
        model.ids.add(entry);
        return;
      }
      case 9: {
        FeedModel model = (FeedModel)target;
        z_2 entry = (z_2)value;
        model.beforeChange();
        model.titles.add(entry);
        return;
      }
      case 10: {
        FeedModel model = (FeedModel)target;
        z_2 entry = (z_2)value;
        model.beforeChange();
        model.updates.add(entry);
        return;
      }
      case 11:
        ((XmlObjectBase)target).setObjectValue(value);
        return;
      case 12:
        ((XmlObjectBase)target).setBigDecimalValue((BigDecimal)value);
        return;
      case 13:
        ((XmlObjectBase)target).setBigIntegerValue((BigInteger)value);
        return;
      case 14:
        ((XmlObjectBase)target).setGDurationValue((GDuration)value);
        return;
      case 15:
        ((XmlObjectBase)target).setDateValue((Date)value);
        return;
      case 16:
        ((XmlObjectBase)target).setGDateValue((GDate)value);
        return;
      case 17:
        ((XmlObjectBase)target).setListValue((List)value);
        return;
      case 18:
        ((XmlObjectBase)target).setByteArrayValue((byte[])value);
        return;
      case 19:
        ((XmlObjectBase)target).setEnumValue((StringEnumAbstractBase)value);
        return;
      case 20:
        ((XmlObjectBase)target).setStringValue((String)value);
        return;
      case 21:
        ((XmlObjectBase)target).setCalendarValue((Calendar)value);
        return;
      default:
        ((XmlObjectBase)target).setQNameValue((QName)value);
        return;
    }
  }
}
