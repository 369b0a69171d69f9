/*
 * Stand-in for the JAXM API's OnewayListener, which no registry serves: a receiver of messages
 * that are answered with no reply.
 */
package javax.xml.messaging;

import javax.xml.soap.SOAPMessage;

public interface OnewayListener {

    void onMessage(SOAPMessage message);
}
