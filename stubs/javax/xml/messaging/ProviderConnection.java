/*
 * Stand-in for the JAXM API's ProviderConnection, which no registry serves: a connection to a
 * messaging provider, which sends each message on to the endpoint in its header.
 */
package javax.xml.messaging;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

public interface ProviderConnection {

    ProviderMetaData getMetaData() throws SOAPException;

    MessageFactory createMessageFactory(String profile) throws SOAPException;

    void send(SOAPMessage message) throws SOAPException;
}
