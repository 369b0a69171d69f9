package soaprp.submitter;

import com.sun.xml.messaging.soaprp.SOAPRPMessageImpl;

import java.io.PrintWriter;
import java.net.URL;

import javax.activation.DataHandler;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.messaging.Endpoint;
import javax.xml.messaging.ProviderConnection;
import javax.xml.messaging.ProviderConnectionFactory;
import javax.xml.messaging.ProviderMetaData;
import javax.xml.soap.AttachmentPart;
import javax.xml.soap.MessageFactory;

/* SubmittingServlet is a SOAP sender.
 * The example implements a GET method
 * whose purpose is to send a SOAP message
 * to a SOAP-RP receiver.
 */


public class SubmittingServlet extends HttpServlet {
    /**
     * These two strings become the From and To endpoints in every SOAP-RP header sent by doGet.
     */
    private String submitter =
        "http://www.acme.com/ordersubmitter";
    private String processor =
        "http://www.acme.com/orderprocessor";
    private ProviderConnectionFactory cFactory;
    private ProviderConnection connection;
    private MessageFactory mFactory;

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
     *  3) implement your sending behavior.
     */

    public void init(ServletConfig servletConfig)
        throws ServletException {
        super.init(servletConfig);

        try {
            //Getting a connection factory
            cFactory =
                 ProviderConnectionFactory
                           .newInstance();

            //Getting  a  Provider    Connection
            connection =
                 cFactory.createConnection();

        } catch (Exception ex) {
            // A failed connection is only logged, so init still succeeds and connection stays
            // null. doGet then fails inside its try block and answers with an error.
            System.err.println(
                 "Unable to open connection to the "
                  + "provider" + ex.getMessage());
        }
    }

    public void doGet(HttpServletRequest req,
              HttpServletResponse resp)
                         throws ServletException {

        try {
            // The message factory is created on the first GET and reused for all later requests.
            if (mFactory == null) {
                ProviderMetaData metaData =
                  connection.getMetaData();
                String[] supportedProfiles =
                   metaData.getSupportedProfiles();
                String profile = null;
                // This looks for an exact, case-sensitive match on soaprp. If none matches,
                // profile stays null and that null is passed to createMessageFactory.
                for (int i = 0;
                     i < supportedProfiles.length;
                         i++) {
                    if (supportedProfiles[i].equals(
                         "soaprp")) {
                        profile =
                          supportedProfiles[i];
                         break;
                    }
                }

                /* Asking for a message factory
                 * gives you  
                 * everything you need to create
                 * a SOAP message with a payload.  
                 * SOAP-RP  means that you
                 * get the message header required by the
                 * protocol.  The three things you'll
                 * need to do are 
                 *  (1) set the envelope 
                 *      information (the FROM
                 *      and the TO), 
                 *  (2) put in the XML message
                 *      payload, and 
                 *  (3)  off you go.
                 */
                mFactory =
                  connection.createMessageFactory
                         (profile);
            }

            // The cast needs the factory to produce SOAP-RP messages. Any other kind throws
            // ClassCastException, which the outer catch logs and rethrows.
            SOAPRPMessageImpl message =
            (SOAPRPMessageImpl)
                mFactory.createMessage();

            /* You must always set the header
             * information when you use the SOAP-RP
             * profile.
             */
            message.setFrom(new Endpoint(submitter));
            message.setTo(new Endpoint(processor));

            // Incorporate the XML payload.
            URL url = new URL("http://localhost:" +
                  "8080/jaxm-soaprp-order/" +
                           "orders/order1.xml");
            // The payload is not copied into the body. It travels as an attachment whose content
            // the DataHandler reads through the URL.
            AttachmentPart attachmentPart =
                   message.createAttachmentPart(
                       new DataHandler(url));
            // Marks the attachment as XML so the receiver sees a text/xml part.
            attachmentPart.setContentType(
                              "text/xml");
            message.addAttachmentPart(attachmentPart);

            // Send off the message.
            System.out.println("SubmittingServlet" +
                    ": doGet: Sending message");

            // send hands the message to the provider without waiting for a reply. The page below
            // confirms only the hand-off, not processing by the receiver.
            connection.send(message);
            System.out.println("SubmittingServlet" +
                   ": doGet: Sent message");

            // Send output to the client.
            PrintWriter writer =
                  resp.getWriter();

            writer.println(
              "<html><body>Looking good...<" +
              "/body></html>");
            writer.flush();
            // Closing the writer ends the response body.
            writer.close();

        } catch (Exception ex) {
            // Every failure is logged and rethrown, so the client gets an error page instead of
            // the confirmation page.
            System.err.println(
                 "SubmittingServlet: doGet: " +
                 ex.getMessage());
            throw new ServletException(ex);
        }
    }
}
