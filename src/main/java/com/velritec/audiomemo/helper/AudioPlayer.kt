/*
 * Wraps one MediaPlayer so callers can play a URL or a content Uri and learn of start and stop
 * through registered listeners. Each play call resets the player and prepares the source
 * asynchronously. onPrepared then records the duration, notifies listeners and starts playback,
 * and onCompletion reports the stop. A source that fails to open also reports a stop. release
 * frees the player and drops every listener, so later calls act on a released MediaPlayer.
 */
package com.velritec.audiomemo.helper

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import java.io.IOException

class AudioPlayer(private val mediaPlayer: MediaPlayer = MediaPlayer()) :
    MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    interface AudioPlayerListener {
        fun onAudioPlayerStart()
        fun onAudioPlayerStop()
    }

    private val listeners: MutableList<AudioPlayerListener> = ArrayList()

    /**
     * Registers this object for the player's callbacks, so onPrepared and onCompletion fire for
     * every source played.
     */
    init {
        mediaPlayer.setOnPreparedListener(this)
        mediaPlayer.setOnCompletionListener(this)
    }

    val isPlaying: Boolean
        get() = mediaPlayer.isPlaying

    fun pause() {
        mediaPlayer.pause()
    }
    fun start() {
        mediaPlayer.start()
    }

    val playPosisition: Int
        get() = mediaPlayer.currentPosition

    fun play(url: String?) {
        try {
            // Reset returns the player to idle, so a new data source can be set even while an
            // earlier one is playing.
            mediaPlayer.reset()
            mediaPlayer.setDataSource(url)
            mediaPlayer.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
            // A source that cannot be opened ends the preview, as its end would.
            for (listener in listeners) listener.onAudioPlayerStop()
        }
    }

    /**
     * Duration of the last prepared source as reported by MediaPlayer; a failed Uri open sets it
     * back to zero.
     */
    var duration = 0
    fun play(context: Context, uri: Uri?) {
        // A null Uri is ignored silently, and no listener is told.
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
            for (listener in listeners) listener.onAudioPlayerStop()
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

    fun seekTo(duration: Int) {
        mediaPlayer.seekTo(duration)
    }

    override fun onPrepared(mp: MediaPlayer) {
        duration = mp.duration
        for (listener in listeners) {
            listener.onAudioPlayerStart()
        }
        // Listeners hear the start just before playback actually begins.
        mp.start()
    }

    override fun onCompletion(mp: MediaPlayer) {
        for (listener in listeners) {
            listener.onAudioPlayerStop()
        }
    }
}
