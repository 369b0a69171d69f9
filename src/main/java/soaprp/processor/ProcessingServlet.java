package soaprp.processor;

import com.sun.xml.messaging.soaprp.SOAPRPMessageFactoryImpl;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.xml.messaging.JAXMServlet;
import javax.xml.messaging.OnewayListener;
import javax.xml.messaging.ProviderConnection;
import javax.xml.messaging.ProviderConnectionFactory;
import javax.xml.soap.SOAPMessage;

/* ProcessingServlet is a SOAP receiver.
 * The subclass uses the archetype Servlet
 * class and that implements the
 * OnewayListener interface.
 */

public class ProcessingServlet
    extends JAXMServlet
    implements OnewayListener {

    private ProviderConnectionFactory
            factory;
    private ProviderConnection connection;

    private static final String
            providerURI =
            "http://java.sun.com/xml/" +
            "jaxm/provider";

    /* For servlets, everything starts with
     * the init method.  For SOAP
     * services, you perform the same
     * set-up work.  In this example, you
     *  1) create the connection factory,
     *  2) use the factory to create
     *     the connection, and
     *  3) implement your processing
     *     behavior.
     */
    public void init(ServletConfig servletConfig)
        throws ServletException {

        // super.init runs first so the inherited servlet state is in place before the provider
        // connection is made.
        super.init(servletConfig);
        // Any failure creating the connection or registering the SOAP-RP message factory becomes a
        // ServletException, so the servlet is not put into service.
        try {
            //Getting a connection factory
            factory = ProviderConnectionFactory.newInstance();
            //Getting  a  Provider    Connection
            connection =
                  factory.createConnection();

            /* The JAXMServlet has special
             * capabilities for receiving messages
             * asynchronously in the context of a
             * Web application.  You use it  
             * the same way you do asynchronous
             * messaging with a JMS MessageListener.
             * You  register it
             * and "it" does some work when a message
             * arrives.  In this case, the "work"
             * means outputting the SOAP message
             * contents to System.out.
             */
            this.setMessageFactory(
                 new SOAPRPMessageFactoryImpl());
        } catch (Exception ex) {
            // Only the cause's message text is kept. The exception is not chained, so its stack
            // trace is not carried along.
            throw new ServletException(
                "ProcessingServlet: init: " +
                ex.getMessage());
        }
    }

    /**
     * Called once for each incoming one-way message. No reply is returned to the sender.
     */
    public void onMessage(SOAPMessage soapMessage) {

        System.out.println(
              "ProcessingServlet: onMessage: " +
              "Received message:");
        try {
            // saveChanges runs before writeTo so the printed message reflects any pending header
            // and MIME changes.
            soapMessage.saveChanges();
            soapMessage.writeTo(System.out);
        } catch (Exception ex) {
            // Errors while printing are logged and swallowed, so one bad message does not stop the
            // listener from handling later ones.
            System.err.println(
                   "ProcessingServlet: onMessage: "
                   + ex.getMessage());
        }
    }
}
