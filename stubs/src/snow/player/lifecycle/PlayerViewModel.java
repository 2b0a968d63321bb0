/** Stand-in for the snow.player music player library (not served): a ViewModel holding a PlayerClient and its play progress. */
package snow.player.lifecycle;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Locale;

import snow.player.PlaybackState;
import snow.player.Player;
import snow.player.PlayerClient;

/**
 * playProgress (seconds) and textPlayProgress ("mm:ss") follow the client's player: set on each state and item
 * change, and refreshed every second on the main looper while the state is PLAYING.
 */
public class PlayerViewModel extends ViewModel {
    private static final long TICK_MS = 1000;

    private final MutableLiveData<Integer> playProgress = new MutableLiveData<>(0);
    private final MutableLiveData<String> textPlayProgress = new MutableLiveData<>(format(0));
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PlayerClient playerClient;
    private boolean initialized;
    private boolean autoDisconnect;
    private boolean cleared;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cleared || playerClient == null) return;
            update(playerClient.getPlayProgress());
            if (playerClient.getPlaybackState() == PlaybackState.PLAYING) {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public void init(Context context, PlayerClient playerClient) {
        if (initialized) {
            throw new IllegalStateException("PlayerViewModel is already initialized");
        }
        if (playerClient == null) {
            throw new IllegalArgumentException("playerClient is null");
        }
        this.playerClient = playerClient;
        initialized = true;
        playerClient.addOnPlaybackStateChangeListener(new Player.OnPlaybackStateChangeListener() {
            @Override
            public void onPlay(boolean stalled, int progress, long updateTime) {
                if (cleared) return;
                update(progress);
                handler.removeCallbacks(tick);
                handler.postDelayed(tick, TICK_MS);
            }

            @Override
            public void onPause(int progress, long updateTime) {
                if (cleared) return;
                handler.removeCallbacks(tick);
                update(progress);
            }

            @Override
            public void onStop() {
                if (cleared) return;
                handler.removeCallbacks(tick);
                update(0);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                if (cleared) return;
                handler.removeCallbacks(tick);
                update(0);
            }
        });
        playerClient.addOnPlayingMusicItemChangeListener((musicItem, position, progress) -> {
            if (!cleared) update(progress);
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public PlayerClient getPlayerClient() {
        return playerClient;
    }

    public void setAutoDisconnect(boolean autoDisconnect) {
        this.autoDisconnect = autoDisconnect;
    }

    public boolean isAutoDisconnect() {
        return autoDisconnect;
    }

    /** Play progress in whole seconds. */
    public LiveData<Integer> getPlayProgress() {
        return playProgress;
    }

    /** Play progress as "mm:ss". */
    public LiveData<String> getTextPlayProgress() {
        return textPlayProgress;
    }

    private void update(int progressMs) {
        int seconds = Math.max(0, progressMs) / 1000;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            playProgress.setValue(seconds);
            textPlayProgress.setValue(format(seconds));
        } else {
            playProgress.postValue(seconds);
            textPlayProgress.postValue(format(seconds));
        }
    }

    private static String format(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onCleared() {
        cleared = true;
        handler.removeCallbacks(tick);
        if (autoDisconnect && playerClient != null) {
            playerClient.disconnect();
        }
        super.onCleared();
    }
}
