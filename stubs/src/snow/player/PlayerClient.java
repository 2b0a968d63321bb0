/** Stand-in for the snow.player music player library (not served): the app's handle on a bound PlayerService. */
package snow.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import snow.player.audio.MusicItem;
import snow.player.playlist.Playlist;

/**
 * connect() binds the service class (Context.bindService, BIND_AUTO_CREATE); once bound, the binder gives this
 * client the service itself (same process) and the connect callbacks run on the main thread with true.
 * disconnect() unbinds a connection that is up (one still on its way is left to finish). While not connected, commands do nothing
 * and queries answer "nothing playing". Listeners belong to the client and survive reconnects.
 */
public class PlayerClient {
    private static final String TAG = "PlayerClient";

    /** Told whether connect() ended connected. */
    public interface OnConnectCallback {
        void onConnected(boolean success);
    }

    private final Context context;
    private final Class<? extends PlayerService> serviceClass;
    private final List<OnConnectCallback> pendingCallbacks = new ArrayList<>();
    private final List<Player.OnPlaybackStateChangeListener> stateListeners = new ArrayList<>();
    private final List<Player.OnPlayingMusicItemChangeListener> itemListeners = new ArrayList<>();

    private Connection connection;
    private PlayerService service;

    private final Player.OnPlaybackStateChangeListener stateForwarder = new Player.OnPlaybackStateChangeListener() {
        @Override
        public void onPlay(boolean stalled, int playProgress, long playProgressUpdateTime) {
            for (Player.OnPlaybackStateChangeListener l : new ArrayList<>(stateListeners)) {
                l.onPlay(stalled, playProgress, playProgressUpdateTime);
            }
        }

        @Override
        public void onPause(int playProgress, long updateTime) {
            for (Player.OnPlaybackStateChangeListener l : new ArrayList<>(stateListeners)) {
                l.onPause(playProgress, updateTime);
            }
        }

        @Override
        public void onStop() {
            for (Player.OnPlaybackStateChangeListener l : new ArrayList<>(stateListeners)) {
                l.onStop();
            }
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            for (Player.OnPlaybackStateChangeListener l : new ArrayList<>(stateListeners)) {
                l.onError(errorCode, errorMessage);
            }
        }
    };

    private final Player.OnPlayingMusicItemChangeListener itemForwarder = (musicItem, position, playProgress) -> {
        for (Player.OnPlayingMusicItemChangeListener l : new ArrayList<>(itemListeners)) {
            l.onPlayingMusicItemChanged(musicItem, position, playProgress);
        }
    };

    private PlayerClient(Context context, Class<? extends PlayerService> serviceClass) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.serviceClass = serviceClass;
    }

    public static PlayerClient newInstance(Context context, Class<? extends PlayerService> playerService) {
        if (context == null || playerService == null) {
            throw new IllegalArgumentException("context and service class are required");
        }
        return new PlayerClient(context, playerService);
    }

    /** One bind attempt; callbacks of an attempt that is no longer current are ignored. */
    private final class Connection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (connection != this) return;
            service = ((PlayerService.LocalBinder) binder).getService();
            service.addListeners(stateForwarder, itemForwarder);
            finishConnect(true);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (connection != this || service == null) return;
            service.removeListeners(stateForwarder, itemForwarder);
            service = null;
        }
    }

    private void finishConnect(boolean success) {
        List<OnConnectCallback> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (OnConnectCallback callback : callbacks) {
            callback.onConnected(success);
        }
    }

    private void unbind() {
        Connection c = connection;
        connection = null;
        if (service != null) {
            service.removeListeners(stateForwarder, itemForwarder);
            service = null;
        }
        if (c != null) {
            try {
                context.unbindService(c);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "unbind: " + e.getMessage());
            }
        }
    }

    public void connect() {
        connect(null);
    }

    public void connect(OnConnectCallback callback) {
        if (isConnected()) {
            if (callback != null) callback.onConnected(true);
            return;
        }
        if (callback != null) pendingCallbacks.add(callback);
        if (connection != null) {
            return; // a bind is already on its way
        }
        Connection c = new Connection();
        connection = c;
        boolean bound = context.bindService(new Intent(context, serviceClass), c, Context.BIND_AUTO_CREATE);
        if (!bound) {
            unbind();
            finishConnect(false);
        }
    }

    /** Unbinds an established connection; a connect still on its way is left to finish. */
    public void disconnect() {
        if (!isConnected()) return;
        unbind();
    }

    public boolean isConnected() {
        return service != null;
    }

    public void addOnPlaybackStateChangeListener(Player.OnPlaybackStateChangeListener listener) {
        if (listener != null && !stateListeners.contains(listener)) stateListeners.add(listener);
    }

    public void addOnPlayingMusicItemChangeListener(Player.OnPlayingMusicItemChangeListener listener) {
        if (listener != null && !itemListeners.contains(listener)) itemListeners.add(listener);
    }

    // ---- commands: forwarded to the bound service, ignored while not connected ----

    public void setPlaylist(Playlist playlist) {
        if (service != null) service.setPlaylist(playlist);
    }

    public void play() {
        if (service != null) service.play();
    }

    public void pause() {
        if (service != null) service.pause();
    }

    public void playPause() {
        if (service != null) service.playPause();
    }

    public void stop() {
        if (service != null) service.stop();
    }

    /** @param progress milliseconds */
    public void seekTo(int progress) {
        if (service != null) service.seekTo(progress);
    }

    public void setPlayMode(PlayMode playMode) {
        if (service != null) service.setPlayMode(playMode);
    }

    public void setSpeed(float speed) {
        if (service != null) service.setSpeed(speed);
    }

    public void skipToPosition(int position) {
        if (service != null) service.skipToPosition(position);
    }

    public void removeMusicItem(int position) {
        if (service != null) service.removeMusicItem(position);
    }

    /** Stops and empties the player, stops the service and disconnects. */
    public void shutdown() {
        if (service != null) service.shutdown();
        disconnect();
    }

    // ---- queries ----

    public boolean isPlaying() {
        return service != null && service.isPlaying();
    }

    /** Index of the current item in the playlist, -1 when there is none or not connected. */
    public int getPlayPosition() {
        return service != null ? service.getPlayPosition() : -1;
    }

    public PlaybackState getPlaybackState() {
        return service != null ? service.getPlaybackState() : PlaybackState.NONE;
    }

    public MusicItem getPlayingMusicItem() {
        return service != null ? service.getPlayingMusicItem() : null;
    }

    /** Current play progress in milliseconds. */
    public int getPlayProgress() {
        return service != null ? service.getPlayProgress() : 0;
    }
}
