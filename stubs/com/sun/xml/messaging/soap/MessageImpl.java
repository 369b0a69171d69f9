/*
 * Stand-in for a JAXM implementation's SOAP message class, which no registry serves: an Axis 1.4
 * SAAJ message.
 */
package com.sun.xml.messaging.soap;

import javax.xml.soap.MimeHeaders;

import org.apache.axis.Message;

public class MessageImpl extends Message {

    public MessageImpl(Object initialContents) {
        super(initialContents);
    }

    public MessageImpl(Object initialContents, MimeHeaders headers) {
        super(initialContents, false, headers);
    }
}
