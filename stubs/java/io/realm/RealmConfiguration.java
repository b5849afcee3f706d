package io.realm;

/**
 * Stand-in for io.realm.RealmConfiguration (realm-android-library, native). The in-memory Realm
 * keeps one store per file name, so the name is all it reads.
 */
public class RealmConfiguration {

    private final String realmFileName;

    private RealmConfiguration(Builder builder) {
        this.realmFileName = builder.fileName;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public static class Builder {
        private String fileName = "default.realm";

        public Builder() {
        }

        public Builder name(String filename) {
            this.fileName = filename;
            return this;
        }

        /**
         * Nothing is written to disk, so there is no schema to migrate.
         */
        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
