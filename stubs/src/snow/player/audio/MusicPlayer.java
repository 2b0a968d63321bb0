/** Stand-in for the snow.player music player library (not served): the player of one item, made by PlayerService.onCreateMusicPlayer. */
package snow.player.audio;

/**
 * Life of a player: set the listeners, prepare(), wait for onPrepared, then start/pause/seekTo/setSpeed,
 * and release() when done. Listeners are called on the thread that created the player (the main thread).
 */
public interface MusicPlayer {

    void prepare();

    void start();

    void pause();

    void seekTo(int ms);

    void setSpeed(float speed);

    void release();

    /** Current position in milliseconds. */
    int getProgress();

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    interface OnPreparedListener {
        void onPrepared(MusicPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(MusicPlayer mp);
    }

    interface OnErrorListener {
        void onError(MusicPlayer mp, int errorCode, String errorMessage);
    }
}
