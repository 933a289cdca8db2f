/*
 * Holds a fixed name, and toString returns that name unchanged, so a printed value shows only its
 * name.
 */
package unnamed;

/** The kind NotificationUtils2.mapType maps to; its values are up0's, each known by its name. */
public final class ED {
    public final String name;

    public ED(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
