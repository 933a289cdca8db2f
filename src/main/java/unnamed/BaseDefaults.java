package unnamed;

/** Base of the holders of default values (AlarmDefaults); it declares nothing of its own. */
public abstract class BaseDefaults {
}
