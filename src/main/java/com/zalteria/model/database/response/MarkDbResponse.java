/*
 * Holds two plain message types: one carrying an old and a new version number, and an empty one
 * whose type alone serves as the signal.
 */
package com.zalteria.model.database.response;

public class MarkDbResponse {

    public static class OnUpgradeStartResponse {
        public int oldVersion;
        public int newVersion;

        public OnUpgradeStartResponse(int oldVersion, int newVersion) {
            this.oldVersion = oldVersion;
            this.newVersion = newVersion;
        }
    }

    public static class OnUpgradeEndResponse {

    }
}
