package webservices;

import java.io.PrintWriter;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.messaging.URLEndpoint;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;

/**
 * This servlet creates a new customer by sending SOAP message with Body
 * payload containing new customer information.
 */
public class JAXMNewCustomerSubmitter extends HttpServlet {

    // JAXM Connection
    private SOAPConnectionFactory _connectionFactory = null;
    private SOAPConnection _connection = null;
    // JAXM Message factory
    private MessageFactory _messageFactory = null;

    /**
     * Every new-customer request goes to this service. Its reply must carry a login element in the
     * same namespace as the request elements.
     */
    private String _jobServiceURL =
            "http://localhost:8080/JAXMJobService/newcustomer";

    // these names are for the elements to be added to the Body
    private final String ACME_COMMERCE_URI = "http://acme.com/commerce";
    /**
     * This prefix and the namespace URI are shared by the request elements and by the login lookup
     * in getLogin, so changing them affects both.
     */
    private final String ACME_PREFIX = "acme";

    /**
     * Retrieves data (name, email and snail mail address) from the customer and
     * sends the SOAP request to the JAXMJobService.
     */
    public void doGet(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException {
        try {
            // Send output to the client.
            PrintWriter writer = resp.getWriter();

            // Retrieve customer data.
            String n = req.getParameter("name");
            // A missing parameter arrives as null and is passed unchanged into the message.
            String e = req.getParameter("email");
            String a1 = req.getParameter("address1");
            String a2 = req.getParameter("address2");
            String a3 = req.getParameter("address3");

            // If called by submitter, create new customer.
            if (req.getRequestURI().endsWith("submitter")) {
                // 1. Create connection.
                System.err.println("Create connection");
                // This block is reached only when the request URI ends in submitter; any other GET
                // gets an empty response. Each submission creates a new connection and message
                // factory.
                createConnection();
                // 2. Create message factory.
                System.err.println("Create message factory");
                createMessageFactory();
                // 3. Create new customer message.
                System.err.println("Create new customer message");
                SOAPMessage requestMessage =
                    createNewCustomerMessage(n, e, a1, a2, a3);

                // 4. Send message.
                System.err.println("Send message");
                URLEndpoint endpoint1 = new URLEndpoint(_jobServiceURL);
                // call blocks until the service replies and returns the reply message.
                SOAPMessage replyMessage = sendMessage(requestMessage, endpoint1);

                // 5. Display confirmation.
                System.err.println("Show confirmation");
                // Throws if the reply has no login element, so no confirmation is written in that
                // case.
                String login = getLogin(replyMessage);
                showConfirmation(writer, login);
            }
        } catch (Exception ex) {
            // Failures are logged to standard output and rethrown, so the client receives an
            // error page instead of the confirmation.
            System.out.println("Exception in doGet(): " + ex);
            throw new ServletException(ex);
        }
    }

    /**
     * Writes a complete HTML page. The writer is neither flushed nor closed here, which leaves
     * that to the container.
     */
    private void showConfirmation(PrintWriter writer, String login) {
        writer.println("<HTML>");
        writer.println("<BODY>");
        writer.println("<h3>Confirmation</h3>");
        writer.println("<p>");
        writer.println("Your new customer has been assigned the login " + login
                + "</p>");
        writer.println("</BODY>");
        writer.println("</HTML>");
    }

    /**
     * Replaces the shared connection that sendMessage uses.
     */
    private void createConnection() throws SOAPException {
        // Create a connection factory.
        _connectionFactory = SOAPConnectionFactory.newInstance();
        // Create a connection.
        _connection = _connectionFactory.createConnection();
    }


    private void createMessageFactory() throws SOAPException {
        _messageFactory = MessageFactory.newInstance();
    }

    /**
     * A synchronous request-response exchange. createConnection must have run first, or
     * _connection is null.
     */
    private SOAPMessage sendMessage(SOAPMessage request, URLEndpoint endpoint)
        throws SOAPException {
        // Send the request.
        return _connection.call(request, endpoint);
    }

    /**
     * Builds customer with name, email and address children, the address holding three addressLine
     * children, all in one namespace. createMessageFactory must have run first.
     */
    private SOAPMessage createNewCustomerMessage(String n,
                                                 String e,
                                                 String a1,
                                                 String a2,
                                                 String a3)
        throws SOAPException {
        // Create customer message.
        SOAPMessage message = null;
        try {
            // 1. Create message, populate its envelope,
            //    and get part.
            message = _messageFactory.createMessage();
            SOAPPart part = message.getSOAPPart();
            SOAPEnvelope envelope = part.getEnvelope();
            //
            // 2. Create <customer> element and add to body
            SOAPBody body = envelope.getBody();
            SOAPElement customerElement =
                body.addBodyElement(
                    envelope.createName(
                        "customer", ACME_PREFIX, ACME_COMMERCE_URI));

            // 3. Create <name> element and add to <customer>
            SOAPElement nameElement =
                customerElement.addChildElement(
                    envelope.createName(
                        "name", ACME_PREFIX, ACME_COMMERCE_URI));
            nameElement.addTextNode(n);

            // 4. Create <email> element and add to <customer>
            SOAPElement emailElement =
                customerElement.addChildElement(
                    envelope.createName(
                        "email", ACME_PREFIX, ACME_COMMERCE_URI));
            emailElement.addTextNode(e);

            // 5. Create <address> element and add to <customer>
            SOAPElement addressElement =
                customerElement.addChildElement(
                    envelope.createName(
                        "address", ACME_PREFIX, ACME_COMMERCE_URI));

            // 6. Create <addressLine> elements, one for each line
            //    and add to <address>
            Name addressLineName = null;
            // One Name is reused for all three lines because each addChildElement call creates a
            // new element. The lines keep the order 1, 2, 3.
            addressLineName = envelope.
                    createName("addressLine", ACME_PREFIX, ACME_COMMERCE_URI);
            SOAPElement addressLine1Element =
                addressElement.addChildElement(addressLineName);
            addressLine1Element.addTextNode(a1);
            SOAPElement addressLine2Element =
                addressElement.addChildElement(addressLineName);
            addressLine2Element.addTextNode(a2);
            SOAPElement addressLine3Element =
                addressElement.addChildElement(addressLineName);
            addressLine3Element.addTextNode(a3);

        } catch (SOAPException ex) {
            // The rethrow keeps only the cause's text, appended directly after the message with no
            // separator.
            throw new SOAPException("Problem creating customer message" + ex);
        }

        return message;
    }

    /**
     * Only the first login element directly under the body is read. A missing one is an error
     * rather than a null result.
     */
    private String getLogin(SOAPMessage replyMessage) throws SOAPException {
        String retVal = null;

        // 1. Get SOAPBody and get the "login" SOAPElement
        SOAPEnvelope envelope = replyMessage.getSOAPPart().getEnvelope();
        SOAPBody body = envelope.getBody();
        Name loginElementName =
            envelope.createName("login", ACME_PREFIX, ACME_COMMERCE_URI);
        // Matches on both local name and namespace URI, so a login element in another namespace is
        // not found.
        Iterator i = body.getChildElements(loginElementName);
        if (i.hasNext()) {
            // 2. Return the <login> SOAPElement's value
            SOAPElement loginElement = (SOAPElement) i.next();
            retVal = loginElement.getValue();
        } else {
            throw new SOAPException("login SOAPElement is missing from SOAP body");
        }

        return retVal;
    }
}
