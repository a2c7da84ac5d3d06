/*
 * Builds java.awt.Font objects from attribute maps keyed by TextAttribute. Every overload except
 * the first fills a fresh HashMap with size, foreground colour, family, weight and posture, and
 * the longest one also adds an underline. The overloads that take strings turn short lowercase
 * names into the matching TextAttribute values through the private switch methods. An unknown name
 * falls back to a default instead of failing, but a null name throws NullPointerException from the
 * string switch.
 */
package o;

import java.awt.Color;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.HashMap;
import java.util.Map;

/**
 * Promote text formating.
 */
public class font {
    /**
     * Hands the caller's map straight to the Font constructor, so its keys and values are whatever
     * the caller put there.
     */
    public static Font factory(Map fontFormat) {
        return new Font(fontFormat);
    }

    /**
     * Fixed style: black, SansSerif, regular weight and posture. The int size goes into the raw
     * map boxed as an Integer.
     */
    public static Font factory(int size) {
        Map fontFormat = new HashMap();
        fontFormat.put(TextAttribute.SIZE, size);
        fontFormat.put(TextAttribute.FOREGROUND,
                       Color.BLACK);
        fontFormat.put(TextAttribute.FAMILY,
                       "SansSerif");
        fontFormat.put(TextAttribute.WEIGHT,
                       TextAttribute.WEIGHT_REGULAR);
        fontFormat.put(TextAttribute.POSTURE,
                       TextAttribute.POSTURE_REGULAR);
        return new Font(fontFormat);
    }

    /**
     * Same as the size-only overload, with the given colour in place of black.
     */
    public static Font factory(int size, Color color) {
        Map fontFormat = new HashMap();
        fontFormat.put(TextAttribute.SIZE, size);
        fontFormat.put(TextAttribute.FOREGROUND,
                       color);
        fontFormat.put(TextAttribute.FAMILY,
                       "SansSerif");
        fontFormat.put(TextAttribute.WEIGHT,
                       TextAttribute.WEIGHT_REGULAR);
        fontFormat.put(TextAttribute.POSTURE,
                       TextAttribute.POSTURE_REGULAR);
        return new Font(fontFormat);
    }

    /**
     * Font factory.
     */
    public static Font factory(int size,
                               Color color,
                               String fontFamily) {
        // Matching is case-sensitive: "mono" gives "Monospaced", while "Mono" or any other
        // unmatched name gives "SansSerif".
        String family = switchFamily(fontFamily);
        Map fontFormat = new HashMap();
        fontFormat.put(TextAttribute.SIZE, size);
        fontFormat.put(TextAttribute.FOREGROUND,
                       color);
        fontFormat.put(TextAttribute.FAMILY,
                       family);
        fontFormat.put(TextAttribute.WEIGHT,
                       TextAttribute.WEIGHT_REGULAR);
        fontFormat.put(TextAttribute.POSTURE,
                       TextAttribute.POSTURE_REGULAR);
        return new Font(fontFormat);
    }

    /**
     * Font factory.
     */
    public static Font factory(int size,
                               Color color,
                               String fontFamily,
                               String fontWeight) {

        // For example, factory(12, Color.RED, "mono", "bold") gives a 12-point red Monospaced bold
        // font with regular posture and no underline key.
        String family = switchFamily(fontFamily);
        float weight = switchWeight(fontWeight);

        Map fontFormat = new HashMap();
        fontFormat.put(TextAttribute.SIZE, size);
        fontFormat.put(TextAttribute.FOREGROUND,
                       color);
        fontFormat.put(TextAttribute.FAMILY,
                       family);
        // The float weight is boxed to a Float when it is put into the raw map.
        fontFormat.put(TextAttribute.WEIGHT,
                       weight);
        fontFormat.put(TextAttribute.POSTURE,
                       TextAttribute.POSTURE_REGULAR);
        return new Font(fontFormat);
    }

    /**
     * Font factory.
     */
    public static Font factory(int size,
                               Color color,
                               String fontFamily,
                               String fontWeight,
                               String fontPosture) {

        // Posture accepts only "regular" and "oblique". Any other name, "italic" for example,
        // falls back to regular.
        String family = switchFamily(fontFamily);
        float weight = switchWeight(fontWeight);
        float posture = switchPosture(fontPosture);

        Map fontFormat = new HashMap();
        fontFormat.put(TextAttribute.SIZE, size);
        fontFormat.put(TextAttribute.FOREGROUND,
                       color);
        fontFormat.put(TextAttribute.FAMILY,
                       family);
        fontFormat.put(TextAttribute.WEIGHT,
                       weight);
        fontFormat.put(TextAttribute.POSTURE,
                       posture);
        return new Font(fontFormat);
    }

    /**
     * Font factory.
     */
    public static Font factory(int size,
                               Color color,
                               String fontFamily,
                               String fontWeight,
                               String fontPosture,
                               String underline) {

        // Only this overload sets TextAttribute.UNDERLINE; the other overloads leave that key out
        // of the map.
        String family = switchFamily(fontFamily);
        float weight = switchWeight(fontWeight);
        float posture = switchPosture(fontPosture);
        // Every string gives some underline: an unmatched value, "none" included, maps to the
        // solid UNDERLINE_ON.
        int under = switchUnderline(underline);

        Map fontFormat = new HashMap();
        fontFormat.put(TextAttribute.SIZE, size);
        fontFormat.put(TextAttribute.FOREGROUND,
                       color);
        fontFormat.put(TextAttribute.FAMILY,
                       family);
        fontFormat.put(TextAttribute.WEIGHT,
                       weight);
        fontFormat.put(TextAttribute.POSTURE,
                       posture);
        fontFormat.put(TextAttribute.UNDERLINE,
                       under);
        return new Font(fontFormat);
    }

    // private methods to map short text names to TextAttribute values
    private static String switchFamily(String family) {
        // Maps a short name to one of five logical family names, with "SansSerif" both for "sans"
        // and for the default. Passing null throws NullPointerException.
        String ret;
        switch (family) {
            case "dialog":
                ret = "Dialog";
                break;
            case "input":
                ret = "DialogInput";
                break;
            case "sans":
                ret = "SansSerif";
                break;
            case "serif":
                ret = "Serif";
                break;
            case "mono":
                ret = "Monospaced";
                break;
            default:
                ret = "SansSerif";
                break;
        }
        return ret;
    }

    /**
     * Maps eleven names to the TextAttribute weight constants, where "extralight" gives
     * WEIGHT_EXTRA_LIGHT. An unmatched name, such as "Bold" with a capital letter, gives
     * WEIGHT_REGULAR.
     */
    private static float switchWeight(String weight) {
        float ret;
        switch (weight) {
            case "bold":
                ret = TextAttribute.WEIGHT_BOLD;
                break;
            case "demibold":
                ret = TextAttribute.WEIGHT_DEMIBOLD;
                break;
            case "demilight":
                ret = TextAttribute.WEIGHT_DEMILIGHT;
                break;
            case "extrabold":
                ret = TextAttribute.WEIGHT_EXTRABOLD;
                break;
            case "extralight":
                ret = TextAttribute.WEIGHT_EXTRA_LIGHT;
                break;
            case "heavy":
                ret = TextAttribute.WEIGHT_HEAVY;
                break;
            case "light":
                ret = TextAttribute.WEIGHT_LIGHT;
                break;
            case "medium":
                ret = TextAttribute.WEIGHT_MEDIUM;
                break;
            case "regular":
                ret = TextAttribute.WEIGHT_REGULAR;
                break;
            case "semibold":
                ret = TextAttribute.WEIGHT_SEMIBOLD;
                break;
            case "ultrabold":
                ret = TextAttribute.WEIGHT_ULTRABOLD;
                break;
            default:
                ret = TextAttribute.WEIGHT_REGULAR;
                break;
        }
        return ret;
    }

    /**
     * The "regular" case and the default return the same value, so only "oblique" changes the
     * result.
     */
    private static float switchPosture(String posture) {
        float ret;
        switch (posture) {
            case "regular":
                ret = TextAttribute.POSTURE_REGULAR;
                break;
            case "oblique":
                ret = TextAttribute.POSTURE_OBLIQUE;
                break;
            default:
                ret = TextAttribute.POSTURE_REGULAR;
                break;
        }
        return ret;
    }

    /**
     * Handles "underline" plus five low-style names. The default returns the same value as the
     * "underline" case.
     */
    private static int switchUnderline(String under) {
        int ret;
        switch (under) {
            case "underline":
                ret = TextAttribute.UNDERLINE_ON;
                break;
            case "lowdotted":
                ret = TextAttribute.UNDERLINE_LOW_DOTTED;
                break;
            case "lowdashed":
                ret = TextAttribute.UNDERLINE_LOW_DASHED;
                break;
            case "lowgray":
                ret = TextAttribute.UNDERLINE_LOW_GRAY;
                break;
            case "lowonepixel":
                ret = TextAttribute.UNDERLINE_LOW_ONE_PIXEL;
                break;
            case "lowtwopixel":
                ret = TextAttribute.UNDERLINE_LOW_TWO_PIXEL;
                break;
            default:
                ret = TextAttribute.UNDERLINE_ON;
                break;
        }
        return ret;
    }
}
