/*
 * Two nested interfaces: a campaign yields its Result, whose getStatus reports a Firebase in-app
 * MessageType.
 */
package unnamed;

import com.google.firebase.inappmessaging.model.MessageType;

/**
 * A fetched in-app campaign; the kind of its message decides whether it can be shown.
 */
public interface DataHolder {
    Result getResult();

    /** The message content of a campaign. */
    interface Result {
        MessageType getStatus();
    }
}
