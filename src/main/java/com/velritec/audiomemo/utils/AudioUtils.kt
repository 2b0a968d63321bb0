/*
 * Reads audio durations with a throwaway MediaPlayer and formats millisecond counts as mm:ss text;
 * also lists local audio through the file searcher.
 */
package com.velritec.audiomemo.utils

import android.media.MediaPlayer

import com.velritec3.globallibs.file.FileInfo
import com.velritec3.globallibs.file.FileSearcher

import java.io.IOException

object AudioUtils {
    private const val TAG = "AudioUtils"

    /**
     * 返回语音时长 格式：00:00
     * @param filePath 文件路径
     */
    fun getAudioFileVoiceTime(filePath: String?): String {
        if (filePath.isNullOrEmpty()) {
            return "00:00"
        }
        // The path is prepared synchronously, so this blocks until the duration is known; an
        // unreadable file gives 0 and hence "00:00".
        return getAudioFileVoiceTime(getAudioDuration(filePath))
    }

    /**
     * @return 转换后的时间字符串
     */
    fun getAudioFileVoiceTime(duration: Long): String {
        // 秒
        var second = duration / 1000
        if (second < 1) {
            second = 0
        }

        // Minutes are not wrapped into hours: 3725000 ms gives 3725 s, 62 min and 5 s, so "62:05".
        var min = second / 60
        second %= 60

        val secString = if (second < 10) "0$second" else second.toString()
        val minString = if (min < 10) "0$min" else min.toString()

        return "$minString:$secString"
    }

    /**
     * 获取音频时长 （使用mediaplayer获取时长）
     * @param filePath 文件路径
     * @return 时长
     */
    fun getAudioDuration(filePath: String): Long {
        var player: MediaPlayer? = null
        var duration: Long = 0

        try {
            player = MediaPlayer()
            player.setDataSource(filePath)
            // prepare blocks the calling thread; the finally block releases the player whether or
            // not it succeeded, and duration stays 0 on IOException.
            player.prepare()

            // 持续时长
            duration = player.duration.toLong()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            player?.let {
                it.release()
            }
        }

        return duration
    }

    fun getLocalAudio(): MutableList<FileInfo> {
        return FileSearcher.getFiles(
            5,
        )
    }
}
