/*
 * Tests the static file helpers in a fresh temporary directory per test. They cover path facts
 * against what the JVM reports, telling files, directories and links apart, sizes, dates and
 * attributes with their failure values, listing, directory creation, text in two encodings, and
 * opening paths in the desktop's default application.
 */
package o;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileTest {

    @TempDir
    Path dir;

    @Test
    void pathFactsMatchTheJvm() {
        assertEquals(File.separator, file.separator());
        assertTrue(file.roots().iterator().hasNext());
        assertEquals(new File("rel.txt").getAbsolutePath(), file.absolutePath(Paths.get("rel.txt")));
        assertEquals("a.txt", file.name(dir.resolve("a.txt")));
        assertEquals(Paths.get(System.getProperty("user.dir")), file.getWorkingDirectory());
        assertEquals(Paths.get(System.getProperty("user.home")), file.getUserDirectory());
    }

    @Test
    void fileDirectoryAndLinkAreToldApart() throws Exception {
        Path f = Files.writeString(dir.resolve("f.txt"), "hello");
        // The link's target is never created, so it is a dangling link.
        Path link = Files.createSymbolicLink(dir.resolve("link"), dir.resolve("gone"));
        Path missing = dir.resolve("missing");

        assertTrue(file.isRegular(f) && !file.isDirectory(f) && !file.isLink(f) && !file.isOther(f));
        assertTrue(file.isDirectory(dir) && !file.isRegular(dir));
        assertTrue(file.isLink(link) && !file.isRegular(link));
        // A broken link is still there; a missing path is not.
        assertTrue(file.exists(link));
        assertFalse(file.exists(missing) || file.isDirectory(missing));

        // hello is five bytes; a missing path gives -1 for size and date and null for attributes,
        // with no exception.
        assertEquals(5, file.size(f));
        assertEquals(5, file.attributes(f).size());
        assertEquals(Files.getLastModifiedTime(f).toMillis(), file.mdate(f));
        assertEquals(-1, file.size(missing));
        assertEquals(-1, file.mdate(missing));
        assertNull(file.attributes(missing));

        assertTrue(file.checkPath(f));
        // checkPath rejects a path with a .. segment even though it resolves to the existing file,
        // and rejects a missing path.
        assertFalse(file.checkPath(dir.resolve("x/../f.txt")));
        assertFalse(file.checkPath(missing));

        Path root = file.roots().iterator().next();
        assertTrue(file.isRoot(root));
        assertFalse(file.isRoot(dir));
    }

    @Test
    void listSortsChildrenIntoFilesAndDirectories() throws Exception {
        Path f = Files.writeString(dir.resolve("f.txt"), "");
        Path d = Files.createDirectory(dir.resolve("d"));

        // list promises no order, hence the set comparison; called on a regular file, all three
        // listings give null.
        assertEquals(Set.of(f, d), Set.of(file.list(dir)));
        assertArrayEquals(new Path[] {f}, file.listFiles(dir));
        assertArrayEquals(new Path[] {d}, file.listDirectories(dir));
        assertNull(file.list(f));
        assertNull(file.listFiles(f));
        assertNull(file.listDirectories(f));
    }

    @Test
    void mkdirSucceedsOnceAndNeedsItsParent() {
        Path d = dir.resolve("new");
        // mkdir creates one level only: a second call finds the directory there, a missing parent
        // is not created, and both give false.
        assertTrue(file.mkdir(d));
        assertTrue(Files.isDirectory(d));
        assertFalse(file.mkdir(d));
        assertFalse(file.mkdir(dir.resolve("no/parent")));
    }

    @Test
    void textRoundTripsInEachEncoding() {
        Path f = dir.resolve("f.txt");
        Path copy = dir.resolve("copy.txt");
        String text = "été\nnaïve";

        file.write(f, text);
        assertEquals(text, file.read(f));
        // In UTF-8 each é and the ï take two bytes, so the nine characters make 12 bytes and the
        // one-argument write encodes UTF-8; ISO-8859-1 uses one byte each, 9 in all, which read
        // back without a charset give different text.
        assertEquals(12, file.size(f));

        file.write(f, text, "ISO-8859-1");
        assertEquals(9, file.size(f));
        assertEquals(text, file.read(f, "ISO-8859-1"));
        assertNotEquals(text, file.read(f));

        assertTrue(file.copy(f, copy));
        assertEquals(text, file.read(copy, "ISO-8859-1"));
        // Copied onto itself, a file keeps its content.
        assertTrue(file.copy(f, f));
        assertEquals(text, file.read(f, "ISO-8859-1"));
        // Failures come back as values: false for a missing source or directory, null for a
        // missing file or an unknown charset.
        assertFalse(file.copy(dir.resolve("missing"), copy));
        assertFalse(file.write(dir.resolve("no/f.txt"), text));
        assertNull(file.read(dir.resolve("missing")));
        assertNull(file.read(f, "no-such-charset"));
    }

    @Test
    void openHandsThePathToTheDesktopsApplication() throws Exception {
        // The recorder, registered as the default application for text and folders.
        Path log = dir.resolve("opened.log");
        // The script appends its first argument as a line to the log, so each path handed to the
        // recorder shows up there.
        Path script = Files.writeString(dir.resolve("record.sh"), "#!/bin/sh\necho \"$1\" >> '" + log + "'\n");
        assertTrue(script.toFile().setExecutable(true));
        // XDG_DATA_HOME and XDG_CONFIG_HOME must be set, as their values go to Paths.get; the
        // desktop entry and mimeapps.list make the recorder the default for plain text and
        // folders.
        Path apps = Files.createDirectories(Paths.get(System.getenv("XDG_DATA_HOME"), "applications"));
        Files.writeString(apps.resolve("recorder.desktop"), "[Desktop Entry]\nType=Application\nName=Recorder\n"
                + "Exec=" + script + " %f\nMimeType=text/plain;inode/directory;\n");
        Path config = Files.createDirectories(Paths.get(System.getenv("XDG_CONFIG_HOME")));
        Files.writeString(config.resolve("mimeapps.list"),
                "[Default Applications]\ntext/plain=recorder.desktop\ninode/directory=recorder.desktop\n");

        Path note = Files.writeString(dir.resolve("note.txt"), "x");
        file.open(note.toString());
        file.openLocation(note.toString());
        // A bare name lies in the working directory.
        file.openLocation("note.txt");

        List<String> lines = List.of();
        // Opening runs asynchronously, so the log is polled every 100 ms for up to ten seconds
        // until three lines arrive.
        for (int i = 0; i < 100 && lines.size() < 3; i++) {
            Thread.sleep(100);
            if (Files.exists(log)) lines = Files.readAllLines(log);
        }
        // open passes the file itself and openLocation its parent folder; the launches may finish
        // in any order, so the lines are compared as a set.
        assertEquals(Set.of(note.toString(), dir.toString(), System.getProperty("user.dir")), Set.copyOf(lines));
    }
}
