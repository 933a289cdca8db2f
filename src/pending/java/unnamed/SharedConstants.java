/*
 * Gives every implementing type ConfigDefaults.DEFAULT as a shared constant.
 */
package unnamed;

public interface SharedConstants {

    ConfigDefaults DEFAULT_INSTANCE = ConfigDefaults.DEFAULT;

}
