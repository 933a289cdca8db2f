/*
 * Interface that joins DeclarationDescriptor2 and ProtoMessageAccessor and declares nothing of its
 * own.
 */
package unnamed;

public interface EventSource extends DeclarationDescriptor2, ProtoMessageAccessor {}
