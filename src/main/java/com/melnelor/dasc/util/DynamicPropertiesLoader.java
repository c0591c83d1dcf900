package com.melnelor.dasc.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Reads a properties file afresh on each call, so an edit of it takes effect while the service
 * runs: a file of that name in the working directory first, else the classpath resource.
 */
public class DynamicPropertiesLoader {

    /**
     * @param fileName the file's name
     * @return its properties; empty when neither the file nor the resource exists
     */
    public static Properties getProperties(String fileName) {
        Properties props = new Properties();
        File file = new File(fileName);
        // isFile rather than exists, so a directory of that name falls back to the resource; a
        // null resource is never closed.
        try (InputStream in = file.isFile() ? new FileInputStream(file)
                : DynamicPropertiesLoader.class.getClassLoader().getResourceAsStream(fileName)) {
            if (in != null) {
                props.load(in);
            }
        } catch (IOException e) {
            // A read failure, unlike a missing file, reaches the caller.
            throw new UncheckedIOException(e);
        }
        return props;
    }

    /**
     * @return the key's value in the file, or null
     */
    public static String getProperty(String fileName, String key) {
        return getProperties(fileName).getProperty(key);
    }
}
