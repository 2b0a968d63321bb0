/** Stand-in for the maker's shared library (not served): a local file's name, path, Uri and size. */
package com.velritec3.globallibs.file;

import android.net.Uri;

import java.io.File;

public class FileInfo {
    public String name;
    public String path;
    public Uri fileUri;
    public long fileSize;

    public FileInfo(File file) {
        name = file.getName();
        path = file.getPath();
        fileUri = Uri.fromFile(file);
        fileSize = file.length();
    }
}
