/*
 * A sink that receives encoded JSON text, one piece per write call.
 */
package unnamed;

/**
 * Where encoded JSON text goes.
 */
public interface JsonOutput {
    void write(String text);
}
