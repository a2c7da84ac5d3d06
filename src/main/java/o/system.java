package o;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

/**
 * Informations concernant le système.
 *
 */
public class system {

    /**
     * Retourne la version de la spécification Java sous forme de nombre.
     * @return version de Java
     */
    public static Double getJavaVersion() {
        // "1.8" parses to 1.8 and "17" parses to 17.0.
        return Double.parseDouble(System.getProperty("java.specification.version"));
    }

    /**
     * Retourne le nom de l'OS.
     * @return nom de l'OS utilisé
     */
    public static String getOSName() {
        return System.getProperty("os.name");
    }

    /**
     * Indique si l'OS est Windows.
     * @return <code>true</code> si l'OS est Windows
     */
    public static boolean isWindows() {
        String osName = System.getProperty("os.name");
        // This is a case-sensitive prefix test on the raw property.
        return osName.startsWith("Windows");
    }

    /**
     * Retourne la famille de l'OS lorsque son nom correspond exactement à une entrée connue.
     * @return famille de l'OS ou "other"
     */
    public static String getOSType() {
        // Locale.ENGLISH makes the lowercasing independent of the default locale, whose case rules
        // can differ (for example Turkish dotted and dotless i).
        final String OS = System.getProperty("os.name", "generic").toLowerCase(Locale.ENGLISH);

        String families[][] = {
                {"mac","mac"},
                {"darwin","mac"},
                {"windows","windows"},
                {"linux","unix"},
                {"unix","unix"},
                {"aix","aix"},
                {"sunos","solaris"},
                {"freebsd","freeBSD"}
        };

        for(String[] s : families) {
            // Only exact equality counts: "windows 10" or "mac os x" give "other", while "linux"
            // gives "unix".
            if (s[0].equals(OS)) return s[1];
        }

        return "other";
    }

    /**
     * Retourne la liste des propriétés systèmes.
     *
     * @return Chaîne contenant la liste des propriétés systèmes
     */
    public static String properties() {
        Properties properties = System.getProperties();
        Enumeration enumeration = properties.propertyNames();
        // The first entry is read before the loop so that the text has no leading newline. Order
        // follows the enumeration.
        String key = (String)enumeration.nextElement();
        String value = properties.getProperty(key);
        String properties_s = key + ": " + value;

        while (enumeration.hasMoreElements()) {
            key = (String) enumeration.nextElement();
            value = properties.getProperty(key);
            // The separator is shown as the two characters backslash and n so it does not break
            // the listing.
            if (key.equals("line.separator")) value = "\\n";
            properties_s += ("\n" + key + ": " + value);
        }

        return properties_s;
    }
}
