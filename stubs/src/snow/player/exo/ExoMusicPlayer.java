/** Stand-in for the snow.player music player library (not served): a MusicPlayer that plays a uri through android.media.MediaPlayer. */
package snow.player.exo;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import snow.player.audio.MusicPlayer;

/**
 * This stub plays through android.media.MediaPlayer, unlike the library's ExoMusicPlayer, which
 * plays through ExoPlayer.
 */
public class ExoMusicPlayer implements MusicPlayer {
    private final Context context;
    private final Uri uri;
    private final Handler handler;

    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean released;
    private int pendingSeek;
    private float speed = 1f;
    private float appliedSpeed = 1f;

    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;

    public ExoMusicPlayer(Context context, Uri uri) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.uri = uri;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void prepare() {
        if (released || mediaPlayer != null) {
            return;
        }
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setOnPreparedListener(p -> {
            if (released) return;
            prepared = true;
            if (pendingSeek > 0) {
                p.seekTo(pendingSeek);
            }
            if (preparedListener != null) preparedListener.onPrepared(this);
        });
        mp.setOnCompletionListener(p -> {
            if (!released && completionListener != null) completionListener.onCompletion(this);
        });
        mp.setOnErrorListener((p, what, extra) -> {
            reportError(what, "MediaPlayer error what=" + what + " extra=" + extra + " (" + uri + ")");
            return true;
        });
        try {
            String scheme = uri == null ? null : uri.getScheme();
            if (uri == null || uri.toString().isEmpty()) {
                throw new IOException("empty uri");
            } else if (scheme == null) {
                mp.setDataSource(uri.toString());
            } else if ("file".equalsIgnoreCase(scheme)) {
                mp.setDataSource(uri.getPath());
            } else {
                mp.setDataSource(context, uri);
            }
            mp.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // Reported after this call returns, like MediaPlayer's own errors.
            String message = "cannot open " + uri + ": " + e;
            handler.post(() -> reportError(MediaPlayer.MEDIA_ERROR_UNKNOWN, message));
        }
    }

    private void reportError(int code, String message) {
        if (released) return;
        prepared = false;
        if (errorListener != null) errorListener.onError(this, code, message);
    }

    @Override
    public void start() {
        if (!prepared) return;
        mediaPlayer.start();
        applySpeed();
    }

    @Override
    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void seekTo(int ms) {
        if (prepared) {
            mediaPlayer.seekTo(Math.max(0, ms));
        } else {
            pendingSeek = Math.max(0, ms);
        }
    }

    /** Kept until the player plays: a MediaPlayer resumes when given a speed while paused. */
    @Override
    public void setSpeed(float speed) {
        if (speed <= 0f) return;
        this.speed = speed;
        if (isPlaying()) {
            applySpeed();
        }
    }

    private void applySpeed() {
        if (speed == appliedSpeed) return;
        try {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
            appliedSpeed = speed;
        } catch (RuntimeException e) {
            android.util.Log.w("ExoMusicPlayer", "speed " + speed + " not applied: " + e);
        }
    }

    @Override
    public void release() {
        released = true;
        prepared = false;
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private boolean isPlaying() {
        try {
            return prepared && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public int getProgress() {
        if (!prepared) return pendingSeek;
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return pendingSeek;
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }
}
