/*
 * Descriptor interface that also exposes header, settings, session and schedule accessors.
 */
package unnamed;

public interface ProtoMessageAccessor extends DeclarationDescriptor, CallableMemberDescriptor {
    Message2 getHeader();
    Settings getSettings();
    Describable getSession();
    Schedule getSchedule();
}
