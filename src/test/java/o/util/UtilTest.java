/*
 * Checks the o.util helpers: the CMap registry of named components, the Colors palette, Regex
 * matching and Chrono timing.
 */
package o.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JComponent;

import o.Printed;

import org.junit.jupiter.api.Test;

class UtilTest {

    @Test
    void registryHoldsTypedComponents() {
        JButton button = new JButton();
        CMap.put("ok", button);
        assertSame(button, CMap.get("ok", JComponent.class));
        assertSame(button, CMap.get("ok"));
        // The typed get casts to the class it is given, so a wrong class throws
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> CMap.get("ok", String.class));

        // list prints each entry, and Printed.by captures that output as a string.
        assertTrue(Printed.by(CMap::list).contains(" ok"));

        CMap.remove("ok");
        assertNull(CMap.get("ok", JButton.class));
    }

    @Test
    void paletteCyclesAndWraps() {
        assertEquals(new Color(255, 153, 107), Colors.get(3));
        assertEquals(Color.orange, Colors.get());
        // Index 17 is the last valid one: 18 gives null, and the no-argument get() after 17 wraps
        // round to yellow.
        assertEquals(Color.green, Colors.get(17));
        assertEquals(Color.yellow, Colors.get());
        assertNull(Colors.get(18));
        assertEquals(Color.yellow, Colors.get());
    }

    @Test
    void regexGivesTheGroupsOfTheFirstMatch() {
        Regex regex = new Regex("(\\d+)-(x)?");
        // match returns the whole first match and then its groups, with null for the optional
        // group that did not take part, even though the later "34-x" also matches.
        assertArrayEquals(new String[] {"12-", "12", null}, regex.match("ab 12- 34-x"));
        assertTrue(regex.test("7-"));
        assertNull(regex.match("none"));
        assertFalse(regex.test("none"));
    }

    @Test
    void chronoMeasuresAPause() throws InterruptedException {
        Chrono chrono = new Chrono();
        chrono.start();
        Thread.sleep(50);
        chrono.end();
        // duration is checked against the 50 ms sleep as a minimum and a loose ceiling.
        assertTrue(chrono.duration() >= 50);
        assertTrue(chrono.duration() < 5000);
    }
}
