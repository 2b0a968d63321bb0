/** Stand-in for the snow.player music player library (not served): the player's state. */
package snow.player;

public enum PlaybackState {
    NONE,
    PLAYING,
    PAUSED,
    STOPPED,
    ERROR
}
