/*
 * Describes the class named by a ResourceKey as Class '<qualified name>', where the name is taken
 * from the key's type through TypeNames. toString shows the simple class name followed by the key.
 */
package unnamed;

public final class ClassDescription implements Describable {
  public final ResourceKey classModel;

  public ClassDescription(ResourceKey classModel, int abiStability) {
    SupportUtils.checkEnumParameter(abiStability, "abiStability");
    this.classModel = classModel;
  }

  @Override
  public String describe() {
    return "Class '" + TypeNames.of(classModel.type).qualifiedName().asString() + "'";
  }

  @Override
  public String toString() {
    return ClassDescription.class.getSimpleName() + ": " + classModel;
  }
}
