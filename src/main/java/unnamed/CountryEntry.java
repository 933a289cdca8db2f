/*
 * Holds a code and a name, both fixed at construction; equality is by identity, since equals is
 * not overridden.
 */
package unnamed;

/** One country of the place-of-birth picker: its ISO code and its name in the app's language. */
public final class CountryEntry {
    public final String code;
    public final String name;

    public CountryEntry(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /** The picker's list shows the name. */
    @Override
    public String toString() {
        return name;
    }
}
