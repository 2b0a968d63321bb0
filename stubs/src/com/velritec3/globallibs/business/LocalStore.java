/** Stand-in for the maker's shared library (not served): the local store under the app's files dir that replaces the backend. */
package com.velritec3.globallibs.business;

import com.velritec3.globallibs.AppInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class LocalStore {
    public static File dir(String sub) {
        File d = new File(new File(AppInfo.appContext.getFilesDir(), "globallibs_store"), sub);
        d.mkdirs();
        return d;
    }

    public static File root() {
        return dir("");
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[16384];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
    }

    public static String readText(File f) throws IOException {
        try (InputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            copy(in, bos);
            return new String(bos.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    public static void writeText(File f, String text, boolean append) throws IOException {
        try (OutputStream out = new FileOutputStream(f, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
