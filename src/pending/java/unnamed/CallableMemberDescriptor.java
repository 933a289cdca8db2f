/*
 * Adds a boolean key and a shared factory holder to the member contract of ClassDescriptor2.
 */
package unnamed;

/**
 * A member declaration: matchKey tells expected declarations from actual ones, and
 * sharedFactoryHolder gives the source element it was made from.
 */
public interface CallableMemberDescriptor extends ClassDescriptor2 {
    boolean matchKey();

    SharedFactoryHolder sharedFactoryHolder();
}
