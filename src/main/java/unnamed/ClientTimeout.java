package unnamed;

/**
 * The registry that a LoaderFactory builds its loaders from; a channel helper keeps one as its
 * state. Its users in the start path call no members.
 */
public final class ClientTimeout {
}
