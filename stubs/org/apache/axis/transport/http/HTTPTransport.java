/*
 * Stand-in for Axis's HTTPTransport that adds the early client API's ACTION property name, which
 * Axis 1.4's class lacks. It takes that class's place in the class path, so it stays the http
 * transport of every Axis 1.4 Call: it names the transport and carries the session cookies from
 * one call's reply to the next call when the call maintains a session.
 */
package org.apache.axis.transport.http;

import org.apache.axis.AxisEngine;
import org.apache.axis.MessageContext;
import org.apache.axis.client.Call;
import org.apache.axis.client.Transport;

public class HTTPTransport extends Transport {

    public static final String URL = MessageContext.TRANS_URL;
    public static final String ACTION = "transport.http.soapAction";

    private Object cookie;
    private Object cookie2;

    public HTTPTransport() {
        transportName = "http";
    }

    public void setupMessageContextImpl(MessageContext context, Call call, AxisEngine engine) {
        if (context.getMaintainSession()) {
            context.setProperty(HTTPConstants.HEADER_COOKIE, cookie);
            context.setProperty(HTTPConstants.HEADER_COOKIE2, cookie2);
        }
    }

    public void processReturnedMessageContext(MessageContext context) {
        cookie = context.getProperty(HTTPConstants.HEADER_COOKIE);
        cookie2 = context.getProperty(HTTPConstants.HEADER_COOKIE2);
    }
}
