/*
 * Checks that StorageUtils keeps its values in a properties file named watchkv.txt under the app's
 * external Documents folder. The test writes through StorageUtils and reads the file back with
 * java.util.Properties. It then appends a line by hand and expects StorageUtils to see it, removes
 * a key, and counts the open descriptors left on the file.
 */
package com.tordatia.aotapp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.tordatia.aotapp.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.stream.Stream;

/** The app's key-value store: a properties file in the app's Documents folder, read again before each read. */
@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {

    @Test
    public void valuesLiveInTheFileStore() throws IOException {
        // The path is rebuilt here instead of asked of StorageUtils, so the test pins both the
        // folder and the file name.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "watchkv.txt");
        StorageUtils.saveSharedPreference("count", 42);
        StorageUtils.saveSharedPreference("on", true);
        StorageUtils.saveSharedPreference("since", 1700000000000L);
        Properties stored = new Properties();
        try (FileReader reader = new FileReader(file)) {
            stored.load(reader);
        }
        assertEquals("42", stored.getProperty("count"));
        assertEquals(Integer.valueOf(42), StorageUtils.getIntegerSP("count"));
        assertTrue(StorageUtils.getBooleanSP("on"));
        assertEquals(Long.valueOf(1700000000000L), StorageUtils.getLongSP("since"));
        // Missing keys yield defaults, not null: 0 for integers and false for booleans.
        assertEquals(Integer.valueOf(0), StorageUtils.getIntegerSP("missing"));
        assertFalse(StorageUtils.getBooleanSP("missing"));

        // Opening the writer in append mode keeps the entries already there; the line added behind
        // StorageUtils' back must be found by its next read.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write("city=Ningbo\n");
        }
        assertEquals("Ningbo", StorageUtils.getStringSP("city"));

        // Removing a key rewrites the file without it but keeps the others, including the line
        // appended by hand.
        StorageUtils.remove("count");
        stored.clear();
        try (FileReader reader = new FileReader(file)) {
            stored.load(reader);
        }
        assertFalse(stored.containsKey("count"));
        assertEquals("Ningbo", stored.getProperty("city"));
        // Every read and write closes the file again.
        assertEquals(0, openDescriptors(file));
    }

    /**
     * Counts the entries of /proc/self/fd whose link target is the file's real path, so it needs a
     * Linux-style /proc; entries that vanish or cannot be read count as no match.
     */
    private static long openDescriptors(File file) throws IOException {
        Path path = file.toPath().toRealPath();
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.filter(fd -> {
                try {
                    return Files.readSymbolicLink(fd).equals(path);
                } catch (IOException e) {
                    return false;
                }
            }).count();
        }
    }
}
