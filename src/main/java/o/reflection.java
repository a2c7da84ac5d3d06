package o;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * Classe proposant des méthodes de réflexion.
 *
 */
public class reflection {

    /**
     * Cherche et retourne une déclaration de champ à partir d'un nom de variable
     * et d'un objet.
     * @param name nom de la variable / champ de l'objet
     * @param object objet contenant le champ
     * @return champ (java.lang.reflect.Field) ou <code>null</code> en cas d'exception.
     */
    public static Field getField(String name, Object object) {
        Field field;

        try {
             // getDeclaredField looks only at the object's own class, not its superclasses, and
             // the field is not made accessible here. A null object throws NullPointerException.
             field = object.getClass().getDeclaredField(name);
        } catch (NoSuchFieldException | SecurityException e) {
            // On failure the trace is printed and null is returned, so callers must check for
            // null.
            e.printStackTrace(System.err);
            return null;
        }

        return field;
    }

    /**
     * Retourne toutes les descriptions des champs d'un objet, y compris les champs
     * privés.
     * @param object objet dont on vaut les champs
     * @return tableau des champs de l'objet
     */
    public static Field[] getFields(Object object) {
        Field[] fields = object.getClass().getDeclaredFields();

        for(Field field : fields) {
            // Making every field accessible lets get and set work on private fields through the
            // returned Field objects.
            field.setAccessible(true);
        }

        return fields;
    }

    /**
     * Retourne la valeur d'un champ (contenue dans l'objet).
     * @param field description du champ
     * @param object objet contenant le champ
     * @return valeur du champ ou <code>null</code> en cas d'exception.
     */
    public static Object get(Field field, Object object) {
        Object value;

        try {
            // Only IllegalAccessException is caught; a field read from an object of the wrong type
            // raises IllegalArgumentException to the caller.
            value = field.get(object);
        } catch (java.lang.IllegalAccessException e) {
            e.printStackTrace(System.err);
            return null;
        }

        return value;
    }

    /**
     * Retourne la valeur d'un champ (contenue dans l'objet).
     * @param name nom du champ
     * @param object objet contenant le champ
     * @return valeur du champ ou <code>null</code> en cas d'exception.
     */
    public static Object get(String name, Object object) {
        // The field comes from getField, which does not call setAccessible, so reading a private
        // field from another class ends in IllegalAccessException and a null result.
        Field field = getField(name,object);
        Object value;
        if (field == null) return null;

        try {
            value = field.get(object);
        }
        catch (java.lang.IllegalAccessException e) {
            e.printStackTrace(System.err);
            return null;
        }

        return value;
    }

    /**
     * Initialise un champ à une valeur donnée.
     * @param field description du champ
     * @param value nouvelle valeur associée au champ
     * @param object objet contenant le champ
     */
    public static void set(Field field, Object value, Object object) {
        try {
            // A value of the wrong type raises IllegalArgumentException, which is not caught here.
            field.set(object, value);
        }
        catch (java.lang.IllegalAccessException e) {
            e.printStackTrace(System.err);
            return;
        }
    }

    /**
     * Initialise un champ à une valeur donnée.
     * @param name nom du champ
     * @param value nouvelle valeur associée au champ
     * @param object objet contenant le champ
     */
    public static void set(String name, Object value, Object object) {
        // Unlike get by name, the field is made accessible first, as Options sets its subclass's
        // fields by name. An unknown name sets nothing.
        Field field = getField(name,object);
        if (field == null) return;

        try {
            field.setAccessible(true);
            field.set(object, value);
        }
        catch (java.lang.IllegalAccessException e) {
            e.printStackTrace(System.err);
            return;
        }
    }

    /**
     * Retourne la liste des champs d'un objet avec les associations noms / valeurs
     * des champs, y compris si ceux-ci sont privés.
     * @param object l'objet à explorer.
     * @return une map (mapping noms de champs et valeurs associées)
     */
    public static Map<String,Object> getFieldMap(Object object) {
        Field[] fields = getFields(object);
        Map<String,Object> map = new HashMap<>();

        for(Field field : fields) {
            // vérification si accessible (en principe, les champs peuvent
            // toujours être rendus accessibles par setAccessible)
            if (field.isAccessible()) {
                // Keys are field names, so each declared field appears once; a field whose read
                // fails maps to null.
                map.put(field.getName(),get(field,object));
            }
        }

        return map;
    }

    /**
     * Retourne la liste des champs d'un objet avec les associations noms / valeurs
     * des champs, y compris si ceux-ci sont privés.
     * @param object l'objet à explorer.
     * @param modifiers le ou les modifieurs associés (public, protected, static, etc.)
     * @return une map (mapping noms de champs et valeurs associées)
     */
    public static Map<String,Object> getFieldMap(Object object,int modifiers) {
        Field[] fields = getFields(object);
        Map<String,Object> map = new HashMap<>();

        for(Field field : fields) {
            // vérification si accessible (en principe, les champs peuvent
            // toujours être rendus accessibles par setAccessible)
            if (field.isAccessible() && (field.getModifiers() & modifiers) == field.getModifiers()) {
                // A field is kept only if all of its modifier bits lie within modifiers. With
                // PRIVATE | STATIC, private and private static fields pass but public ones do not.
                // Package-private fields have no bits set, so they always pass.
                map.put(field.getName(),get(field,object));
            }
        }

        return map;
    }


}
