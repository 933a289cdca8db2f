/*
 * Supertype provider that contributes a single member function, named "clone", to its owner class
 * descriptor.
 */
package unnamed;

import java.util.List;

public final class CloneMethodFinder extends SupertypeProvider {
	public static final BuiltInClassId CLONE_NAME;
  static {
    // One name is shared by every instance and is created once when the class loads.
    CLONE_NAME = BuiltInClassId.of("clone");
  }

  // Declares a single synthetic "clone" function on the owning class.
  @Override
  public final List computeFunctions() {
    final SimpleFunctionDescriptorImpl function = SimpleFunctionDescriptorImpl.create(this.owner, CloneMethodFinder.CLONE_NAME, 1, SharedFactoryHolder.compute);
		// The function gets the owner's receiver parameter as its second argument and the any-type
		// of the owner's built-ins as its return type; the three collections passed are empty.
		function.initialize(null, this.owner.receiverParameter(), EmptyCollection.INSTANCE, EmptyCollection.INSTANCE, EmptyCollection.INSTANCE, ClassUtils.builtInsOf(this.owner).anyType(), 3, VisibilityUtils.NoneBlue);
    // Each call builds a new descriptor and returns it in a one-element list.
    return NotificationUtils2.singletonListOf(function);
  }

  public CloneMethodFinder(final StorageManager storageManager, final ClassDescriptor3 functionContainer) {
    super(storageManager, functionContainer);
  }
}
