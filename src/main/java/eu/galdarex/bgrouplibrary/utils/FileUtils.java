/*
 * Small file helpers for reading text from app assets or the file system, writing text with
 * optional creation of the file and its folders, and checking or deleting files. Reads and writes
 * use UTF-8. Read and write failures are logged and turned into a null result or an early return.
 */
package eu.galdarex.bgrouplibrary.utils;

import android.content.Context;

import eu.galdarex.utils.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    private static final String TAG = FileUtils.class.getSimpleName();

    private FileUtils() {
    }

    /**
     * The file's path is used as the asset path. Lines are joined without separators, so the lines
     * a and b come back as ab, and any error yields null.
     */
    public static String readFromAssetFile(Context context, File file) {
        try {
            StringBuilder out = new StringBuilder();
            // Closing the reader in the block below also closes this stream.
            InputStream in = context.getAssets().open(file.getPath());

            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    out.append(line);
                }
            }
            return out.toString();
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * Joins lines and returns null on error in the same way as the asset variant.
     */
    public static String readFromFile(File file) {
        try {
            StringBuilder out = new StringBuilder();
            try (InputStream in = new BufferedInputStream(new FileInputStream(file));
                 BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    out.append(line);
                }
            }

            return out.toString();
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return null;
    }

    /**
     * With autoCreate, missing parent folders and then the file are created first, and if either
     * step fails the method returns without writing. An existing file is overwritten, not appended
     * to.
     */
    public static void writeToFile(File file, String data, boolean autoCreate) {
        if (autoCreate && file.getParentFile() != null && !file.getParentFile().exists()) {
            if (!file.getParentFile().mkdirs()) {
                return;
            }
        }

        if (autoCreate && !file.exists()) {
            try {
                if (!file.createNewFile()) {
                    //if file creation is not possible we return. not further action needed.
                    return;
                }
            } catch (IOException e) {
                Logger.e(TAG, e.getMessage());
                return;
            }
        }

        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
             BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8))) {
            writer.write(data);
            writer.flush();
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    public static boolean existFile(File file) {
        return file.exists();
    }

    public static boolean removeFile(File file) {
        return file.exists() && file.delete();
    }
}
