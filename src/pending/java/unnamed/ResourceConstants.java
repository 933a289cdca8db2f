package unnamed;

/**
 * Gives implementing classes the RequestContext singleton under the name R.
 */
public interface ResourceConstants {

    RequestContext R = RequestContext.INSTANCE;
}
