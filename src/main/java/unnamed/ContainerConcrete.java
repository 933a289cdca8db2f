package unnamed;

/**
 * The container configuration that a ConfigHolder keeps.
 */
public final class ContainerConcrete {
}
