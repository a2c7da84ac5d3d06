/*
 * Tests Options through a small subclass whose public fields mirror its default map: defaults on
 * first load, saving under user.home and reading back, listing, reset, and falling back to
 * defaults when the saved file is broken or empty. Each test points user.home at a temporary
 * directory and restores it afterwards.
 */
package o.app;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import o.Printed;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class OptionsTest {

    /** A caller's options: public fields, with their defaults given by getDefaultOptionMap. */
    public static class Settings extends Options {
        public Integer width;
        public String title;
        public Boolean dark;

        Settings() {
            // These two names place the saved file at user.home/app/settings.txt.
            super("app", "settings.txt");
        }

        @Override
        public Map<String, Object> getDefaultOptionMap() {
            return Map.of("width", 640, "title", "main", "dark", false);
        }
    }

    @TempDir
    Path home;
    private String realHome;

    @BeforeEach
    void pointHomeAtTempDir() {
        realHome = System.getProperty("user.home");
        System.setProperty("user.home", home.toString());
    }

    @AfterEach
    void restoreHome() {
        System.setProperty("user.home", realHome);
    }

    @Test
    void savedOptionsAreReadBackAndReset() throws Exception {
        Settings settings = new Settings();
        // With no saved file, a fresh instance takes its field values from the defaults.
        assertEquals(640, settings.width);

        settings.width = 800;
        // apply with only title leaves the width just set on the field alone.
        settings.apply(Map.of("title", "other"));
        assertEquals(800, settings.width);
        settings.save();
        Path saved = home.resolve("app/settings.txt");
        // Each option is saved as a name:Type,value line.
        assertTrue(Files.readAllLines(saved).contains("width:Integer,800"));

        Settings again = new Settings();
        assertEquals(Map.of("width", 800, "title", "other", "dark", false), again.getOptionMap());
        assertEquals(800, again.width);
        assertEquals("other", again.title);

        assertTrue(Printed.by(again::list).contains("Key: title Value: other"));
        // A value holding the separators reads back whole.
        again.title = "C:\\tmp,1";
        again.save();
        assertEquals("C:\\tmp,1", new Settings().title);

        // reset restores the defaults both in the fields and in the saved file, as the fresh
        // instance below shows.
        again.reset();
        assertEquals(640, again.width);
        assertEquals("main", new Settings().title);
    }

    @Test
    void brokenOrEmptyFileFallsBackToDefaults() throws Exception {
        Path saved = Files.createDirectories(home.resolve("app")).resolve("settings.txt");
        // Neither 1,2 nor wide parses as an Integer, so width keeps its default.
        Files.writeString(saved, "width:Integer,1,2\n");
        assertEquals(640, new Settings().width);
        Files.writeString(saved, "width:Integer,wide\n");
        assertEquals(640, new Settings().width);
        Files.writeString(saved, "");
        assertEquals("main", new Settings().title);
        // A value left empty reads back as "".
        Files.writeString(saved, "title:String,\n");
        assertEquals("", new Settings().title);
    }
}
