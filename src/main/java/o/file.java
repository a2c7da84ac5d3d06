package o;

import static java.nio.file.LinkOption.NOFOLLOW_LINKS;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;

/**
 * File system and file contents manager.
 *
 * <pre>
 * System values:
 * separator             returns the fileSystem separator
 * roots                 returns rootDirectories
 * absolutePath(path)    returns path.toAbsolutePath().toString()
 * name(path)            returns path.getFileName().toString()
 * getWorkingDirectory   returns program launch path
 * getUserDirectory      returns user home path
 *
 * File system values and booleans:
 * exists(path)          checks for File or Directory or symbolic link presence
 * checkPath(path)       checks path is normalized and exists
 * isRoot(path)          checks for path in rootDirectories
 * isDirectory(path)     checks for file type
 * isRegular(path)       checks for file type
 * isLink(path)          checks for file type
 * isOther(path)         checks for file type
 * size(path)            returns in bytes
 * mdate(path)           returns last modified timestamp
 * list(path)            returns all child types (file, link, directory...)
 * listFiles(path)       returns only regular files
 * listDirectories(path) returns only directories
 *
 * Actions:
 * mkdir(path)           returns true if success
 * open(path)            opens the file with associated OS application
 * openLocation(path)    opens the parent directory of the file
 *
 * Files only:
 * copy(sPathFrom,       closes open files, make copy of "from" to "to"
 *      sPathTo)         replaces destination
 * read(path)            reads file as an UTF8 string
 * read(path, charset)   reads file as an string with requested charset
 * write(path, content)  overwrites file
 * write(path, content,  changes charset and overwrites file
 *       charset)
 * </pre>
 */
public class file {
    /**
     * Returns operating system file separator character.
     *
     * @return    a string with one character
     */
    public static String separator() {
        return FileSystems.getDefault().getSeparator();
    }

    /**
     * Returns list of all roots on the file system.
     *
     * @return    Iterable<Path>
     */
    public static Iterable<Path> roots() {
        return FileSystems.getDefault().getRootDirectories();
    }

    /**
     * Returns full path as a string.
     *
     * @param fp  the path
     * @return    a string
     */
    public static String absolutePath(Path fp) {
        return fp.toAbsolutePath().toString();
    }

    /**
     * Returns item name as a string.
     *
     * @param fp  the path
     * @return    a string
     */
    public static String name(Path fp) {
        // A root path has no file name, so getFileName() returns null and this line throws
        // NullPointerException.
        return fp.getFileName().toString();
    }

    /**
     * Returns the launch path.
     *
     * @return    a Path object
     */
    public static Path getWorkingDirectory() {
        return Paths.get(System.getProperty("user.dir"));
    }

    /**
     * Returns the user home path.
     *
     * @return    a Path object
     */
    public static Path getUserDirectory() {
        return Paths.get(System.getProperty("user.home"));
    }

    /**
     * Checks if the path correspond to a File or a Directory or a symbolic
     * link.
     *
     * @param fp  is the file path
     * @return    true|false
     */
    public static boolean exists(Path fp) {
        // Links are not followed, so a broken link still counts as present.
        return Files.exists(fp, NOFOLLOW_LINKS);
    }

    /**
     * Checks that the path is already normalized and exists.
     *
     * @param fp  is the file path
     * @return    true|false
     */
    public static boolean checkPath(Path fp) {
        // checks for very basic character errors
        if(!fp.normalize().toString().equals(fp.toString())) return false;

        // Reached only when the path is already in normal form. "a/./b" and "a/../b" fail the test
        // above even when they exist. Links are not followed here either.
        return Files.exists(fp, NOFOLLOW_LINKS);
    }

    /**
     * Create a new directory at the designated path.
     *
     * @param fp  is the path
     * @return    true|false
     */
    public static boolean mkdir(Path fp) {
        // Returns false when anything already sits at the path, including a file or a link.
        // createDirectory makes only the last element, so a missing parent ends in the IOException
        // branch and returns false.
        if (exists(fp)) return false;
        try {
            Files.createDirectory(fp);
        } catch (IOException e) {
            e.printStackTrace(System.err);
            return false;
        }
        return true;
    }

    /**
     * Checks if the path is one of the filesystem roots.
     *
     * @param fp  is the path
     * @return    true|false
     */
    public static boolean isRoot(Path fp) {
        for(Path root : roots()) {
            // Plain equality, so a relative or unnormalized path never matches a root even when it
            // resolves to one.
            if(root.equals(fp)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns filesystem attributes.
     *
     * @param fp  is the path
     * @return    BasicFileAttributes|null
     */
    public static BasicFileAttributes attributes(Path fp) {
        try {
            // None of these attribute readers follow links. On failure each prints the stack trace
            // and returns its fallback, which is null here.
            return Files.readAttributes(
                fp, BasicFileAttributes.class, NOFOLLOW_LINKS
            );
        } catch (IOException e) {
            e.printStackTrace(System.err);
            return null;
        }
    }

    /**
     * Tests if directory. Links are not followed.
     *
     * @param fp  is the path
     * @return    true|false
     */
    public static boolean isDirectory(Path fp) {
        try {
            // A link to a directory reports false. A missing path also reports false, after a
            // printed stack trace.
            return Files.readAttributes(
                fp, BasicFileAttributes.class, NOFOLLOW_LINKS
            ).isDirectory();
        } catch (IOException e) {
            e.printStackTrace(System.err);
            return false;
        }
    }

    /**
     * Tests if file. Links are not followed.
     *
     * @param fp  is the path
     * @return    true|false
     */
    public static boolean isRegular(Path fp) {
        try {
            return Files.readAttributes(
                fp, BasicFileAttributes.class, NOFOLLOW_LINKS
            ).isRegularFile();
        } catch (IOException e) {
            e.printStackTrace(System.err);
            return false;
        }
    }

    /**
     * Tests if the path correspond to a symbolic link.
     *
     * @param fp  is the path
     * @return    true|false
     */
    public static boolean isLink(Path fp) {
        try {
            return Files.readAttributes(
                fp, BasicFileAttributes.class, NOFOLLOW_LINKS
            ).isSymbolicLink();
        } catch (IOException e) {
            e.printStackTrace(System.err);
            return false;
        }
    }

    /**
     * Tests if the path correspond to something else.
     *
     * @param fp  is the path
     * @return    true|false
     */
    public static boolean isOther(Path fp) {
        try {
            return Files.readAttributes(
                fp, BasicFileAttributes.class, NOFOLLOW_LINKS
            ).isOther();
        } catch (IOException e) {
            e.printStackTrace(System.err);
            return false;
        }
    }

    /**
     * Returns size in bytes.
     *
     * @param fp  is the path
     * @return    size in bytes, -1 on error
     */
    public static long size(Path fp) {
        try {
            // -1 tells a read failure apart from an empty file, which returns 0.
            return Files.readAttributes(
                fp, BasicFileAttributes.class, NOFOLLOW_LINKS
            ).size();
        } catch (IOException e) {
            e.printStackTrace(System.err);
            return -1;
        }
    }

    /**
     * Returns last mofified timestamp.
     *
     * @param fp  is the path
     * @return    milliseconds since the epoch, -1 on error
     */
    public static long mdate(Path fp) {
        try {
            return Files.readAttributes(
                fp, BasicFileAttributes.class, NOFOLLOW_LINKS
            ).lastModifiedTime().toMillis();
        } catch (IOException e) {
            e.printStackTrace(System.err);
            return -1;
        }
    }

    /**
     * List all children of a directory.
     *
     * @param fp  is the path of the directory to scan
     * @return    array of Path objects
     */
    public static Path[] list(Path fp) {
        // not a directory
        if (!(Files.isDirectory(fp))) return null;

        // to store all futur children
        List<Path> elementList = new ArrayList<>();

        // scan the parent directory
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(fp)) {
            // Files.isDirectory above follows links, unlike this class's isDirectory, so a link to
            // a directory is listed. Returns null for a non-directory or a directory that cannot
            // be read, and an empty array for an empty directory. Order is whatever the directory
            // stream gives.
            for (Path e : ds) {
                elementList.add(e);
            }
        } catch (IOException e) {
            e.printStackTrace(System.err);
            return null;
        }

        // return an array
        return elementList.toArray(new Path[elementList.size()]);
    }

    /**
     * List all children of a directory that are regular files.
     *
     * @param fp  is the path of the directory to scan
     * @return    array of Path objects
     */
    public static Path[] listFiles(Path fp) {
        // not a directory
        if (!(Files.isDirectory(fp))) return null;

        // to store all futur children
        List<Path> elementList = new ArrayList<>();

        // scan the parent directory
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(fp)) {
            for (Path e : ds) {
                // Links to files are left out, since they are not followed.
                if (Files.isRegularFile(e, NOFOLLOW_LINKS)) {
                    elementList.add(e);
                }
            }
        } catch (IOException e) {
            e.printStackTrace(System.err);
            return null;
        }

        // return an array
        return elementList.toArray(new Path[elementList.size()]);
    }

    /**
     * List all children of a directory that are directories.
     *
     * @param fp  is the path of the directory to scan
     * @return    array of Path objects
     */
    public static Path[] listDirectories(Path fp) {
        // not a directory
        if (!(Files.isDirectory(fp))) return null;

        // to store all futur children
        List<Path> elementList = new ArrayList<>();

        // scan the parent directory
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(fp)) {
            for (Path e : ds) {
                // Links to directories are left out, since they are not followed.
                if (Files.isDirectory(e, NOFOLLOW_LINKS)) {
                    elementList.add(e);
                }
            }
        } catch (IOException e) {
            e.printStackTrace(System.err);
            return null;
        }

        // return an array
        return elementList.toArray(new Path[elementList.size()]);
    }

    /**
     * Open a File or folder location manager. A file is opened by
     * the associated application.
     *
     * @param fp                 is the file path
     */
    public static void open(Path fp) {
        try {
            // Desktop.getDesktop() throws HeadlessException or UnsupportedOperationException where
            // no desktop is available. Neither is an IOException, so both reach the caller.
            Desktop.getDesktop().open(fp.toFile());
        } catch(IOException e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Open a File or folder location manager. A file is opened by
     * the associated application.
     *
     * @param sp                 is the file path
     */
    public static void open(String sp) {
        Path fp = Paths.get(sp);
        open(fp);
    }

    /**
     * Open File location or folder locations.
     *
     * @param fp               is the file path
     */
    public static void openLocation(Path fp) {
        try {
            // isDirectory does not follow links, so a link to a directory opens its parent
            // instead. A bare name such as "a.txt" opens the working directory.
            Desktop.getDesktop().open(isDirectory(fp) ? fp.toFile() : fp.toAbsolutePath().getParent().toFile());
        } catch(IOException e) {
            e.printStackTrace(System.err);
        }
    }

    /**
     * Open File location or folder locations.
     *
     * @param sp               is the file path
     */
    public static void openLocation(String sp) {
        Path fp = Paths.get(sp);
        openLocation(fp);
    }

    /**
     * Copy a file.
     *
     * @param fpFrom            is the file path origin
     * @param fpTo              is the file path destination
     * @return                  true if success
     */
    public static boolean copy(Path fpFrom, Path fpTo) {
        // FileOutputStream creates or truncates the destination before any byte is copied, so a
        // file copied onto itself is left as it is. On an error the stack trace is printed, false
        // is returned, and a partial copy may remain.
        try {
            if (Files.exists(fpTo) && Files.isSameFile(fpFrom, fpTo)) return true;
        } catch (IOException e) {
            e.printStackTrace(System.err);
            return false;
        }
        try(FileInputStream fIn = new FileInputStream(fpFrom.toFile());
            FileOutputStream fOut = new FileOutputStream(fpTo.toFile())){

            // Transfer file (from, to)
            byte[] buf = new byte[1024];
            int i = 0;
            // read returns -1 at end of file. With a non-empty buffer it never returns 0, so the
            // loop stops only at the end.
            while ((i = fIn.read(buf)) > 0) {
                fOut.write(buf, 0, i);
            }

            // close open files (root, to)
            fIn.close();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace(System.err);
            return false;
        }
        return true;
    }

    /**
     * Read file content using UTF8 as default encoding.
     *
     * @param fp            is the file path
     * @return              file content, or null on error
     */
    public static String read(Path fp) {
        // "UTF8" is a Java alias for UTF-8.
        return read(fp, "UTF8");
    }

    /**
     * Read file content using specific encoding.
     *
     * @param fp            is the file path
     * @param encoding      is the chosen charset
     * @return              file content, or null on error
     */
    public static String read(Path fp, String encoding) {
        StringBuilder sb = new StringBuilder();
        int c;

        // auto-closing stream
        try (FileInputStream fIn = new FileInputStream(fp.toFile());
             BufferedReader in = new BufferedReader(
                                        new InputStreamReader(
                                            fIn, encoding
                                        )
                                     );
        ) {
            // Reads one char at a time, and the BufferedReader keeps this from costing a system
            // call per char. An empty file gives "", not null.
            while ((c = in.read()) > -1) {
                sb.append((char) c);
            }
        } catch (IOException e) {
            e.printStackTrace(System.err);
            // Also reached for a missing file and for an unknown encoding, because
            // UnsupportedEncodingException is an IOException.
            return null;
        }

        // return
        return sb.toString();
    }

    /**
     * Write file content using UTF8 as default encoding.
     *
     * @param fp    the file path
     * @param str   text to write
     * @return      true if success
     */
    public static boolean write(Path fp, String str) {
        return write(fp, str, "UTF8");
    }

    /**
     * Write file content using specific encoding.
     *
     * @param fp          the file path
     * @param str         text to write
     * @param encoding    requested charset, e.g. "UTF8", "ISO_8859_1"...
     * @return            true if success
     */
    public static boolean write(Path fp, String str, String encoding) {
        // auto-closing stream
        try (FileOutputStream fOut = new FileOutputStream(fp.toFile());
             OutputStreamWriter out = new OutputStreamWriter(
                                            fOut, encoding
                                       );
        ) {
            // The file is created or truncated, then fully replaced. Failures, including an
            // unknown encoding, are printed and return false.
            out.write(str);
        } catch ( IOException e ) {
            e.printStackTrace(System.err);
            return false;
        }
        return true;
    }
}
