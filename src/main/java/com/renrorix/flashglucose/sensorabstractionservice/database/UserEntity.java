/*
 * A user row that sensors point to. Its CRC covers only the name, leaving out the generated id,
 * and equality and hashing go by that id.
 */
package com.renrorix.flashglucose.sensorabstractionservice.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "users")
public class UserEntity extends IntegrityCheckedEntity {

    /**
     * 0 until ORMLite inserts the row, so two unsaved users compare equal and share hash 0.
     */
    @DatabaseField(columnName = "userId", generatedId = true)
    private int id;

    @DatabaseField(columnName = "name", canBeNull = false)
    private String name;

    UserEntity() {
    }

    public UserEntity(final String name) {
        this.name = name;
        updateCrc();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    protected Object[] getCrcFields() {
        return new Object[] {name};
    }

    @Override
    public boolean equals(final Object other) {
        return (other instanceof UserEntity) && ((UserEntity) other).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
