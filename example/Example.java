/*
 * Calls a handful of the library's helpers for sizes, strings, times and regular expressions, and
 * prints each call beside its result. It gives a quick run-through of the API and checks nothing.
 */
import java.util.Arrays;

import o.size;
import o.string;
import o.time;
import o.util.Regex;

/**
 * A caller of the library: a few of its jobs, each printed with what it returns.
 */
public class Example {
    public static void main(String[] args) {
        System.out.println("size.format(2, 1536)           = " + size.format(2, 1536));
        System.out.println("size.format(2, \"1.5 MB\")       = " + size.format(2, "1.5 MB"));
        System.out.println("string.lpad(\"7\", '0', 3)       = " + string.lpad("7", '0', 3));
        System.out.println("string.strocc(\"aa\", \"aaaa\")    = " + string.strocc("aa", "aaaa"));
        System.out.println("time.format(now, \"yyyy-MM-dd\") = " + time.format(time.get(), "yyyy-MM-dd"));
        System.out.println("time.now(\"HH:mm\", \"UTC\")       = " + time.now("HH:mm", "UTC"));
        // match returns the captured groups as an array, so Arrays.toString is needed to print the
        // groups themselves.
        String[] groups = new Regex("(\\w+)@(\\w+)").match("write to ada@example today");
        System.out.println("Regex match                    = " + Arrays.toString(groups));
    }
}
