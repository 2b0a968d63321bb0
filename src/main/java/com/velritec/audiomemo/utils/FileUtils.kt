/*
 * Creates timestamp-named files under the cache path, writes text and asset contents, formats byte
 * counts and downloads URLs into the cache. makeFile, makeTxtFile and getCachePath(ext) name files
 * by the current millisecond, so calls within the same millisecond share a name. download combines
 * getUrlExt and getCachePath to pick its target path before suspending on the HTTP callback.
 */
package com.velritec.audiomemo.utils

import android.content.Context
import android.util.Log

import com.velritec3.globallibs.file.FileInfo
import com.velritec3.globallibs.file.FileSearcher
import com.velritec3.globallibs.file.FileUtil
import com.velritec3.globallibs.listener.IGetDataListener
import com.velritec3.globallibs.misc.HttpUtil

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat
import java.util.concurrent.CancellationException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow

object FileUtils {

    private const val TAG = "FileUtils"

    fun getLocalAudio(): MutableList<FileInfo> {
        return FileSearcher.getFiles(
            5
        )
    }

    fun makeFile(ext: String): File {
        val cachePath = FileUtil.getCachePath()
        val dir = File(cachePath)
        if (!dir.exists()) {
            // Missing cache directories are created first so writing to the returned File does not
            // fail for a missing parent.
            dir.mkdirs()
        }

        // 文件名
        val name = System.currentTimeMillis().toString()

        val file = File(cachePath, "$name.$ext")

        if (file.exists()) {
            // A leftover file with the same timestamp name is deleted; the returned File is only
            // named, not created.
            file.delete()
        }

        return file
    }

    /**
     * 转换文件大小单位
     */
    fun getSizeString(size: Long): String {
        if (size == 0L) {
            return "0 B"
        }
        val df = DecimalFormat("0.00")
        val sizeUnits = arrayOf("B", "KB", "MB", "GB", "TB", "PB", "EB", "ZB", "YB")
        // The unit index is the base-1024 logarithm rounded down, capped at YB: 1536 gives
        // ln(1536)/ln(1024) ≈ 1.06, index 1, and 1536/1024 formats as "1.50 KB".
        var index: Int = floor(ln(size.toDouble()) / ln(1024.toDouble())).toInt()
        if (index > 8) {
            index = 8
        }
        var returnSize: Double = (size / 1024.0.pow(index))
        return df.format(returnSize) + " " + sizeUnits[index]
    }

    fun makeTxtFile(): File {
        val cachePath = FileUtil.getCachePath()
        val dir = File(cachePath)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        // 文件名
        val name = System.currentTimeMillis().toString()

        val file = File(cachePath, "$name.txt")

        if (file.exists()) {
            file.delete()
        }

        return file
    }

    fun text2txt(text: String): File {
        val file = makeTxtFile()
        // use closes the stream even if write throws; toByteArray encodes the text as UTF-8.
        FileOutputStream(file).use { fos ->
            fos.write(text.toByteArray())
            fos.flush()
        }
        return file
    }

    fun readAssetsFile(context: Context, fileName: String): String {
        try {
            val inputStream = context.assets.open(fileName)
            // The buffer is sized from available() and filled by a single read; any IOException is
            // logged and the method returns an empty string.
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            return String(buffer)
        } catch (e: IOException) {
            Log.e(TAG, e.message ?: "")
        }
        return ""
    }

    /**
     * 下载文件
     *
     * @param url  url
     * @param name 本地文件名，为空则会自动生成一个
     * @return 下载后的本地路径
     */
    suspend fun download(
        url: String?, name: String? = null
    ): String {
        if (url == null) {
            // A null url fails the call the same way a failed download does, by throwing
            // CancellationException.
            throw CancellationException()
        }

        // With no name the file gets a millisecond timestamp; either way the extension comes from
        // the URL and may be empty, leaving a name that ends in a dot.
        val filePath = if (name.isNullOrEmpty()) {
            getCachePath(getUrlExt(url))
        } else {
            getCachePath(name, getUrlExt(url))
        }

        // Suspends until HttpUtil calls back: success resumes with the chosen local path, while
        // failure resumes with CancellationException and drops the reason.
        return suspendCoroutine { continua ->
            HttpUtil.downloadFile(url, filePath, false, object : IGetDataListener<String?> {
                override fun onSuccess(dataObj: String?) {
                    continua.resume(filePath)
                }

                override fun onFailure(reasonObj: Any?) {
                    continua.resumeWithException(CancellationException())
                }
            })
        }
    }

    fun getCachePath(ext: String): String {
        val name = System.currentTimeMillis().toString()
        return FileUtil.getCachePath("$name.${ext}")
    }

    fun getCachePath(name: String, ext: String): String {
        return FileUtil.getCachePath("$name.${ext}")
    }

    /**
     * Takes whatever follows the last dot of the last path segment, or "" if there is none. For
     * example, "a/b.mp3?t=1" gives "mp3?t=1".
     */
    fun getUrlExt(url: String): String {
        return url.substringAfterLast('/').substringAfterLast('.', "")
    }
}
