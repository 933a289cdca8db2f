/*
 * Abstract subclass of BaseChain that declares no members of its own.
 */
package unnamed;

public abstract class ChainLinkBase extends BaseChain {
}
