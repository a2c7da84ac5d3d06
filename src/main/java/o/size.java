/*
 * Turns byte counts into text with a binary (1024) or decimal (1000) unit, and parses such text
 * back into a byte count. The two-argument and boolean overloads only choose a format pattern and
 * delegate to the three-argument formatter. The parser reads the number and unit through Regex,
 * then multiplies by the unit for the chosen base. A type other than 2 or 10 gives null when
 * formatting and -1 when parsing.
 */
package o;

import o.util.Regex;

/**
 * Formatage de la taille d'un fichier.
 *
 */
public class size {

    /**
     * Formate les quantités de mémoire de 2 octets en puissance de positive 2.
     * @param type   le type de format 2 - 1 024 octets / 10 - 1000 octets.
     * @param size   nombre à convertir en taille fichier
     * @return la chaîne avec la mention de l'unité
     */
    public static String format(int type, long size) {
        return format(type,size,"%.2f");
    }

    public static String format(int type, long size, boolean add6) {
        // With add6, the number is padded to at least six characters, e.g. 1536 gives "  1.50 KB".
        return format(type,size,(add6) ? "%6.2f" : "%.2f");
    }

    public static String format(int type,long size,String decimalFormat) {
        // Zero returns "0" with no unit, unlike every other value; negative sizes fall into the B
        // branch.
        if (size == 0) return "0";

        switch(type) {
            case 2:
                // Example: 1536 is not below 1024 but is below 1048576, so it gives 1536/1024 =
                // "1.50 KB".
                if (size < 1024) return String.format(decimalFormat + " B",(float)size);
                else if (size < 1024 * 1024) return String.format(decimalFormat + " KB",(float)size/1024.0);
                else if (size < 1024 * 1024 * 1024) return String.format(decimalFormat + " MB",(float)size/(1024.0 * 1024.0));
                else if (size < 1024.0 * 1024 * 1024 * 1024) return String.format(decimalFormat + " GB",
                        (float)size/(1024.0 * 1024 * 1024));
                else return String.format(decimalFormat + " TB",(float)size/(1024.0 * 1024 * 1024 * 1024));

            case 10:
                if (size < 1000) return String.format(decimalFormat + " B",(float)size);
                else if (size < 1000 * 1000) return String.format(decimalFormat + " KB",(float)size/1000.0);
                else if (size < 1000 * 1000 * 1000) return String.format(decimalFormat + " MB",(float)size/(1000.0 * 1000.0));
                else if (size < 1000.0 * 1000 * 1000 * 1000) return String.format(decimalFormat + " GB",
                        (float)size/(1000.0 * 1000 * 1000));
                else return String.format(decimalFormat + " TB",(float)size/(1000.0 * 1000 * 1000 * 1000));
            default:
                return null;
        }
    }

    /**
     * Transforme un nombre de la forme "float unité" en un entier long.
     *
     * @param type   le type de format 2 - 1 024 octets / 10 - 1000 octets.
     * @param number nombre à convertir en octets
     * @return nombre d'octets
     */
    public static long format(int type,String number) {
        long result;

        // String.format may write a decimal comma in some locales, so commas become dots before
        // parsing, e.g. "1,50 KB" becomes "1.50 KB".
        number = number.replace(',','.');
        // Group 1 of the pattern holds the number and group 3 the unit letters, with optional
        // spaces between them.
        String rgx = "(\\d+(\\.\\d+)?)\\s*(\\w*)";
        String[] groups = (new Regex(rgx)).match(number);

        // Text with no match gives 0, even for an unknown type.
        if (groups == null) return 0;

        float sizeNumber = Float.parseFloat(groups[1]);
        String sizeMult = groups[3];

        switch (type) {
            case 2:

                // Units are matched by exact case, so "kb", "B" or no unit are read as raw bytes.
                switch(sizeMult) {
                    case "KB":
                        // Example: "1.5 KB" with type 2 gives 1536; the cast to long drops any
                        // fraction.
                        result = (long)(sizeNumber * 1024.0);
                        break;
                    case "MB":
                        result = (long)(sizeNumber * 1024.0 * 1024.0);
                        break;
                    case "GB":
                        result = (long)(sizeNumber * 1024.0 * 1024.0 * 1024.0);
                        break;
                    case "TB":
                        result = (long)(sizeNumber * 1024.0 * 1024.0 * 1024.0 * 1024);
                        break;
                    default:
                        result = (long)sizeNumber;
                        break;
                }
                break;

            case 10:

                switch(sizeMult) {
                    case "KB":
                        result = (long)(sizeNumber * 1000.0);
                        break;
                    case "MB":
                        result = (long)(sizeNumber * 1E06);
                        break;
                    case "GB":
                        result = (long)(sizeNumber * 1E09);
                        break;
                    case "TB":
                        result = (long)(sizeNumber * 1E12);
                        break;
                    default:
                        result = (long)sizeNumber;
                        break;
                }
                break;
            default:
                return -1;
        }

        return result;
    }
}
