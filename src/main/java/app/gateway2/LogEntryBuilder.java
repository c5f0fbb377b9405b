package app.gateway2;

/**
 * Pairs an item kind with the builder collecting its text.
 */
public final class LogEntryBuilder {
    public final ItemType kind;
    public final StringBuilder builder;

    /**
     * Pairs a kind with the builder that collects its text.
     */
    public LogEntryBuilder(ItemType kind, StringBuilder builder) {
        this.kind = kind;
        this.builder = builder;
    }
}
