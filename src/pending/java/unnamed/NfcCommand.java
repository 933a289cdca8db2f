/*
 * Fixed NFC commands sent over IsoDep. Each constant holds an instruction code, parameter bytes,
 * an optional payload, an expected response length and its own response parser. transceive builds
 * the command as 0, the instruction code, the parameters, the body and, if expectedLength is not
 * -1, a length element; it then sends the bytes and hands the raw reply to the parser.
 */
package unnamed;

import android.nfc.tech.IsoDep;

import com.novonordisk.digitalhealth.novopen.sdk.nfc.ApduException;
import com.novonordisk.digitalhealth.novopen.sdk.nfc.ByteArray;
import com.novonordisk.digitalhealth.novopen.sdk.nfc.tag.InstructionCode;

import java.io.IOException;

public final class NfcCommand {
    public static final NfcCommand SELECT_CAPABILITY_CONTAINER;
    public static final NfcCommand UPDATE_NDEF;
    public static final NfcCommand READ_FILE_LENGTH;
    public static final NfcCommand READ_CAPABILITIES;
    public final int expectedLength;
    public final InstructionCode instructionCode;
    public final ByteArray parameters;
    public final ByteArray payload;
    public final ApduResponseParser responseParser;

    static {
        // UPDATE_NDEF is built through ApduBuilder; the other three use the constructor, with
        // expectedLength -1 for the select command, so no length is appended, and 2 and 15 for the
        // reads.
        ApduResponseParser selectParser = new ApduResponseParser(2);
        ByteArray.l(0, 0);
        SELECT_CAPABILITY_CONTAINER = new NfcCommand("SELECT_CAPABILITY_CONTAINER", InstructionCode.SELECT, ByteArray.l(0, 12), ByteArray.l(225, 3), -1, selectParser);
        ApduBuilder updateBuilder = ApduBuilder.create("UPDATE_NDEF", new ApduResponseParser(3));
        updateBuilder.parameters = ByteArray.l(0, 0);
        updateBuilder.payload = ByteArray.l(0, 3, 208, 0, 0);
        UPDATE_NDEF = updateBuilder.build();
        ApduResponseParser lengthParser = new ApduResponseParser(4);
        ByteArray.l(0, 0);
        READ_FILE_LENGTH = new NfcCommand("READ_FILE_LENGTH", InstructionCode.READ_BINARY, ByteArray.l(0, 0), null, 2, lengthParser);
        ApduResponseParser capabilitiesParser = new ApduResponseParser(5);
        ByteArray.l(0, 0);
        READ_CAPABILITIES = new NfcCommand("READ_CAPABILITIES", InstructionCode.READ_BINARY, ByteArray.l(0, 0), null, 15, capabilitiesParser);
    }

    public NfcCommand(String name, InstructionCode instructionCode, ByteArray byteArray, ByteArray byteArray2, int expectedLength, ApduResponseParser apduResponseParser) {
        this.instructionCode = instructionCode;
        this.parameters = byteArray;
        this.payload = byteArray2;
        this.expectedLength = expectedLength;
        this.responseParser = apduResponseParser;
    }

    public final ApduResponse transceive(IsoDep isoDep) throws ApduException, IOException {
        ByteArray body;
        ByteArray apdu;
        ByteArray byteArray = this.payload;
        // A null payload, or one whose j() is not positive, gives the empty body ByteArray.k();
        // otherwise the body is ByteArray.l(payload.j()) followed by the payload.
        if (byteArray == null || byteArray.j() <= 0) {
            body = ByteArray.k();
        } else {
            body = ByteArray.l(this.payload.j()).f(this.payload);
        }
        ByteArray command = ByteArray.l(0, this.instructionCode.code).f(this.parameters).f(body);
        int length = this.expectedLength;
        // For example, READ_CAPABILITIES appends ByteArray.l(15) after an empty body, while
        // SELECT_CAPABILITY_CONTAINER appends nothing.
        if (length > -1) {
            apdu = command.f(ByteArray.l(length));
        } else {
            apdu = command;
        }
        apdu.q();
        // This blocks on the tag, and an IOException from a failed exchange goes straight to the
        // caller; the raw reply bytes go to this command's parser.
        byte[] response = isoDep.transceive(apdu.i());
        ByteArray.k(response).q();
        return this.responseParser.parse(response);
    }
}
