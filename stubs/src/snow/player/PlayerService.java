/** Stand-in for the snow.player music player library (not served): the Service that keeps the playlist and plays it. */
package snow.player;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import snow.player.audio.MusicItem;
import snow.player.audio.MusicPlayer;
import snow.player.playlist.Playlist;

/**
 * Keeps the playlist, the current position, the play mode, the speed and the playback state, and plays the
 * current item through the MusicPlayer that the subclass makes in {@link #onCreateMusicPlayer}.
 * A {@link PlayerClient} binds it (same process): the binder hands the client this service, the client calls
 * the methods below on the main thread, and state changes reach the client's listeners on the main thread.
 */
public abstract class PlayerService extends Service {
    private static final String TAG = "PlayerService";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private final List<Player.OnPlaybackStateChangeListener> stateListeners = new ArrayList<>();
    private final List<Player.OnPlayingMusicItemChangeListener> itemListeners = new ArrayList<>();

    /**
     * This stub keeps the playlist, position, mode, speed and state only in these fields, so they
     * are lost when the service is destroyed, unlike the library's PlayerService, which persists
     * its state under the id given by the PersistenceId annotation.
     */
    private final List<MusicItem> playlist = new ArrayList<>();
    private int position;
    private PlayMode playMode = PlayMode.PLAYLIST_LOOP;
    private float speed = 1f;
    private PlaybackState state = PlaybackState.NONE;

    private MusicPlayer player;
    private boolean prepared;
    private boolean playWhenPrepared;
    /** Progress in ms while there is no prepared player (start point of the next play). */
    private int progress;

    /** Makes the player of one item; called each time an item is about to play. */
    protected abstract MusicPlayer onCreateMusicPlayer(Context context, MusicItem musicItem, Uri uri);

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder(this);
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        stateListeners.clear();
        itemListeners.clear();
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** The binder a bound client receives: it leads straight to the service (same process). */
    static final class LocalBinder extends Binder {
        private final PlayerService service;

        LocalBinder(PlayerService service) {
            this.service = service;
        }

        PlayerService getService() {
            return service;
        }
    }

    // ---- listeners (the client's forwarders) ----

    void addListeners(Player.OnPlaybackStateChangeListener stateListener,
                      Player.OnPlayingMusicItemChangeListener itemListener) {
        if (!stateListeners.contains(stateListener)) stateListeners.add(stateListener);
        if (!itemListeners.contains(itemListener)) itemListeners.add(itemListener);
    }

    void removeListeners(Player.OnPlaybackStateChangeListener stateListener,
                         Player.OnPlayingMusicItemChangeListener itemListener) {
        stateListeners.remove(stateListener);
        itemListeners.remove(itemListener);
        if (stateListeners.isEmpty()) {
            // The last client is gone: a bound-only service would now be destroyed, so playback ends here.
            releasePlayer();
            progress = 0;
            if (state == PlaybackState.PLAYING || state == PlaybackState.PAUSED) {
                state = PlaybackState.STOPPED;
            }
        }
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    private void setState(PlaybackState newState, int errorCode, String errorMessage) {
        state = newState;
        final int at = getPlayProgress();
        final long time = SystemClock.elapsedRealtime();
        final List<Player.OnPlaybackStateChangeListener> copy = new ArrayList<>(stateListeners);
        onMain(() -> {
            for (Player.OnPlaybackStateChangeListener l : copy) {
                switch (newState) {
                    case PLAYING: l.onPlay(false, at, time); break;
                    case PAUSED: l.onPause(at, time); break;
                    case STOPPED: l.onStop(); break;
                    case ERROR: l.onError(errorCode, errorMessage); break;
                    default: break;
                }
            }
        });
    }

    private void setState(PlaybackState newState) {
        setState(newState, 0, null);
    }

    private void notifyItemChanged() {
        final MusicItem item = getPlayingMusicItem();
        final int pos = getPlayPosition();
        final int at = getPlayProgress();
        final List<Player.OnPlayingMusicItemChangeListener> copy = new ArrayList<>(itemListeners);
        onMain(() -> {
            for (Player.OnPlayingMusicItemChangeListener l : copy) {
                l.onPlayingMusicItemChanged(item, pos, at);
            }
        });
    }

    // ---- the player of the current item ----

    private void releasePlayer() {
        if (player != null) {
            MusicPlayer p = player;
            player = null;
            p.release();
        }
        prepared = false;
        playWhenPrepared = false;
    }

    /** Makes and prepares the current item's player; it starts at startAt ms, and plays when ready if play. */
    private void preparePlayer(int startAt, boolean play) {
        releasePlayer();
        MusicItem item = getPlayingMusicItem();
        progress = startAt;
        if (item == null) {
            return;
        }
        MusicPlayer p = onCreateMusicPlayer(this, item, Uri.parse(item.getUri()));
        player = p;
        playWhenPrepared = play;
        p.setOnPreparedListener(mp -> {
            if (mp != player) return;
            prepared = true;
            if (playWhenPrepared) {
                startPlayer();
            }
        });
        p.setOnCompletionListener(mp -> {
            if (mp == player) onItemCompleted();
        });
        p.setOnErrorListener((mp, errorCode, errorMessage) -> {
            if (mp != player) return;
            Log.w(TAG, "error " + errorCode + ": " + errorMessage);
            releasePlayer();
            progress = 0;
            setState(PlaybackState.ERROR, errorCode, errorMessage);
        });
        p.setSpeed(speed);
        if (startAt > 0) {
            p.seekTo(startAt);
        }
        p.prepare();
    }

    private void startPlayer() {
        playWhenPrepared = false;
        player.start();
        setState(PlaybackState.PLAYING);
    }

    /** True while playing or while a player is being prepared to play. */
    private boolean playingOrPending() {
        return state == PlaybackState.PLAYING || (player != null && !prepared && playWhenPrepared);
    }

    private void onItemCompleted() {
        int size = playlist.size();
        switch (playMode) {
            case LOOP:
                preparePlayer(0, true);
                break;
            case PLAYLIST_LOOP:
                position = (position + 1) % size;
                notifyItemChanged();
                preparePlayer(0, true);
                break;
            case SHUFFLE:
                if (size > 1) {
                    int next = random.nextInt(size - 1);
                    position = next >= position ? next + 1 : next;
                }
                notifyItemChanged();
                preparePlayer(0, true);
                break;
            case SINGLE_ONCE:
            default:
                releasePlayer();
                progress = 0;
                setState(PlaybackState.STOPPED);
                break;
        }
    }

    // ---- commands (called by PlayerClient on the main thread) ----

    void setPlaylist(Playlist newPlaylist) {
        boolean active = player != null || state == PlaybackState.PLAYING || state == PlaybackState.PAUSED;
        releasePlayer();
        playlist.clear();
        if (newPlaylist != null) {
            playlist.addAll(newPlaylist.getAllMusicItem());
        }
        position = 0;
        progress = 0;
        if (active) {
            setState(PlaybackState.STOPPED);
        }
        notifyItemChanged();
    }

    void play() {
        if (playlist.isEmpty() || state == PlaybackState.PLAYING) {
            return;
        }
        if (player != null && prepared) {
            startPlayer();
        } else if (player != null) {
            playWhenPrepared = true;
        } else {
            preparePlayer(progress, true);
        }
    }

    void pause() {
        if (player != null && prepared && state == PlaybackState.PLAYING) {
            player.pause();
            progress = player.getProgress();
            setState(PlaybackState.PAUSED);
        } else if (playingOrPending()) {
            playWhenPrepared = false;
            setState(PlaybackState.PAUSED);
        }
    }

    void playPause() {
        if (playingOrPending()) {
            pause();
        } else {
            play();
        }
    }

    void stop() {
        if (player == null && state != PlaybackState.PLAYING && state != PlaybackState.PAUSED
                && state != PlaybackState.ERROR) {
            return;
        }
        releasePlayer();
        progress = 0;
        setState(PlaybackState.STOPPED);
    }

    void seekTo(int ms) {
        int to = Math.max(0, ms);
        progress = to;
        if (player != null) {
            player.seekTo(to);
        }
    }

    void setPlayMode(PlayMode mode) {
        if (mode != null) {
            playMode = mode;
        }
    }

    void setSpeed(float newSpeed) {
        if (newSpeed <= 0f) return;
        speed = newSpeed;
        if (player != null) {
            player.setSpeed(newSpeed);
        }
    }

    /** Makes the item at position current and plays it from the start. */
    void skipToPosition(int pos) {
        if (pos < 0 || pos >= playlist.size()) {
            return;
        }
        releasePlayer();
        position = pos;
        progress = 0;
        notifyItemChanged();
        preparePlayer(0, true);
    }

    void removeMusicItem(int pos) {
        if (pos < 0 || pos >= playlist.size()) {
            return;
        }
        playlist.remove(pos);
        if (playlist.isEmpty()) {
            boolean active = player != null || state == PlaybackState.PLAYING || state == PlaybackState.PAUSED;
            releasePlayer();
            position = 0;
            progress = 0;
            if (active) setState(PlaybackState.STOPPED);
            notifyItemChanged();
        } else if (pos < position) {
            position--;
            notifyItemChanged();
        } else if (pos == position) {
            boolean wasPlaying = playingOrPending();
            boolean wasPaused = state == PlaybackState.PAUSED;
            releasePlayer();
            progress = 0;
            if (position >= playlist.size()) position = 0;
            notifyItemChanged();
            if (wasPlaying) {
                preparePlayer(0, true);
            } else if (wasPaused) {
                setState(PlaybackState.STOPPED);
            }
        }
    }

    /** Stops, empties the playlist and stops the service once no client is bound. */
    void shutdown() {
        boolean active = player != null || state == PlaybackState.PLAYING || state == PlaybackState.PAUSED;
        releasePlayer();
        playlist.clear();
        position = 0;
        progress = 0;
        if (active) setState(PlaybackState.STOPPED);
        state = PlaybackState.NONE;
        notifyItemChanged();
        stopSelf();
    }

    // ---- queries ----

    boolean isPlaying() {
        return state == PlaybackState.PLAYING;
    }

    /** The current item's index, or -1 for an empty playlist. */
    int getPlayPosition() {
        return playlist.isEmpty() ? -1 : position;
    }

    MusicItem getPlayingMusicItem() {
        return playlist.isEmpty() ? null : playlist.get(position);
    }

    PlaybackState getPlaybackState() {
        return state;
    }

    int getPlayProgress() {
        return player != null && prepared ? player.getProgress() : progress;
    }

    PlayMode getPlayMode() {
        return playMode;
    }

    float getSpeed() {
        return speed;
    }
}
