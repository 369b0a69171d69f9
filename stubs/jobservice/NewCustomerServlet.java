/*
 * Stand-in for the JAXMJobService application's newcustomer service, which can't be had. It reads
 * the acme:customer request, makes the new customer's login from the customer's name and replies
 * with that login in an acme:login body element.
 */
package jobservice;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

public class NewCustomerServlet extends HttpServlet {

    private static final String ACME_PREFIX = "acme";
    private static final String ACME_COMMERCE_URI = "http://acme.com/commerce";

    public void doPost(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, IOException {
        try {
            MimeHeaders headers = new MimeHeaders();
            headers.addHeader("Content-Type", req.getContentType());
            MessageFactory factory = MessageFactory.newInstance();
            SOAPEnvelope request =
                factory.createMessage(headers, req.getInputStream()).getSOAPPart().getEnvelope();
            SOAPElement customer = (SOAPElement) request.getBody().getChildElements(
                request.createName("customer", ACME_PREFIX, ACME_COMMERCE_URI)).next();
            String name = ((SOAPElement) customer.getChildElements(
                request.createName("name", ACME_PREFIX, ACME_COMMERCE_URI)).next()).getValue();
            if (name == null) {
                throw new ServletException("The new customer has no name");
            }
            // The login is the name in lower case, letters and digits only: "Jane Doe" gives janedoe.
            String login = name.toLowerCase(Locale.ENGLISH).replaceAll("[^a-z0-9]", "");

            SOAPMessage reply = factory.createMessage();
            SOAPEnvelope envelope = reply.getSOAPPart().getEnvelope();
            envelope.getBody().addBodyElement(
                envelope.createName("login", ACME_PREFIX, ACME_COMMERCE_URI)).addTextNode(login);
            reply.saveChanges();
            resp.setContentType("text/xml");
            reply.writeTo(resp.getOutputStream());
        } catch (SOAPException ex) {
            throw new ServletException(ex);
        }
    }
}
