package unnamed;

/**
 * The receiver of an extension or member.
 */
public interface ReceiverParameterDescriptor extends DeclarationDescriptor {
}
