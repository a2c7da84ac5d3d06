/*
 * Compiles one pattern and tests for, or extracts, its first match anywhere in a string, not only
 * a match of the whole string.
 */
package o.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Regex {

    Pattern p;
    Matcher m;

    public Regex(String expression) {
        p = Pattern.compile(expression);
    }

    public String[] match(String str) {
        m = p.matcher(str);
        if (!m.find()) return null;
        int count = m.groupCount();
        // Slot 0 holds the whole match and slots 1 to count hold the capture groups, with null for
        // groups that took no part in the match.
        String[] res = new String[count+1];
        for (int i=0; i<=count; i++) res[i] = m.group(i);
        return res;
    }

    public boolean test(String str) {
        m = p.matcher(str);
        return m.find();
    }
}
