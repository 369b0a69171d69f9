/*
 * Stand-in for a JAXM messaging provider, a server that can't be had. It offers the "soaprp"
 * profile and delivers each sent message at once to its To endpoint, posting it to the URL that
 * jaxm-provider.properties gives for that endpoint's URI.
 */
package jaxm.provider;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Properties;

import javax.xml.messaging.ProviderConnection;
import javax.xml.messaging.ProviderMetaData;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import com.sun.xml.messaging.soaprp.SOAPRPMessageFactoryImpl;
import com.sun.xml.messaging.soaprp.SOAPRPMessageImpl;

public class LocalProviderConnection implements ProviderConnection, ProviderMetaData {

    private static final String PROFILE = "soaprp";

    public ProviderMetaData getMetaData() {
        return this;
    }

    public String[] getSupportedProfiles() {
        return new String[] { PROFILE };
    }

    public MessageFactory createMessageFactory(String profile) throws SOAPException {
        if (!PROFILE.equals(profile)) {
            throw new SOAPException("Profile not supported: " + profile);
        }
        return new SOAPRPMessageFactoryImpl();
    }

    /**
     * Blocks until the HTTP post is answered and throws on a missing URL or a status of 300 or
     * above. JAXM's send instead returns once the message is handed to the provider, without
     * reporting delivery.
     */
    public void send(SOAPMessage message) throws SOAPException {
        try {
            Properties endpoints = new Properties();
            InputStream in = getClass().getResourceAsStream("/jaxm-provider.properties");
            endpoints.load(in);
            in.close();
            String to = String.valueOf(((SOAPRPMessageImpl) message).getTo());
            String url = endpoints.getProperty(to);
            if (url == null) {
                throw new SOAPException("No URL for the endpoint " + to);
            }
            message.saveChanges();
            String[] type = message.getMimeHeaders().getHeader("Content-Type");
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", type == null ? "text/xml" : type[0]);
            message.writeTo(http.getOutputStream());
            if (http.getResponseCode() >= 300) {
                throw new SOAPException(url + " answered " + http.getResponseCode());
            }
        } catch (IOException ex) {
            throw new SOAPException(ex);
        }
    }
}
