/** Stand-in for the snow.player music player library (not served): an immutable list of music items. */
package snow.player.playlist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import snow.player.audio.MusicItem;

public final class Playlist {
    private final List<MusicItem> items;

    private Playlist(List<MusicItem> items) {
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
    }

    public List<MusicItem> getAllMusicItem() {
        return items;
    }

    public static final class Builder {
        private final List<MusicItem> items = new ArrayList<>();

        public Builder append(MusicItem item) {
            if (item != null) {
                items.add(item);
            }
            return this;
        }

        public Builder appendAll(List<MusicItem> list) {
            if (list != null) {
                for (MusicItem item : list) {
                    append(item);
                }
            }
            return this;
        }

        public Playlist build() {
            return new Playlist(items);
        }
    }
}
