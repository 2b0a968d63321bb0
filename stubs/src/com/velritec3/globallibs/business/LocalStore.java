/** Stand-in for the maker's shared library (not served): the local store under the app's files dir that replaces the backend. */
package com.velritec3.globallibs.business;

import com.velritec3.globallibs.AppInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class LocalStore {
    public static File dir(String sub) {
        File d = new File(new File(AppInfo.appContext.getFilesDir(), "globallibs_store"), sub);
        d.mkdirs();
        return d;
    }

    public static File root() {
        return dir("");
    }

    public static String readText(File f) throws IOException {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    public static void writeText(File f, String text, boolean append) throws IOException {
        try (OutputStream out = new FileOutputStream(f, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
