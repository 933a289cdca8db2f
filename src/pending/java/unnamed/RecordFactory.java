/*
 * Wrapper factory for records: createParser returns a new WrappedRecord around the given record
 * set on each call, and getMessageClass reports RecordBase.
 */
package unnamed;

import java.util.logging.Logger;

public final class RecordFactory implements WrapperFactory {
    public static final Logger LOGGER = Logger.getLogger(RecordFactory.class.getName());

    @Override
    public final Object createParser(RecordSet recordSet) {
        return new WrappedRecord(recordSet);
    }

    @Override
    public final Class getMessageClass() {
        return RecordBase.class;
    }
}
