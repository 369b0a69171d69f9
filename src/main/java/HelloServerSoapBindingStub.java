import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.naming.Reference;

import org.apache.axis.NoEndPointException;
import org.apache.axis.SerializationException;
import org.apache.axis.client.ServiceClient;
import org.apache.axis.message.RPCParam;
import org.apache.axis.transport.http.HTTPTransport;
import org.apache.axis.wsdl.Stub;

/**
 * Class to stub the web service.
 */
public class HelloServerSoapBindingStub extends Stub implements HelloServerPortType {

    /*
     * Constructor for the HelloServerSoapBindingStub.
     * If this route is taken, the call object has to have its target endpoint set, using the
     * method "set(HTTPTransport.URL, endpointURL);"
     */
    public HelloServerSoapBindingStub() throws SerializationException {
    }

    // Constructor that also sets the end point value.
    public HelloServerSoapBindingStub(URL endpointURL) throws SerializationException {
        // Delegating to this() runs the field initializers, so call already exists before the
        // endpoint is set on it.
        this();
        call.set(HTTPTransport.URL, endpointURL.toString());
    }

    /**
     * These properties stay on the stub and are not passed to call.
     */
    private Hashtable properties = new Hashtable();
    private ServiceClient call = new ServiceClient(new HTTPTransport());

    /**
     * Store a property value on this stub.
     */
    public void _setProperty(String name, Object value) {
        properties.put(name, value);
    }

    /**
     * Retrieve a property value stored on this stub.
     */
    public Object _getProperty(String name) {
        return properties.get(name);
    }

    /**
     * Over-ride default to set the target endpoint that client will connect to.
     */
    public void _setTargetEndpoint(URL endpoint) {
        call.set(HTTPTransport.URL, endpoint.toString());
    }

    /**
     * Over-ride default to return the target endpoint.
     */
    public URL _getTargetEndpoint() {
        URL url = null;

        try {
            // Returns null when the stored endpoint cannot be parsed as a URL.
            url = new URL((String) call.get(HTTPTransport.URL));
        }
        catch (MalformedURLException e) {
        }
        return (url);
    }

    /**
     * Set whether the client maintains a session across calls.
     */
    public synchronized void setMaintainSession(boolean value) {
        call.setMaintainSession(value);
    }

    // No JNDI reference is provided for this stub
    public Reference getReference () {
        return null;
    }

    // The method that invokes the remote system.
    public String sayHelloTo(String arg0) throws RemoteException {
        // An endpoint must have been set first, either through the URL constructor or through
        // _setTargetEndpoint.
        if (call.get(HTTPTransport.URL) == null) {
            throw new NoEndPointException();
        }
        // Set an empty SOAPAction header field for this operation
        call.set(HTTPTransport.ACTION, "");
        // The service name matches the last path segment of the address in HelloServer, and the
        // argument is sent under the name arg0.
        Object ret = call.invoke("MyHelloService", "sayHelloTo", new Object[] { new RPCParam("arg0", arg0) });

        // invoke may hand back a RemoteException as its result rather than throwing it; any other
        // result that is not a String fails the cast below.
        if (ret instanceof RemoteException) {
            throw (RemoteException) ret;
        }
        return (String) ret;
    }
}
