package o;

/**
 * Méthodes utiles du texte.
 *
 */
public class string {
    /**
     * Test une chaîne pour savoir si elle est non définie ou vide.
     * @param s chaîne à tester
     * @return <code>true</code> si la chaîne est vide
     */
    public static boolean empty(String s) {
        // null counts as empty.
        return s == null || s.length() == 0;
    }

    /**
     * Complète une chaîne à gauche avec le caractère désiré.
     * @param s chaîne à tester
     * @param c caractère à intégrer en tête
     * @param width longueur minimale de la chaîne résultante
     * @return la chaîne complétée sur la gauche
     */
    public static String lpad(String s, char c, int width) {
        StringBuilder stringBuilder = new StringBuilder(s);

        // The string is never truncated; one already at least width long comes back unchanged.
        // lpad("7",'0',3) gives "007".
        while(stringBuilder.length() < width) {
            stringBuilder.insert(0,c);
        }

        return stringBuilder.toString();
    }

    /**
     * Complète une chaîne à droite avec le caractère désiré.
     * @param s chaîne à tester
     * @param c caractère à ajouter en fin
     * @param width longueur minimale de la chaîne résultante
     * @return la chaîne complétée sur la droite
     */
    public static String rpad(String s, char c, int width) {
        StringBuilder stringBuilder = new StringBuilder(s);

        // Like lpad, this never shortens s: rpad("ab",'.',4) gives "ab..".
        while(stringBuilder.length() < width) {
            stringBuilder.append(c);
        }

        return stringBuilder.toString();
    }

    /**
     * Retourne le nombre d'occurrences d'un caractère dans une chaîne.
     * @param c caractère à rechercher
     * @param s chaîne de caractères où effectuer la recherche
     * @return le nombre d'occurrences dans <code>s</code>
     */
    public static int strocc(char c, String s) {
        int occurrences = 0;
        int length = s.length();

        for(int i = 0; i < length ; i++) {
            if (s.charAt(i) == c) occurrences++;
        }

        return occurrences;
    }

    /**
     * Retourne le nombre d'occurrences d'une chaîne dans une autre de longueur supérieure ou
     * égale.
     * @param chaine chaîne à rechercher
     * @param s1 chaîne où effectuer la recherche
     * @return le nombre d'occurrences de <code>chaine</code> dans <code>s1</code>
     */
    public static int strocc(String chaine,String s1) {
        int occurrences = 0;
        int l1 = s1.length();
        int l2 = chaine.length();
        // If chaine is longer than s1, l is negative and the loop does not run, so the count is 0.
        int l = l1 - l2;

        for(int i = 0; i <= l ; i++) {
            // Matches do not overlap: "aa" in "aaaa" counts 2, not 3. An empty chaine counts l1 +
            // 1 matches.
            String s = s1.substring(i, i + l2);

            if (s.equals(chaine)) {
                // pour que les occurences ne se chevauchent pas
                i += Math.max(l2 - 1, 0);
                occurrences++;
            }

        }

        return occurrences;
    }
}
