/*
 * Holds a SolverVariable2 entry for a NodePool, orders itself against SolverVariable2 objects by
 * id, and prints the entry's first nine values.
 */
package unnamed;

public final class PriorityNode implements Comparable {

	public final NodePool pool;
	public SolverVariable2 entry;

	public PriorityNode(final NodePool pool) {
		this.pool = pool;
	}

	@Override
	public final int compareTo(final Object o) {
		final SolverVariable2 other = (SolverVariable2) o;
		// Subtracts ids, so an entry id of 5 against an id of 3 gives 2 and this node sorts after.
		return this.entry.id - other.id;
	}

	@Override
	public final String toString() {
		String s = "[ ";
		if (this.entry != null) {
			for (int i = 0; i < 9; i++) {
				s = StringBuilders.of(s).append(this.entry.values[i]).append(" ").toString();
			}
		}
		return StringBuilders.concat(s, "] ").append(this.entry).toString();
	}
}
