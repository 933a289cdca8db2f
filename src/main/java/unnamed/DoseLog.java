/*
 * Holds one dose-log segment: its start and end dates, its segment usage count and a read-only
 * view of its current doses. It also holds mutable pending and parsed dose lists, a done flag and
 * the last dose seen. The constructor rejects a null dose list and caps maxDoses at five.
 */
package unnamed;

import com.novonordisk.digitalhealth.novopen.sdk.nfc.DoseEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class DoseLog {
	public final Date dateStart;
	public final Date dateEnd;
	public final List currentDoses;
	public final int maxDoses;
	public final int segmentUsageCount;
	public final ArrayList pendingDoses;
	public final ArrayList parsedDoses;
	public boolean isDone;
	public DoseEntry lastDose;

	public DoseLog(Date dateStart, int segmentUsageCount, List currentDoses, Date dateEnd) {
		super();
		this.pendingDoses = new ArrayList();
		this.parsedDoses = new ArrayList();
		String.format("DoseLogParser dateStart: %s, segmentUsageCount: %s, currentDoses: %s", dateStart, segmentUsageCount, currentDoses);
		// The null check runs after both working lists exist but before any other field is set.
		if (currentDoses == null) {
			throw new IllegalArgumentException("Current doses can not be null");
		} else {
			this.dateStart = dateStart;
			this.segmentUsageCount = segmentUsageCount;
			// Callers cannot write through this view, but later changes to the caller's original
			// list still show through it.
			this.currentDoses = Collections.unmodifiableList(currentDoses);
			this.dateEnd = dateEnd;
			// For example, seven current doses give 5, three give 3 and an empty list gives 0.
			this.maxDoses = Math.min(5, currentDoses.size());
		}
	}
}
