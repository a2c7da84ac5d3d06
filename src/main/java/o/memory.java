package o;

/**
 * Classe utilitaire pour renvoyer quelques informations concernant la gestion de la mémoire.
 *
 */
public class memory  {

    /**
     * All three constants fit in an int; gigaByte is 1 073 741 824, which is below the int
     * maximum.
     */
    static int kiloByte = 1024;
    static int megaByte = 1024 * 1024; // = 1048576
    static int gigaByte = 1024 * 1024 * 1024; // =1 073741 824

    /**
     * Retourne la mémoire allouée.
     * @param unit unité de mesure (B, KB, MB, GB)
     * @return quantité de mémoire allouée en fonction de l'unité de mesure
     */
    public static long used(String unit) {
        Runtime rt = Runtime.getRuntime();
        long result;

        // A null unit throws NullPointerException in the switch. Any unknown unit falls back to
        // MB, as in the other methods.
        switch (unit) {
            case "B":
                result = rt.totalMemory() - rt.freeMemory();
                break;

            case "KB":
                // The difference is taken in bytes before it is truncated to whole units.
                result = (rt.totalMemory() - rt.freeMemory()) / kiloByte;
                break;

            case "MB":
                result = (rt.totalMemory() - rt.freeMemory()) / megaByte;
                break;

            case "GB":
                result = (rt.totalMemory() - rt.freeMemory()) / gigaByte;
                break;

            default:
                result = (rt.totalMemory() - rt.freeMemory()) / megaByte;
                break;
        }

        return result;
    }

    /**
     * Retourne la mémoire libre.
     * @param unit unité de mesure (B, KB, MB, GB)
     * @return quantité de mémoire libre en fonction de l'unité de mesure
     */
    public static long free(String unit) {
        Runtime rt = Runtime.getRuntime();
        long result;

        switch (unit) {
            case "B":
                result = rt.freeMemory();
                break;

            case "KB":
                result = rt.freeMemory() / kiloByte;
                break;

            case "MB":
                result = rt.freeMemory() / megaByte;
                break;

            case "GB":
                result = rt.freeMemory() / gigaByte;
                break;

            default:
                // Any unit other than B, KB, MB or GB is treated as MB.
                result = rt.freeMemory() / megaByte;
                break;
        }

        return result;
    }

    /**
     * Retourne la mémoire totale allouée.
     * @param unit unité de mesure (B, KB, MB, GB)
     * @return quantité totale de mémoire allouée
     */
    public static long total(String unit) {
        Runtime rt = Runtime.getRuntime();
        long result;

        switch (unit) {
            case "B":
                result = rt.totalMemory();
                break;

            case "KB":
                result = rt.totalMemory() / kiloByte;
                break;

            case "MB":
                result = rt.totalMemory() / megaByte;
                break;

            case "GB":
                result = rt.totalMemory() / gigaByte;
                break;

            default:
                result = rt.totalMemory() / megaByte;
                break;
        }

        return result;
    }

    /**
     * Retourne la mémoire maximum (si son utilisation possible si nécessaire).
     * @param unit unité de mesure (B, KB, MB, GB)
     * @return quantité maximum de mémoire utilisable
     */
    public static long max(String unit) {
        Runtime rt = Runtime.getRuntime();
        long result;

        switch (unit) {
            case "B":
                // maxMemory returns Long.MAX_VALUE when the heap has no inherent limit.
                result = rt.maxMemory();
                break;

            case "KB":
                result = rt.maxMemory() / kiloByte;
                break;

            case "MB":
                result = rt.maxMemory() / megaByte;
                break;

            case "GB":
                result = rt.maxMemory() / gigaByte;
                break;

            default:
                result = rt.maxMemory() / megaByte;
                break;
        }

        return result;
    }
}
