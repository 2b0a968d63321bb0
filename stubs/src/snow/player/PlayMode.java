/** Stand-in for the snow.player music player library (not served): what happens when an item completes. */
package snow.player;

public enum PlayMode {
    /** Go on with the next item, wrapping to the first after the last. */
    PLAYLIST_LOOP,
    /** Play the same item again. */
    LOOP,
    /** Go on with a random item. */
    SHUFFLE,
    /** Stop after the item. */
    SINGLE_ONCE
}
