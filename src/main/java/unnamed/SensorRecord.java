package unnamed;

/**
 * One record handed to a RecordSink's dispatcher.
 */
public class SensorRecord {
}
