/*
 * Supplies one of three values from its owner, chosen by the case id: 0 gives the primary
 * dependency and 1 the secondary, both checked for null. Any other id gives a new
 * PrimaryDependencyWrapper around the primary.
 */
package unnamed;

public final class ProviderFactory4 implements ValueProvider {
  public final int caseId;
  public final ComparisonOrder owner;

  public ProviderFactory4(ComparisonOrder owner2, int i) {
    this.caseId = i;
    this.owner = owner2;
  }

  @Override
  public final Object get() {
    switch (this.caseId) {
      case 0: {
        PrimaryDependency primary = (PrimaryDependency) this.owner.primary;
        ObjectsUtil.checkNotNull(primary);
        return primary;
      }
      case 1: {
        SecondaryDependency secondary = (SecondaryDependency) this.owner.secondary;
        ObjectsUtil.checkNotNull(secondary);
        return secondary;
      }
      default:
        // Unlike cases 0 and 1, this builds a new wrapper on every call and does not check the
        // primary.
        return new PrimaryDependencyWrapper((PrimaryDependency) this.owner.primary);
    }
  }
}
