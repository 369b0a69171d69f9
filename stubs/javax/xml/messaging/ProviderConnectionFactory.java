/*
 * Stand-in for the JAXM API's ProviderConnectionFactory, which no registry serves. Its instances
 * make connections to the stand-in messaging provider jaxm.provider.LocalProviderConnection.
 */
package javax.xml.messaging;

import javax.xml.soap.SOAPException;

import jaxm.provider.LocalProviderConnection;

public abstract class ProviderConnectionFactory {

    public static ProviderConnectionFactory newInstance() {
        return new ProviderConnectionFactory() {
            public ProviderConnection createConnection() {
                return new LocalProviderConnection();
            }
        };
    }

    public abstract ProviderConnection createConnection() throws SOAPException;
}
