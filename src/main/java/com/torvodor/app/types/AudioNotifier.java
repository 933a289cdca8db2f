/*
 * Declares three audio cues, for error, success and start.
 */
package com.torvodor.app.types;

public interface AudioNotifier {

    void notifyError();

    void notifySuccess();

    void notifyStarted();
}
