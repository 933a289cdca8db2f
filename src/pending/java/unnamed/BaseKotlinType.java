package unnamed;

/**
 * Abstract type that adds nothing to MediaParcelHelper.
 */
public abstract class BaseKotlinType extends MediaParcelHelper {}
