/*
 * An RxJava Consumer that writes one debug line through Logger2 for each loaded result.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Logs what a report's loader loaded, with the report's reading mode and window.
 */
public final class LoaderResultConsumer implements Consumer {
    public final ReadingHistoryMode mode;
    public final HistoricDataWindow window;

    public LoaderResultConsumer(ReadingHistoryMode mode, HistoricDataWindow window) {
        this.mode = mode;
        this.window = window;
    }

    @Override
    public final void accept(Object result) {
        // The window's start and end times pass through window.toTimeZone before they are
        // formatted into the line, with the result and mode in front.
        Logger2.debug("Loaded %s for %s from %s to %s", new Object[]{result, mode,
                window.toTimeZone(window.startTime), window.toTimeZone(window.endTime)});
    }
}
