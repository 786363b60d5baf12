/*
 * Static helpers, held in an abstract class, that shorten common Android and string chores. They
 * size a dialog window, build strings and log lines, add bytes to lists, fill maps and sparse
 * arrays, and set up Component objects. Several return a value unrelated to the list or map they
 * change, so callers must use the return exactly as given.
 */
package app.bluetooth.receiver;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.a_2;
import androidx.fragment.app.m_2;
import androidx.fragment.app.FragmentManager;

import com.quavovex.bisoftsuite.data.ConnectionType;
import com.quavovex.bisoftsuite.data.Component;

import app.connection.MultiComponentHelper;

import common.Helper;

import core.AppContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class UiHelper implements Helper {
  /**
   * Returns isShowing() after applying wlp and the size, so the caller can show the dialog only
   * when it is not already visible.
   */
  public static boolean applyDialogLayout(Window window, WindowManager.LayoutParams wlp, Dialog customDialog, int matchParent, int wrapContent) {
    window.setAttributes(wlp);
    customDialog.getWindow().setLayout(matchParent, wrapContent);
    return customDialog.isShowing();
  }

  public static boolean textEquals(TextView tv, String check) {
    return tv.getText().toString().equals(check);
  }

  /**
   * Computes base * (min - max) + abs; for example, min 5, max 2, base 3 and abs 1 give 3 * 3 + 1
   * = 10.
   */
  public static float scaleValue(float min, float max, float base, float abs) {
    return base * (min - max) + abs;
  }

  /**
   * Returns the list size after the add, for example 1 for a list that was empty.
   */
  public static final int appendByte(byte b, ArrayList<Byte> bytes) {
    bytes.add(b);
    return bytes.size();
  }

  /**
   * Returns a + b2, which does not depend on the list; the byte is still appended.
   */
  public static final int appendByteAddSum(byte b, ArrayList<Byte> bytes, int a, int b2) {
    bytes.add(b);
    return a + b2;
  }

  /**
   * Integer form of scaleValue; large products wrap around silently under int arithmetic.
   */
  public static int scaleInt(int min, int max, int base, int abs) {
    return base * (min - max) + abs;
  }

  public static final MultiComponentHelper configureConnection(Component component, ConnectionType type, String color) {
    component.setConnectionType(type);
    // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and by then
    // the connection type has already been set.
    component.setComponentColor(Color.parseColor(color));
    return AppContext.getInstance().connectionHelper;
  }

  public static final Point getDisplaySize(Display display) {
    Point dim = new Point();
    display.getSize(dim);
    return dim;
  }

  public static View inflateView(ViewGroup parent, int resource, ViewGroup root, boolean attachToRoot) {
    return LayoutInflater.from(parent.getContext()).inflate(resource, root, attachToRoot);
  }

  /**
   * The transaction is built from the second FragmentManager argument.
   */
  public static a_2 newFragmentTransaction(FragmentManager fm, FragmentManager fragment) {
    a_2 ft = new a_2(fragment);
    return ft;
  }

  public static final Component createComponent(String imageName, int id, String name, int imageId) {
    Component component = new Component(id, imageName);
    component.setComponentImageID(imageId);
    component.setComponentName(name);
    return component;
  }

  /**
   * Stores src under key and returns hash unchanged, whatever the map held.
   */
  public static final Integer putMapValue(int src, HashMap map, Integer key, int hash) {
    map.put(key, src);
    return hash;
  }

  public static final String appendClassName(Class clazz, StringBuilder builder, String value) {
    builder.append(clazz.getName());
    builder.append(value);
    return builder.toString();
  }

  /**
   * For example, ("x=", 1, ", y=", 2) gives "x=1, y=2".
   */
  public static final String concatWithInts(String a, int i, String b, int k) {
    StringBuilder builder = (new StringBuilder(a)).append(i);
    return builder.append(b).append(k).toString();
  }

  public static final String concatLong(String a, long b) {
    StringBuilder builder = (new StringBuilder(a)).append(b);
    return builder.toString();
  }

  public static String concatFragment(String a, m_2 fragment, String b) {
    StringBuilder builder = (new StringBuilder(a)).append(fragment);
    return builder.append(b).toString();
  }

  public static String concat(String a, String b) {
    return a + b;
  }

  public static final String concatThree(String a, String b, String c) {
    StringBuilder builder = (new StringBuilder(a)).append(b);
    return builder.append(c).toString();
  }

  public static final StringBuilder startBuilder(String a) {
    StringBuilder builder = new StringBuilder();
    return builder.append(a);
  }

  public static final StringBuilder startBuilderWith(String a, String b) {
    StringBuilder builder = (new StringBuilder()).append(a);
    return builder.append(b);
  }

  public static final StringBuilder buildString(String a, String b, String c) {
    return (new StringBuilder(a)).append(b).append(c);
  }

  public static final void appendTwoBytes(byte a, ArrayList<Byte> bytes, byte b) {
    bytes.add(a);
    bytes.add(b);
  }

  /**
   * The number comes before the suffix; for example, 5 and "%" show "5%".
   */
  public static void setTextWithNumber(int a, String b, TextView view) {
    StringBuilder builder = new StringBuilder();
    view.setText(builder.append(a).append(b).toString());
  }

  /**
   * Throws ClassCastException for any non-null argument and returns normally only for null.
   */
  public static final void throwIfNotNull(Object o) {
    if (o != null) throw new ClassCastException();
  }

  /**
   * Each id maps to a one-element list; if id equals id2, the second put replaces the first and
   * leaves c.
   */
  public final static void putSingletonPair(String b, SparseArray list, int id, String c, int id2) {
    SparseArray<List<String>> mOriginalBackground = list;
    mOriginalBackground.put(id, Collections.singletonList(b));
    mOriginalBackground.put(id2, Collections.singletonList(c));
  }

  /**
   * The builder is changed in place, so its earlier contents stay in front of i in the log line.
   */
  public static void logAppended(StringBuilder builder, int i, String a) {
    builder.append(i);
    final String log = builder.toString();
    Log.d(a, log);
  }

  public static final void appendAndSetText(StringBuilder builder, String a, String b, TextView view) {
    builder.append(a);
    builder.append(b);
    final String text = builder.toString();
    view.setText(text);
  }

  /**
   * Appends Arrays.toString, so {1, 2} logs as the builder's text followed by "[1, 2]".
   */
  public static void logByteArray(byte[] a, StringBuilder builder, String b) {
    builder.append(Arrays.toString(a));
    String log = builder.toString();
    Log.d(b, log);
  }
}
