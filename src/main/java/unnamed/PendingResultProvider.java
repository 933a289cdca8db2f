/*
 * Chart contract that also exposes a pending result as a MemberScope.
 */
package unnamed;

public interface PendingResultProvider extends ChartContract {
	MemberScope getPendingResult();
}
