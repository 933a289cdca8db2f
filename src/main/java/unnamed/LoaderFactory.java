/*
 * A single-method factory, so it can be supplied as a lambda.
 */
package unnamed;

/**
 * Makes the loader for one kind of model, from the registry it may build other loaders with.
 */
public interface LoaderFactory {
    Object createModelLoader(ClientTimeout registry);
}
