/*
 * Stand-in for the early Axis client API's ServiceClient, which Axis 1.4 no longer has. It keeps
 * named properties (HTTPTransport.URL, HTTPTransport.ACTION) and hands each call on to an Axis 1.4
 * Call over the transport it was given, so a maintained session lasts from one call to the next.
 */
package org.apache.axis.client;

import java.util.Hashtable;

import org.apache.axis.AxisFault;
import org.apache.axis.transport.http.HTTPTransport;

public class ServiceClient {

    private Hashtable properties = new Hashtable();
    private Transport transport;
    private Call call = new Call(new Service());

    public ServiceClient(Transport transport) {
        this.transport = transport;
    }

    public void set(String name, Object value) {
        properties.put(name, value);
    }

    public Object get(String name) {
        return properties.get(name);
    }

    public void setMaintainSession(boolean value) {
        call.setMaintainSession(value);
    }

    public Object invoke(String namespace, String method, Object[] args) throws AxisFault {
        transport.setUrl((String) get(HTTPTransport.URL));
        call.setTransport(transport);
        String action = (String) get(HTTPTransport.ACTION);
        call.setUseSOAPAction(action != null);
        call.setSOAPActionURI(action);
        return call.invoke(namespace, method, args);
    }
}
