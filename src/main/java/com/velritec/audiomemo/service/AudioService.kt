/*
 * Plays audio as a snow.player service, building an ExoMusicPlayer from each item's URI; the
 * musicItem argument itself is not used.
 */
package com.velritec.audiomemo.service

import android.content.Context
import android.net.Uri
import snow.player.PlayerService
import snow.player.annotation.PersistenceId
import snow.player.audio.MusicItem
import snow.player.audio.MusicPlayer
import snow.player.exo.ExoMusicPlayer

@PersistenceId("AudioService")
class AudioService : PlayerService() {

    override fun onCreateMusicPlayer(context: Context, musicItem: MusicItem, uri: Uri): MusicPlayer {
        return ExoMusicPlayer(context, uri)
    }
}
