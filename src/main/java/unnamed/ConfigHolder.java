/*
 * Holds one ContainerConcrete in a final field that is set once at construction.
 */
package unnamed;

public final class ConfigHolder {
  public final ContainerConcrete config;

  public ConfigHolder(ContainerConcrete config) {
    this.config = config;
  }
}
