/*
 * Identifies a user by name alone: equals and hashCode both use only the name, so two User objects
 * built from equal strings act as the same map key. The name must not be null, because both
 * methods dereference it.
 */
package com.renrorix.flashglucose.sensorabstractionservice;

import java.io.Serializable;

/**
 * A named owner of sensors. Users with the same name are the same user.
 */
public final class User implements Serializable {

    private final String name;

    public User(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(final Object other) {
        return (other instanceof User) && name.equals(((User) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
