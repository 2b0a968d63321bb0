/*
 * Wraps one MediaPlayer for asynchronous playback and reports its start and end to registered
 * listeners. A play call resets the player, sets the source and prepares it in the background.
 * onPrepared then stores the duration, notifies every listener and starts playback. onCompletion,
 * or a source that fails to open, notifies them of the stop instead. The listener list and
 * duration are the shared state; after release the player and listeners are gone, so the instance
 * is not reused.
 */
package com.velritec.audiomemo.utils

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

import java.io.IOException

class AudioPlayer(private val mediaPlayer: MediaPlayer = MediaPlayer()) :
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnCompletionListener {

    /**
     * Plain list, so a listener added twice is notified twice; callbacks run in the order
     * listeners were added, and remove drops only the first occurrence.
     */
    private val listeners = mutableListOf<AudioPlayerListener>()

    init {
        // Registered once here, so every later prepare and completion on this player comes back to
        // this object.
        mediaPlayer.setOnPreparedListener(this)
        mediaPlayer.setOnCompletionListener(this)
    }

    // 当前是否正在播放
    val isPlaying: Boolean
        get() = mediaPlayer.isPlaying

    fun pause() {
        mediaPlayer.pause()
    }

    fun start() {
        mediaPlayer.start()
    }

    fun play(url: String?) {
        try {
            // reset comes before setDataSource so a player that already played, or is still
            // playing, can take a new source.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(url)
            mediaPlayer.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
            // A source that cannot be opened ends the preview, as its end would.
            listeners.forEach { it.onAudioPlayerStop() }
        }
    }

    /**
     * Milliseconds, set when preparation finishes and zeroed when a Uri source fails to open;
     * while a new source prepares it keeps the previous value.
     */
    var duration: Int = 0

    fun play(context: Context, uri: Uri?) {
        // A null Uri leaves the current playback, duration and listeners untouched.
        if (uri == null) {
            return
        }

        try {
            mediaPlayer.reset()
            mediaPlayer.setDataSource(context, uri)
            mediaPlayer.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
            duration = 0
            // A source that cannot be opened ends the preview, as its end would.
            listeners.forEach { it.onAudioPlayerStop() }
        }
    }

    fun stop() {
        mediaPlayer.stop()
    }

    fun release() {
        mediaPlayer.release()
        listeners.clear()
    }

    fun addListener(listener: AudioPlayerListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: AudioPlayerListener) {
        listeners.remove(listener)
    }

    interface AudioPlayerListener {
        fun onAudioPlayerStart()
        fun onAudioPlayerStop()
    }

    fun getPlayPosisition(): Int {
        return mediaPlayer.currentPosition
    }

    fun seekTo(duration: Int) {
        // 跳转时间
        mediaPlayer?.seekTo(duration)
    }

    override fun onPrepared(mp: MediaPlayer) {
        duration = mp.duration
        listeners.forEach { it.onAudioPlayerStart() }
        // Listeners hear of the start just before start is called on the prepared player.
        mp.start()
    }

    override fun onCompletion(mp: MediaPlayer) {
        listeners.forEach { it.onAudioPlayerStop() }
    }
}
