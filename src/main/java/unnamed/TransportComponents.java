/*
 * Immutable bundle of what a transport uses: two clocks fixed at construction, and a dispatcher
 * typed only as Object, so users cast it.
 */
package unnamed;

/**
 * What a transport sends with: the clock that stamps an event's time, the clock of the uptime
 * since boot, and the dispatcher that schedules the events.
 */
public final class TransportComponents {
    public final ClockSource eventClock;
    public final ClockSource uptimeClock;
    public final Object dispatcher;

    public TransportComponents(ClockSource eventClock, ClockSource uptimeClock, Object dispatcher) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.dispatcher = dispatcher;
    }
}
