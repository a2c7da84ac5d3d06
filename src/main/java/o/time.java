package o;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Gestion du temps en Java.
 *
 */
public class time {

    /**
     * Retourne le temps courant depuis minuit le 1er janvier 1970.
     * @return nombre de millisecondes écoulées depuis minuit le 1er janvier 1970.
     */
    public static long get() {
        // This is wall-clock time, so it jumps when the system clock is changed.
        return java.lang.System.currentTimeMillis();
    }

    /**
     * Retourne la zone de temps par défaut.
     * @return zone de temps par défaut
     */
    public static TimeZone getDefaultTimeZone() {
        return TimeZone.getDefault();
    }

    /**
     * Retourne l'ID de la zone de temps par défaut.
     * @return zone de temps par défaut
     */
    public static String getDefaultTimeZoneID() {
        return TimeZone.getDefault().getID();
    }

    /**
     * Retourne la zone de temps associée à l'ID (id).
     * @param id identifiant de la zone de temps.
     * @return zone de temps associée
     */
    public static TimeZone getTimeZoneByID(String id) {
        // An unknown ID yields the GMT zone rather than an error, so a misspelled ID silently
        // formats in GMT.
        return TimeZone.getTimeZone(id);
    }

    /**
     * Retoure une chaîne contenant la date sous le format <code>yyyy-mm-dd</code>
     * @param time nombre de millisecondes depuis minuit, le 1er janvier 1970.
     * @return date au format <code>yyyy-mm-dd</code>
     */
    public static String format(long time) {
        // MM is the month; mm would be minutes. Without setTimeZone the date uses the JVM default
        // time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(new Date(time));
    }

    /**
     * Formatage d'une date dans un format défini par la chaîne format (de type <code>SimpleDateFormat</code>).
     * @param time nombre de millisecondes depuis minuit, le 1er janvier 1970.
     * @param format format d'affichage <code>SimpleDateFormat</code>
     * @return date au format demandé
     */
    public static String format(long time,String format) {
        // A new formatter is built on each call because SimpleDateFormat instances are not
        // thread-safe. An invalid pattern throws IllegalArgumentException.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(new Date(time));
    }

    /**
     * Retourne l'heure actuelle (système) selon le format <code>HH:mm:ss</code> in the default time zone.
     * @return heure courante
     */
    public static String now() {
        return now("HH:mm:ss",getDefaultTimeZone());
    }

    /**
     * Retourne l'heure actuelle (système) selon le format défini et une zone de temps précisée.
     * @param formatString chaîne formatée donnant le format d'affichage <code>SimpleDateFormat</code>
     * @param timeZoneID ID de la zone de temps
     * @return heure courante
     */
    public static String now(String formatString,String timeZoneID) {
        return now(formatString,getTimeZoneByID(timeZoneID));
    }

    /**
     * Retourne l'heure actuelle (système) selon le format défini et une zone de temps précisée.
     * @param formatString chaîne formatée donnant le format d'affichage <code>SimpleDateFormat</code>
     * @param timeZone zone de temps
     * @return heure courante
     */
    public static String now(String formatString,TimeZone timeZone) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatString);
        // The zone must be set before formatting; otherwise the default time zone is used.
        simpleDateFormat.setTimeZone(timeZone);
        return simpleDateFormat.format(new Date());
    }

    /**
     * Retourne une chaîne avec une date courante selon une présentation particulière.
     * <p>Le format par défaut est :</p>
     * <code>yyyy-mm-dd - HH:mm:ss z</code>
     *
     * @return date formatée.
     */
    public static String today() {
        // z prints the zone's short name after the time.
        return today("yyyy-MM-dd - HH:mm:ss z",getDefaultTimeZone());
    }

    /**
     * Retourne une chaîne avec une date courante selon une présentation particulière.
     * @param formatString chaîne formatée donnant le format d'affichage <code>SimpleDateFormat</code>
     * @param timeZoneID ID de la zone de temps associée à la date / heure
     * @return la date et l'heure au format demandé.
     */
    public static String today(String formatString,String timeZoneID) {
        return today(formatString,getTimeZoneByID(timeZoneID));
    }

    /**
     * Retourne une chaîne avec une date courante selon une présentation particulière.
     * @param formatString chaîne formatée donnant le format d'affichage <code>SimpleDateFormat</code>
     * @param timeZone zone de temps associée à la date / heure
     * @return la date et l'heure au format demandé.
     */
    public static String today(String formatString,TimeZone timeZone) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatString);
        simpleDateFormat.setTimeZone(timeZone);
        // Same steps as now; only the default pattern used by the no-argument versions differs.
        return simpleDateFormat.format(new Date());
    }
}
