/*
 * Calls the Axis services through dynamic Calls, which call builds with the bean type mappings.
 * Also checks the generated HelloServer client and its stub. The stock, order and session tests
 * compare replies with fixed expected values, such as the order text in ORDER.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.xml.namespace.QName;

import org.apache.axis.NoEndPointException;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.junit.Test;

import webservices.LineItemBean;
import webservices.StockQuote;

/**
 * The web services of package webservices in Axis, and HelloServerClient's stub.
 */
public class WebServicesIT {

    /**
     * The reply expected for 4 Widgets ordered by Ann, from the simple, bean and session order
     * servers alike.
     */
    private static final String ORDER = "Thank you, Ann\nYou ordered 4 Widget's\nThat will cost you 200 Euros";

    /**
     * Each call gets a new Call and Service aimed at one service. The two mappings let StockQuote
     * and LineItemBean travel as beans under their QNames; without them the bean replies and
     * arguments could not be converted.
     */
    private static Call call(String service) throws Exception {
        WebApp.waitForDeployment();
        Call call = new Call(new Service());
        call.setTargetEndpointAddress(WebApp.URL + "/axis/services/" + service);
        call.registerTypeMapping(StockQuote.class, new QName("urn:BeanStockServer", "StockQuote"),
                BeanSerializerFactory.class, BeanDeserializerFactory.class);
        call.registerTypeMapping(LineItemBean.class, new QName("urn:BeanOrderServer", "LineItemBean"),
                BeanSerializerFactory.class, BeanDeserializerFactory.class);
        return call;
    }

    private static Object invoke(Call call, String method, Object... args) throws Exception {
        // Every service is called in the urn:examples namespace.
        return call.invoke("urn:examples", method, args);
    }

    @Test
    public void helloServerClientsStubSaysHello() throws Exception {
        WebApp.waitForDeployment();
        assertEquals("Hello Bob!", new HelloServer().getHelloServerPort().sayHelloTo("Bob"));
        assertTrue(WebApp.get("/axis/services/MyHelloService?wsdl").contains("sayHelloTo"));
    }

    /**
     * With no endpoint address set, the stub fails before it sends anything.
     */
    @Test(expected = NoEndPointException.class)
    public void stubWithoutEndpointFails() throws Exception {
        new HelloServerSoapBindingStub().sayHelloTo("Bob");
    }

    @Test
    public void stockServersQuote() throws Exception {
        // For an unknown symbol StockServer returns 0.0, while BeanStockServer returns null.
        assertEquals(115.68, invoke(call("StockServer"), "getQuote", "IBM"));
        assertEquals(0.0, invoke(call("StockServer"), "getQuote", "XYZ"));

        // Asking for sunw gives the symbol SUNW, so the server upper-cases it.
        StockQuote quote = (StockQuote) invoke(call("BeanStockServer"), "getQuote", "sunw");
        assertEquals("SUNW", quote.getSymbol());
        // A delta of 0 makes each price an exact match.
        assertEquals(13.36, quote.getCurrent(), 0);
        assertEquals(48.13, quote.getHigh(), 0);
        assertEquals(7.52, quote.getLow(), 0);
        assertNull(invoke(call("BeanStockServer"), "getQuote", "XYZ"));
    }

    @Test
    public void orderServersAnswerTheOrder() throws Exception {
        assertEquals(ORDER, invoke(call("SimpleOrderServer"), "submitOrder", "Ann", "Widget", 4));
        assertEquals(ORDER, invoke(call("BeanOrderServer"), "submitOrder", "Ann", new LineItemBean("Widget", 4)));
    }

    @Test
    public void sessionOrderServerRemembersTheCustomerInASession() throws Exception {
        // setMaintainSession keeps the session cookie on this Call. The second order in the same
        // session is answered with Hello again instead of Thank you, while a fresh Call starts a
        // new session and is thanked again.
        Call call = call("SessionSimpleOrderServer");
        call.setMaintainSession(true);
        assertEquals(ORDER, invoke(call, "submitOrder", "Ann", "Widget", 4));
        assertEquals(ORDER.replace("Thank you", "Hello again"), invoke(call, "submitOrder", "Ann", "Widget", 4));
        assertEquals(ORDER, invoke(call("SessionSimpleOrderServer"), "submitOrder", "Ann", "Widget", 4));
    }
}
