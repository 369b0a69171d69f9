import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;

/**
 * A new customer submitted through JAXM, and a SOAP-RP order sent through the
 * provider to the processing servlet.
 */
public class JaxmIT {

    @Test
    public void newCustomerGetsALoginMadeFromTheName() throws Exception {
        String page = WebApp.get("/customer/submitter?name=Jane%20Doe&email=jane@doe.co"
                + "&address1=1%20High%20St&address2=Leeds&address3=UK");
        assertTrue(page, page.contains("Your new customer has been assigned the login janedoe"));

        // A customer without a name gets no login: the submitter answers with an error.
        assertEquals(500, ((HttpURLConnection) new URL(WebApp.URL
                + "/customer/submitter?email=jane@doe.co").openConnection()).getResponseCode());
    }

    @Test
    public void orderIsSentToTheProcessor() throws Exception {
        // The submitter answers only when the provider's post to the processor succeeded.
        assertEquals("<html><body>Looking good...</body></html>",
                WebApp.get("/jaxm-soaprp-order/submitter").trim());
    }
}
