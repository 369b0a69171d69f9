import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Jobs 6 and 7: a new customer submitted through JAXM, and an IXLALIN order sent through the
 * provider to the processing servlet.
 */
public class JaxmIT {

    @Test
    public void newCustomerGetsALoginMadeFromTheName() throws Exception {
        String page = WebApp.get("/customer/submitter?name=Jane%20Doe&email=jane@doe.co"
                + "&address1=1%20High%20St&address2=Leeds&address3=UK");
        assertTrue(page, page.contains("Your new customer has been assigned the login janedoe"));

        page = WebApp.get("/customer/submitter?email=jane@doe.co");
        assertFalse(page, page.contains("Confirmation"));
    }

    @Test
    public void orderIsSentToTheProcessor() throws Exception {
        // The submitter answers only when the provider's post to the processor succeeded.
        assertEquals("<html><body>Looking good...</body></html>",
                WebApp.get("/jaxm-ixlalin-order/submitter").trim());
    }
}
