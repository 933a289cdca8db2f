/*
 * Records one alarm episode: its type, its reading and its start time in epoch milliseconds, plus
 * a state and an end time that can change later, and formats all of it as text.
 */
package unnamed;

import java.util.Date;

public final class AlarmEpisode {
	public final String type;
	public double glucoseReading;
	public final long startedAt;
	public String state;
	public long endedAt;

	public AlarmEpisode(String type, double glucoseReading, long startedAt) {
		this.type = type;
		this.glucoseReading = glucoseReading;
		this.startedAt = startedAt;
		// Each new episode starts as "On Going" with endedAt 0, and toString prints 0 as NA until
		// an end time is set.
		this.state = "On Going";
		this.endedAt = 0;
	}

	@Override
	public String toString() {
		return "type= '" + type + "'\n" +
				"alarm episode state: " + state + "\n" +
				"alarm episode state reading: " + glucoseReading + "\n" +
				"alarm episode started: " + new Date(startedAt) + "\n" +
				"alarm episode ended: " + (endedAt == 0 ? "NA" : new Date(endedAt));
	}
}
