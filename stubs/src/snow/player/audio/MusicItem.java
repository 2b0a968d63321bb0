/** Stand-in for the snow.player music player library (not served): one playable item (title, duration in ms, uri). */
package snow.player.audio;

public final class MusicItem {
    private final String title;
    private final long duration;
    private final String uri;

    private MusicItem(Builder builder) {
        this.title = builder.title;
        this.duration = builder.duration;
        this.uri = builder.uri;
    }

    public String getTitle() {
        return title;
    }

    /** Duration in milliseconds, as given to the builder. */
    public long getDuration() {
        return duration;
    }

    public String getUri() {
        return uri;
    }

    @Override
    public String toString() {
        return "MusicItem{title=" + title + ", duration=" + duration + ", uri=" + uri + "}";
    }

    public static final class Builder {
        private String title = "";
        private long duration;
        private String uri = "";

        public Builder setTitle(String title) {
            this.title = title == null ? "" : title;
            return this;
        }

        /** @param duration milliseconds */
        public Builder setDuration(int duration) {
            this.duration = Math.max(0, duration);
            return this;
        }

        public Builder setUri(String uri) {
            this.uri = uri == null ? "" : uri;
            return this;
        }

        public MusicItem build() {
            return new MusicItem(this);
        }
    }
}
