/*
 * Keeps one program-wide registry of objects under string keys, so separate parts of the program
 * can look each other up by name.
 */
package o.util;

import java.util.HashMap;
import java.util.Map;

public class CMap {

    static Map<String, Object> components = new HashMap<>();

    public static void put(String s, Object c) {
        // A duplicate key replaces the earlier object.
        components.put(s, c);
    }

    public static <T> T get(String s, Class<T> className) {
        // Returns null for a missing key and throws ClassCastException when the stored object is
        // not of the requested type.
        return className.cast(components.get(s));
    }

    public static Object get(String s) {
        return components.get(s);
    }

    public static void remove(String s) {
        components.remove(s);    
    }

    public static void list() {
        int j=0;
        for (Map.Entry<String, Object> e: components.entrySet()) System.out.println(j++ + " " + e.getKey());
    }
}
