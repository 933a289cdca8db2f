/*
 * Wraps the IsoDep held in a TaggedHolder. open connects only if not yet connected, readPen and
 * updatePen look up the pen object for the connection's tag, and close releases the connection.
 */
package unnamed;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import com.novonordisk.digitalhealth.novopen.sdk.nfc.ApduException;
import com.novonordisk.digitalhealth.novopen.sdk.nfc.NovoPenNfc;

import java.io.IOException;

/**
 * Reads one pen over its IsoDep connection: its id, configuration and dose log. Here the pen
 * behind a tag is the simulated pen that the SDK stand-in placed on it.
 */
public final class NovoPenReader {
    public final TaggedHolder connection;

    public NovoPenReader(TaggedHolder connection) {
        this.connection = connection;
    }

    private IsoDep isoDep() {
        // connection.data must be an IsoDep, or every call throws ClassCastException.
        return (IsoDep) connection.data;
    }

    public void open() throws IOException {
        if (!isoDep().isConnected()) {
            isoDep().connect();
        }
    }

    public NovoPenNfc readPen(ReadTiming timing) throws IOException, ApduException {
        Tag tag = isoDep().getTag();
        NovoPenNfc pen = DefaultNovoSdkManager.penOnTag(tag);
        // A tag with no pen is reported as TagLostException, an IOException, so callers handle it
        // like a dropped connection.
        if (pen == null) {
            throw new TagLostException("Tag was lost.");
        }
        return pen;
    }

    /**
     * Reads the pen again for its doses since registeredPen was stored; the pen's own log holds
     * them all, so the fresh read replaces the stored one.
     */
    public NovoPenNfc updatePen(NovoPenNfc registeredPen, ReadTiming timing) throws IOException, ApduException {
        return readPen(timing);
    }

    public void close() throws IOException {
        isoDep().close();
    }
}
