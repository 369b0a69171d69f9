/*
 * Stand-in for a JAXM implementation's message of the "soaprp" profile, which no registry serves:
 * an Axis 1.4 SAAJ message. From and To are written into the message's SOAP header, in a SOAP-RP
 * path element, where the provider reads To.
 */
package com.sun.xml.messaging.soaprp;

import java.util.Iterator;

import javax.xml.messaging.Endpoint;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;

import org.apache.axis.Message;

public class SOAPRPMessageImpl extends Message {

    private static final String PREFIX = "m";
    private static final String NAMESPACE = "http://schemas.xmlsoap.org/rp/";

    public SOAPRPMessageImpl(Object initialContents) {
        super(initialContents);
    }

    public SOAPRPMessageImpl(Object initialContents, MimeHeaders headers) {
        super(initialContents, false, headers);
    }

    public void setFrom(Endpoint from) throws SOAPException {
        path().addChildElement("from", PREFIX).addTextNode(from.toString());
    }

    public void setTo(Endpoint to) throws SOAPException {
        path().addChildElement("to", PREFIX).addTextNode(to.toString());
    }

    // Returns null when the header names no To endpoint.
    public Endpoint getTo() throws SOAPException {
        Iterator to = path().getChildElements(name("to"));
        return to.hasNext() ? new Endpoint(((SOAPElement) to.next()).getValue()) : null;
    }

    private SOAPElement path() throws SOAPException {
        SOAPHeader header = getSOAPPart().getEnvelope().getHeader();
        Iterator path = header.getChildElements(name("path"));
        return path.hasNext() ? (SOAPElement) path.next() : header.addHeaderElement(name("path"));
    }

    private Name name(String localName) throws SOAPException {
        SOAPEnvelope envelope = getSOAPPart().getEnvelope();
        return envelope.createName(localName, PREFIX, NAMESPACE);
    }
}
