/*
 * Builds the NFC command for the next step of a segment transfer, choosing by whether a segment
 * was given. Without one it sends an EMPTY PHD command carrying an untyped NDEF file with an empty
 * byte array. With one it encodes the segment through SegmentRequestEncoder into a presentation
 * APDU labeled NEXT SEGMENT. Both commands take the holder's sequence and parse responses the same
 * way, and response bytes are wrapped as a SegmentResponse.
 */
package unnamed;

import com.novonordisk.digitalhealth.novopen.sdk.nfc.ByteArray;
import com.novonordisk.digitalhealth.novopen.sdk.nfc.file.NDEFFile;
import com.novonordisk.digitalhealth.novopen.sdk.nfc.file.SegmentResponse;
import com.novonordisk.digitalhealth.novopen.sdk.nfc.phdc.ApduType;

public final class NdefSegmentFile extends ObjectsUtil {

    public final SegmentResponse segment;
    /**
     * 100 when no segment was given, otherwise 0.
     */
    public final long sizeHint;

    public NdefSegmentFile(SegmentResponse segment) {
        this.segment = segment;
        sizeHint = segment == null ? 100L : 0L;
    }

    @Override
    public final NDEFFile parseFile(ByteArray data) {
        return new SegmentResponse(data);
    }

    @Override
    public final long getSizeHint() {
        return sizeHint;
    }

    @Override
    public final NfcCommand buildCommand(TaggedHolder holder) {
        if (segment == null) {
            final NDEFFile file = new NDEFFile(null, holder.getSequence(), ByteArray.k());
            final ApduBuilder builder = ApduBuilder.create("EMPTY PHD", new ApduResponseParser(0x6));
            builder.setFile(file);
            final NfcCommand cmd = builder.build();
            return cmd;
        } else {
            final ByteArray segmentBytes = new SegmentRequestEncoder(segment, 128).encode();
            final NDEFFile file = new NDEFFile(ApduType.PresentationAPDU, holder.getSequence(), segmentBytes);
            final ApduBuilder builder = ApduBuilder.create("NEXT SEGMENT", new ApduResponseParser(0x6));
            builder.setFile(file);
            final NfcCommand cmd = builder.build();
            return cmd;
        }
    }
}
