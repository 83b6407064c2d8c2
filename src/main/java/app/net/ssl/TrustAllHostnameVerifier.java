/*
 * Hostname verifier that forwards every check to the default HttpsURLConnection verifier and
 * returns its answer unchanged.
 */
package app.net.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final public class TrustAllHostnameVerifier implements HostnameVerifier
{
    @Override
    final public boolean verify(String hostname, SSLSession session)
    {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
