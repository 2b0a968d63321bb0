/** Stand-in for the maker's shared library (not served): downloads and reads file: and http(s): URLs off the main thread, answering on it. */
package com.velritec3.globallibs.misc;

import android.net.Uri;

import com.velritec3.globallibs.file.FileUtil;
import com.velritec3.globallibs.listener.IGetDataListener;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtil {
    private static <T> void exec(String url, IGetDataListener<T> listener, Async.Job<T> job) {
        Async.call("cannot read " + url, job, listener);
    }

    /** Opens a file: URL, a plain path or an http(s): URL. */
    private static InputStream open(String url) throws Exception {
        if (url == null || url.isEmpty()) throw new Exception("empty url");
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            int code = conn.getResponseCode();
            if (code / 100 != 2) {
                conn.disconnect();
                throw new Exception("HTTP " + code);
            }
            return conn.getInputStream();
        }
        String path = url.startsWith("file:") ? Uri.parse(url).getPath() : url;
        return new FileInputStream(path);
    }

    private static byte[] readAll(String url) throws Exception {
        try (InputStream in = open(url)) {
            return in.readAllBytes();
        }
    }

    /** Downloads url to outputPath and answers that path; useCache answers an existing file at once. */
    public static void downloadFile(String url, String outputPath, boolean useCache, IGetDataListener<String> listener) {
        exec(url, listener, () -> {
            File out = new File(outputPath);
            if (useCache && out.isFile() && out.length() > 0) return outputPath;
            File parent = out.getParentFile();
            if (parent != null) parent.mkdirs();
            File tmp = new File(outputPath + ".part");
            try (InputStream in = open(url); OutputStream os = new FileOutputStream(tmp)) {
                in.transferTo(os);
            }
            if (!tmp.renameTo(out)) throw new Exception("cannot write " + outputPath);
            return outputPath;
        });
    }

    /** Downloads url into the cache as title.ext (a time stamp when title is empty). */
    public static void downloadFile(String url, String title, String ext, boolean useCache, IGetDataListener<String> listener) {
        String name = title == null || title.isEmpty() ? String.valueOf(System.currentTimeMillis()) : title;
        downloadFile(url, FileUtil.getCachePath(name + "." + ext), useCache, listener);
    }

    public static void getURLTxt(String url, IGetDataListener<String> listener) {
        exec(url, listener, () -> new String(readAll(url), StandardCharsets.UTF_8));
    }

    public static void getURLJson(String url, IGetDataListener<JSONObject> listener) {
        exec(url, listener, () -> new JSONObject(new String(readAll(url), StandardCharsets.UTF_8)));
    }
}
