/*
 * Holds a store file name and a flag that says to delete the store when its schema needs
 * migration. Builder creates it with the name defaulting to default.realm and the flag to false.
 */
package unnamed;

/** Which store file the app opens, and what happens when its schema changed. */
public class RealmConfiguration {
    public final String name;
    public final boolean deleteIfMigrationNeeded;

    RealmConfiguration(String name, boolean deleteIfMigrationNeeded) {
        this.name = name;
        this.deleteIfMigrationNeeded = deleteIfMigrationNeeded;
    }

    public static class Builder {
        private String name = "default.realm";
        private boolean deleteIfMigrationNeeded;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * The flag can only be turned on; if this is never called, the flag stays false.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            deleteIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name, deleteIfMigrationNeeded);
        }
    }
}
