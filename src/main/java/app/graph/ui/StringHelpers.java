/*
 * Static helpers for building strings, reading a list from its end, copying and looking up maps,
 * logging, and queuing one callback record on a p0_2. They keep no state, and each call works only
 * on its arguments.
 */
package app.graph.ui;

import android.util.Log;
import android.widget.TextView;

import androidx.camera.core.impl.h_2;
import androidx.camera.core.impl.p0_2;
import androidx.camera.core.impl.q0_2;
import androidx.camera.core.impl.r0_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class StringHelpers {
    /**
     * Adds item to destination and returns a newly constructed p0_2, not item.
     */
    public static p0_2 addToListReturnNew(ArrayList destination, p0_2 item) {
        destination.add(item);
        return new p0_2();
    }

    /**
     * offsetFromEnd counts from 1: an offset of 1 on a list of size 5 reads index 4. An offset of
     * 0 or one above the size throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(int offsetFromEnd, ArrayList collection) {
        return collection.get(collection.size() - offsetFromEnd);
    }

    /**
     * The text comes before the number, so appendInt(7, "Run ") gives "Run 7".
     */
    public static String appendInt(int value, String text) {
        return new StringBuilder(text).append(value).toString();
    }

    public static String concatIntBetween(String start, int value, String end) {
        return new StringBuilder(start).append(value).append(end).toString();
    }

    public static String concatTwo(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String concatThree(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static String concatFour(String first, String second, String third, String fourth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }

    public static String concatFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString();
    }

    /**
     * This method and the next append to the caller's builder, so the builder keeps the added text
     * after the call.
     */
    public static String appendIntAndString(StringBuilder sb, int number, String text) {
        sb.append(number);
        sb.append(text);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static StringBuilder builderFromIntAndString(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /**
     * The output order differs from the parameter order: prefix, firstInt, middle, secondInt,
     * suffix. For example ("a", 1, "-", "!", 2) gives "a1-2!".
     */
    public static StringBuilder builderWithInts(String prefix, int firstInt, String middle, String suffix, int secondInt) {
        return new StringBuilder(prefix).append(firstInt).append(middle).append(secondInt).append(suffix);
    }

    public static StringBuilder builderFromFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * The map is copied first, so later changes to source do not show through the returned
     * read-only map.
     */
    public static Map unmodifiableCopy(HashMap source) {
        return Collections.unmodifiableMap(new HashMap(source));
    }

    /**
     * Whatever sb already holds stays in front. With sb holding "x", a view showing "ab" and text
     * "c", the view ends up showing "xabc".
     */
    public static void appendToTextView(TextView view, StringBuilder sb, String text) {
        sb.append((Object) view.getText());
        sb.append(text);
        view.setText(sb.toString());
    }

    public static void enqueueCallback(r0_2 callback, q0_2 callbackExecutor, long timestamp, p0_2 queue) {
        // Wraps the three values in an h_2 and passes it to the queue's a method.
        queue.a(new h_2(callback, callbackExecutor, timestamp));
    }

    public static void throwClassCast(Object value) {
        // Throws on every call without looking at value.
        throw new ClassCastException();
    }

    public static void logDebug(String text, int value, String tag) {
        // Logs text followed by value at debug level under the given tag.
        Log.d(tag, new StringBuilder(text).append(value).toString());
    }

    public static boolean isMapValueEqual(int key, int keyOffset, HashMap map, Boolean target) {
        // The lookup uses key minus keyOffset, boxed to an Integer, so key 5 with offset 2 reads
        // entry 3. A missing entry gives false, and a null target throws NullPointerException.
        return target.equals(map.get(key - keyOffset));
    }
}
