/*
 * Stand-in for the JAXM API's JAXMServlet, which no registry serves. A POST is read into a
 * message by the factory that the subclass set and handed to onMessage when the subclass is a
 * OnewayListener; the sender gets no reply body.
 */
package javax.xml.messaging;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

public abstract class JAXMServlet extends HttpServlet {

    private MessageFactory messageFactory;

    public void setMessageFactory(MessageFactory messageFactory) {
        this.messageFactory = messageFactory;
    }

    public void doPost(HttpServletRequest req, HttpServletResponse resp)
        throws ServletException, IOException {
        MimeHeaders headers = new MimeHeaders();
        for (Enumeration names = req.getHeaderNames(); names.hasMoreElements();) {
            String name = (String) names.nextElement();
            headers.addHeader(name, req.getHeader(name));
        }
        try {
            SOAPMessage message = messageFactory.createMessage(headers, req.getInputStream());
            if (this instanceof OnewayListener) {
                ((OnewayListener) this).onMessage(message);
            }
        } catch (SOAPException ex) {
            throw new ServletException(ex);
        }
        resp.setStatus(HttpServletResponse.SC_NO_CONTENT);
    }
}
