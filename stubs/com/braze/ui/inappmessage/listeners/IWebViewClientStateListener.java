/*
 * Stand-in for the web view client state listener of the in-app messaging SDK (com.braze, not
 * served): told once the message's page has loaded.
 */
package com.braze.ui.inappmessage.listeners;

public interface IWebViewClientStateListener {
    void a();
}
