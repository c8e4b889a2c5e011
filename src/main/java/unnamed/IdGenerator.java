package unnamed;

/** Ids for things the user makes (shortcut groups and sentences): time-ordered, never repeated. */
public final class IdGenerator {
    private static final IdGenerator INSTANCE = new IdGenerator();
    private long lastId;

    public static IdGenerator getInstance() {
        return INSTANCE;
    }

    /** The time in milliseconds shifted left, with room for many ids within one millisecond. */
    public synchronized long nextId() {
        long id = System.currentTimeMillis() << 22;
        lastId = id > lastId ? id : lastId + 1;
        return lastId;
    }
}
