/*
 * Stand-in for a JAXM implementation's message factory of the "soaprp" profile, which no registry
 * serves: it creates new SOAP-RP messages and reads received ones, on Axis 1.4's SAAJ.
 */
package com.sun.xml.messaging.soaprp;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.apache.axis.message.SOAPEnvelope;

public class SOAPRPMessageFactoryImpl extends MessageFactory {

    public SOAPMessage createMessage() throws SOAPException {
        return new SOAPRPMessageImpl(new SOAPEnvelope());
    }

    public SOAPMessage createMessage(MimeHeaders headers, InputStream in)
        throws IOException, SOAPException {
        return new SOAPRPMessageImpl(in, headers);
    }
}
