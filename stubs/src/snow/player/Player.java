/** Stand-in for the snow.player music player library (not served): the player's listener interfaces. */
package snow.player;

import snow.player.audio.MusicItem;

public interface Player {

    /** Called on the main thread when the playback state changes. */
    interface OnPlaybackStateChangeListener {
        void onPlay(boolean stalled, int playProgress, long playProgressUpdateTime);

        void onPause(int playProgress, long updateTime);

        void onStop();

        void onError(int errorCode, String errorMessage);
    }

    /** Called on the main thread when the current item or its position changes; the item is null for an empty playlist. */
    interface OnPlayingMusicItemChangeListener {
        void onPlayingMusicItemChanged(MusicItem musicItem, int position, int playProgress);
    }
}
