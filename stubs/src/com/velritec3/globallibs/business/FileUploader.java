/** Stand-in for the maker's shared library (not served): the upload service, copying files into the local store. */
package com.velritec3.globallibs.business;

import android.net.Uri;

import com.velritec3.globallibs.AppInfo;
import com.velritec3.globallibs.entity.ServiceErr;
import com.velritec3.globallibs.listener.IUploadListener;
import com.velritec3.globallibs.misc.Async;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUploader {
    private static final FileUploader instance = new FileUploader();

    public static FileUploader getInstance() {
        return instance;
    }

    /** Copies the file into the store and answers its file: URL. */
    public void uploadFile(Uri uri, IUploadListener listener) {
        Async.io(() -> {
            try {
                String name = uri.getLastPathSegment();
                if (name == null || name.isEmpty()) name = "file";
                File dest = new File(LocalStore.dir("uploads"), System.nanoTime() + "_" + name);
                try (InputStream in = open(uri); OutputStream out = new FileOutputStream(dest)) {
                    in.transferTo(out);
                }
                String url = Uri.fromFile(dest).toString();
                Async.post(() -> listener.onSuccess(url));
            } catch (Exception e) {
                ServiceErr err = new ServiceErr(-1, "upload failed: " + e.getMessage());
                Async.post(() -> listener.onFailure(err));
            }
        });
    }

    private static InputStream open(Uri uri) throws Exception {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) return new FileInputStream(uri.getPath());
        InputStream in = AppInfo.appContext.getContentResolver().openInputStream(uri);
        if (in == null) throw new Exception("cannot open " + uri);
        return in;
    }
}
