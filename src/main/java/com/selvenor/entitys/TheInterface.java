/*
 * Wraps one boolean that the only constructor sets and setDatabase can change afterward.
 */
package com.selvenor.entitys;

public class TheInterface {

    public TheInterface(boolean database) {
        this.database = database;
    }

    private boolean database;

    public boolean isDatabase() {
        return database;
    }

    public void setDatabase(boolean database) {
        this.database = database;
    }
}
