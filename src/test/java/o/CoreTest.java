/*
 * Unit tests for the static helpers in package o: console output and input, fonts, key bindings,
 * memory figures, reflection, drawing and text measuring, size formatting, strings, system
 * properties and time. Tests that change System.in, os.name or the default time zone restore it in
 * a finally block so later tests see the real value.
 */
package o;

import static java.awt.font.TextAttribute.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TimeZone;

import javax.swing.AbstractAction;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class CoreTest {

    private static final String NL = System.lineSeparator();

    @Test
    void echoPrintsEachObjectOnItsOwnLine() {
        assertEquals("a" + NL + "42" + NL, Printed.by(() -> cli.echo(new Object[] {"a", 42})));
    }

    @Test
    void getInputReadsOnePipedLineACall() {
        InputStream in = System.in;
        // Two piped lines answer two prompts, and the third call finds the input at its end and
        // gets null. Prompts print with no line break, so the captured output is the three prompts
        // run together.
        System.setIn(new ByteArrayInputStream("Ada\nParis\n".getBytes()));
        try {
            assertEquals("name? city? more? ", Printed.by(() -> {
                assertEquals("Ada", cli.getInput("name? "));
                assertEquals("Paris", cli.getInput("city? "));
                assertNull(cli.getInput("more? "));
            }));
        } finally {
            System.setIn(in);
        }
    }

    @Test
    void fontKeywordsMapToTextAttributes() {
        // Keywords are matched exactly: mono gives the Monospaced family, bold and oblique set
        // weight and posture, and lowdotted a low dotted underline.
        Map<?, ?> font1 = font.factory(14, Color.red, "mono", "bold", "oblique", "lowdotted").getAttributes();
        assertEquals("Monospaced", font1.get(FAMILY));
        assertEquals(WEIGHT_BOLD, font1.get(WEIGHT));
        assertEquals(POSTURE_OBLIQUE, font1.get(POSTURE));
        assertEquals(14f, font1.get(SIZE));
        assertEquals(Color.red, font1.get(FOREGROUND));
        assertEquals(UNDERLINE_LOW_DOTTED, font1.get(UNDERLINE));

        // Unknown or differently cased keywords fall back.
        Font font2 = font.factory(9, Color.blue, "Serif", "Bold", "italic", "wavy");
        // Serif, Bold and italic match nothing, leaving a plain SansSerif font, while the unknown
        // underline wavy still gives a plain underline.
        assertEquals("SansSerif", font2.getFamily());
        assertFalse(font2.isBold() || font2.isItalic());
        assertEquals(UNDERLINE_ON, font2.getAttributes().get(UNDERLINE));

        assertEquals("Dialog", font.factory(9, Color.black, "dialog").getAttributes().get(FAMILY));
        assertEquals(Color.black, font.factory(9).getAttributes().get(FOREGROUND));
    }

    @Test
    void boundKeysFireAndModifiersAreNamed() {
        JPanel pane = new JPanel();
        int[] fired = {0};
        // setKeyMap binds each key stroke text to its action on the pane, so Keys.press, going
        // through Swing's key bindings, fires it and returns true only for the bound stroke.
        keyboard.setKeyMap(Map.of("ctrl K", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                fired[0]++;
            }
        }), pane);
        assertTrue(Keys.press(pane, "ctrl K"));
        assertFalse(Keys.press(pane, "ctrl J"));
        assertEquals(1, fired[0]);

        KeyEvent ctrl = new KeyEvent(pane, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_K, 'k');
        KeyEvent shift = new KeyEvent(pane, KeyEvent.KEY_PRESSED, 0, InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_K, 'K');
        KeyEvent arrow = new KeyEvent(pane, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
        // Ctrl is named; Shift gives null and counts as neither; an arrow key with no modifier
        // still counts as a modified key event.
        assertEquals("Ctrl", keyboard.getKeyModifier(ctrl));
        assertTrue(keyboard.hasKeyModifier(ctrl) && keyboard.isModifiedKeyEvent(ctrl));
        assertNull(keyboard.getKeyModifier(shift));
        assertFalse(keyboard.hasKeyModifier(shift) || keyboard.isModifiedKeyEvent(shift));
        assertTrue(keyboard.isModifiedKeyEvent(arrow));
        assertFalse(keyboard.hasKeyModifier(arrow));
    }

    @Test
    void memoryUnitsAgree() {
        // Each unit divides the byte count by a further 1024 with integer division, and an unknown
        // unit such as parsec falls back to megabytes.
        long max = memory.max("B");
        assertEquals(max / 1024, memory.max("KB"));
        assertEquals(max / (1024 * 1024), memory.max("MB"));
        assertEquals(max / (1024 * 1024 * 1024), memory.max("GB"));
        assertEquals(memory.max("MB"), memory.max("parsec"));
        assertTrue(memory.used("B") > 0 && memory.free("B") > 0);
        assertTrue(memory.used("KB") <= memory.total("KB"));
        assertTrue(memory.total("GB") <= memory.max("GB"));
    }

    static class Sample {
        private int secret = 7;
        public String name = "n";
        private static final int LIMIT = 1;
    }

    @Test
    void fieldsAreReadAndSetByReflection() {
        Sample sample = new Sample();
        assertEquals(Map.of("secret", 7, "name", "n", "LIMIT", 1), reflection.getFieldMap(sample));
        // Only fields whose modifiers all lie within the filter stay.
        assertEquals(Map.of("secret", 7), reflection.getFieldMap(sample, Modifier.PRIVATE));

        reflection.set("name", "m", sample);
        assertEquals("m", reflection.get("name", sample));
        // By name the field is not made accessible, so a private one cannot be read.
        assertNull(reflection.get("secret", sample));
        assertNull(reflection.getField("none", sample));
        // An unknown name reads null and sets nothing.
        assertNull(reflection.get("none", sample));
        reflection.set("none", 1, sample);

        // A Field from getFields can set the private field, which access by name cannot even read.
        for (Field field : reflection.getFields(sample)) {
            if (field.getName().equals("secret")) reflection.set(field, 9, sample);
        }
        assertEquals(9, sample.secret);
    }

    @Test
    void screenAreaLiesWithinItsSize() {
        DisplayMode mode = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDisplayMode();
        Dimension size = screen.size();
        assertEquals(new Dimension(mode.getWidth(), mode.getHeight()), size);
        Rectangle area = screen.area();
        assertFalse(area.isEmpty());
        assertTrue(new Rectangle(size).contains(area));
    }

    @Test
    void shapesSetPixelsAndTextIsMeasured() {
        BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = image.createGraphics();
        shape.drawPoint(g2d, 2, 3, Color.white);
        shape.drawCircle(g2d, 10, 10, 10, Color.red);
        assertEquals(Color.white.getRGB(), image.getRGB(2, 3));
        // A new RGB image starts black; the pixel five above the centre lies on the red outline
        // while the centre stays black, so drawCircle only outlines.
        assertEquals(Color.red.getRGB(), image.getRGB(10, 5));
        assertEquals(Color.black.getRGB(), image.getRGB(10, 10));
        shape.fillCircle(g2d, 16, 16, 2, Color.green);
        assertEquals(Color.green.getRGB(), image.getRGB(16, 16));

        Font font = new Font("SansSerif", Font.PLAIN, 12);
        assertTrue(shape.stringWidth("abcd", font) > shape.stringWidth("ab", font));
        g2d.setFont(font);
        Rectangle bounds = shape.stringBounds(g2d, "abcd");
        assertTrue(bounds.width > shape.stringBounds(g2d, "a").width);
        // Text rises above the baseline at y 0, so its bounds start at a negative y.
        assertTrue(bounds.y < 0);
    }

    @Test
    void sizesAreFormattedBothWays() {
        // Base 2 divides by 1024, so 1536 gives 1.50 KB; base 10 divides 1500000 by 1000 twice for
        // 1.50 MB. The true flag pads on the left, zero prints as 0, and base 3 gives null.
        assertEquals("1.50 KB", size.format(2, 1536));
        assertEquals("1.50 MB", size.format(10, 1_500_000));
        assertEquals("  1.50 KB", size.format(2, 1536, true));
        assertEquals("0", size.format(2, 0));
        assertNull(size.format(3, 1536));

        // Parsing reverses this: 1.5 MB is 1.5 × 1024 × 1024 = 1572864 bytes, a comma works as the
        // decimal mark, the space is optional, and base 10 makes 2 KB 2000. A lowercase unit is
        // ignored, leaving 2; a unit alone gives 0; base 3 gives -1.
        assertEquals(1572864, size.format(2, "1.5 MB"));
        assertEquals(1572864, size.format(2, "1,5MB"));
        assertEquals(2000, size.format(10, "2 KB"));
        assertEquals(2, size.format(2, "2 kb"));
        assertEquals(0, size.format(2, "KB"));
        assertEquals(-1, size.format(3, "2 KB"));
    }

    @Test
    void stringsArePaddedAndCounted() {
        assertTrue(string.empty(null) && string.empty(""));
        assertFalse(string.empty(" "));
        assertEquals("007", string.lpad("7", '0', 3));
        assertEquals("ab..", string.rpad("ab", '.', 4));
        assertEquals("1234", string.lpad("1234", '0', 3));
        assertEquals("1234", string.rpad("1234", '0', 3));
        assertEquals(3, string.strocc('a', "banana"));
        assertEquals(2, string.strocc("aa", "aaaa"));
        // Matches do not overlap: in banana ana the ana at index 1 ends at 3, so the search
        // resumes at 4 and next finds index 7, giving 2 where overlapping would give 3.
        assertEquals(2, string.strocc("ana", "banana ana"));
        assertEquals(0, string.strocc("abc", "ab"));
    }

    @Test
    void systemFactsFollowTheProperties() {
        String osName = System.getProperty("os.name");
        // getJavaVersion is the specification version read as a double, and isWindows follows
        // whether os.name starts with Windows.
        assertEquals(Double.parseDouble(System.getProperty("java.specification.version")), system.getJavaVersion());
        assertEquals(osName, system.getOSName());
        assertEquals(osName.startsWith("Windows"), system.isWindows());
        try {
            // getOSType reads os.name on each call, and the test expects Darwin to give mac and
            // Mac OS X to give other.
            System.setProperty("os.name", "Darwin");
            assertEquals("mac", system.getOSType());
            System.setProperty("os.name", "Mac OS X");
            assertEquals("other", system.getOSType());
        } finally {
            System.setProperty("os.name", osName);
        }
        String properties = system.properties();
        assertTrue(properties.contains("user.dir: " + System.getProperty("user.dir")));
        assertTrue(properties.contains("line.separator: \\n"));
    }

    @Test
    void fixedInstantFormatsInANamedZone() {
        long instant = 1_700_000_000_000L; // 2023-11-14 22:13:20 UTC
        TimeZone zone = TimeZone.getDefault();
        try {
            // With Tokyo as default zone, nine hours ahead of UTC, 22:13:20 becomes 07:13:20 of
            // the next day; format with no pattern gives the date alone.
            TimeZone.setDefault(time.getTimeZoneByID("Asia/Tokyo"));
            assertEquals("Asia/Tokyo", time.getDefaultTimeZoneID());
            assertEquals("2023-11-15", time.format(instant));
            assertEquals("07:13:20", time.format(instant, "HH:mm:ss"));
            assertTrue(time.today().endsWith(" JST"));
        } finally {
            TimeZone.setDefault(zone);
        }
        // An unknown zone ID falls back to GMT, pattern z in UTC prints UTC, and now with no
        // arguments gives an HH:mm:ss time.
        assertEquals("GMT", time.getTimeZoneByID("Nowhere/Such").getID());
        assertEquals("UTC", time.now("z", "UTC"));
        assertTrue(time.now().matches("\\d\\d:\\d\\d:\\d\\d"));
    }
}
