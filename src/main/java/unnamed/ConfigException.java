/*
 * A StreamFailure subclass with a no-argument constructor and one that takes a message.
 */
package unnamed;

public final class ConfigException extends StreamFailure {
    public ConfigException() {
    }

    public ConfigException(String str) {
        super(str);
    }

}
