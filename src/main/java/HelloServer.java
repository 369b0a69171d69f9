/*
 * Builds client proxies for the hello web service. The no-argument getter parses a fixed local
 * endpoint and passes it to the URL overload, which wraps it in a SOAP binding stub. Both return
 * null instead of throwing, so callers must check the result.
 */
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.axis.SerializationException;

public class HelloServer {
    // Use to get a proxy class for HelloServerPort
    private final String HelloServerPort_address ="http://localhost:8080/axis/services/MyHelloService";

    public HelloServerPortType getHelloServerPort() {
       URL endpoint;
        try {
            endpoint = new URL(HelloServerPort_address);
        }
        catch (MalformedURLException e) {
            return null;
        }
        return getHelloServerPort(endpoint);
    }

    public HelloServerPortType getHelloServerPort(URL portAddress) {
        try {
            return new HelloServerSoapBindingStub(portAddress);
        }
        catch (SerializationException e) {
            return null;
        }
    }
}
