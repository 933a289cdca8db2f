// Stand-in for the insulin-pen SDK (com.novonordisk.digitalhealth.novopen.sdk, not served by any registry):
// the error the SDK manager reports to its consumers. The app maps the ordinals 1, 12 and 13.
package com.novonordisk.digitalhealth.novopen.sdk;

public class SdkError extends RuntimeException {

    public enum Code {
        UNKNOWN,
        FILTER_DOES_NOT_MATCH,
        TAG_LOST,
        APDU_EXCEPTION,
        REGISTERED_NOVO_PENS_NOT_LOADED,
        SAVING_NOVO_PEN_FAILED,
        FAILED_LOADING_REGISTERED_NOVO_PENS,
        FAILED_DELETING_STORAGE,
        NO_NOVO_PEN_TO_REGISTER,
        NO_TAG,
        NOT_A_NOVO_PEN,
        DOSE_LOG_CORRUPTED,
        UNSUPPORTED_FIRMWARE_VERSION,
        NOVO_PEN_ALREADY_REGISTERED
    }

    private final Code code;

    public SdkError(String message, Throwable cause, Code code) {
        super(message, cause);
        this.code = code;
    }

    public Code a() {
        return code;
    }

    public String b() {
        return getMessage();
    }

    public String getExtendedMessage() {
        return code + ": " + getMessage() + (getCause() != null ? " (" + getCause().getMessage() + ")" : "");
    }
}
