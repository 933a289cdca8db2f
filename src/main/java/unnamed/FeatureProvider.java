/*
 * A boundary interface through which the WebView provider reports the feature names it supports
 * and hands out its converter.
 */
package unnamed;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/** The WebView provider's side of the support library: its features and its converter. */
public interface FeatureProvider {
    String[] getFeatures();

    WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
