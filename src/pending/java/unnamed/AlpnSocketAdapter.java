/*
 * Sets and reads application-layer protocol negotiation on an SSLSocket through the standard
 * SSLParameters API. d writes the a strings of the offered protocols, leaving out HTTP_1_0, into
 * the socket's parameters, and f reads back what the handshake chose. The static ALPN_SUPPORTED
 * flag records whether the running Java offers this API. It is set when the specification version
 * is 9 or later or, when no version is found, when getApplicationProtocol exists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import kotlin.jvm.internal.Intrinsics;

public final class AlpnSocketAdapter extends zx0
{
    public static final boolean ALPN_SUPPORTED;

    @Override
    public final void d(SSLSocket sslSocket, String hostname,
                                         List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        SSLParameters sslParameters = sslSocket.getSSLParameters();

        // The input order is kept all the way into the array handed to the socket.
        List<fB0> applicationProtocols = new ArrayList<>();
        for (Object protocol : protocols) {
            if ((fB0) protocol != fB0.HTTP_1_0) {
                applicationProtocols.add((fB0) protocol);
            }
        }
        List<String> protocolNames = new ArrayList<>(Pq.l0(applicationProtocols, 10));
        for (fB0 protocol : applicationProtocols) {
            protocolNames.add(protocol.a);
        }

        String[] protocolsArray = protocolNames.toArray(new String[0]);

        sslParameters.setApplicationProtocols(protocolsArray);
        // getSSLParameters returns a copy, so the changes reach the socket only when written back
        // here.
        sslSocket.setSSLParameters(sslParameters);
    }

    @Override
    public final String f(SSLSocket sslSocket) {
        String selected = null;
        try {
            String appProtocol = sslSocket.getApplicationProtocol();
            // An empty string, which the API returns when no protocol was agreed, becomes null; a
            // null result passes through unchanged.
            if (appProtocol == null || !appProtocol.equals("")) {
                selected = appProtocol;
            }
        } catch (UnsupportedOperationException ignored) {
        }
        // A socket that throws UnsupportedOperationException also yields null.
        return selected;
    }

    static {
        String version = System.getProperty("java.specification.version");
        Integer specVersion;
        if (version != null) {
            // For example, a version of 11 passes the test of 9 or more below; a null from ZQ0.Y
            // falls through to the reflective probe.
            specVersion = ZQ0.Y(version);
        } else {
            specVersion = null;
        }

        boolean supported = false;
        if (specVersion != null) {
            if (specVersion.intValue() >= 9) {
                supported = true;
            }
        } else {
            // Without a parsable version, probe for the ALPN accessor instead.
            try {
                SSLSocket.class.getMethod("getApplicationProtocol");
                supported = true;
            } catch (NoSuchMethodException ignored) {
            }
        }
        ALPN_SUPPORTED = supported;
    }

    public AlpnSocketAdapter() {
        super(0);
    }
}
