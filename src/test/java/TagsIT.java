/*
 * Fetches the two tag demo pages and checks the text that each tag writes.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The tags demo.HelloTag and demo.LookupTag in their pages.
 */
public class TagsIT {

    @Test
    public void helloTagSaysHelloWorld() throws Exception {
        assertTrue(WebApp.get("/hello.jsp").contains("<h1>Hello World</h1>"));
    }

    @Test
    public void lookupTagShowsTheBoundObjectOrTheNamingException() throws Exception {
        String page = WebApp.get("/lookup.jsp?name=java:comp/env/jdbc/Agency");
        assertTrue(page, page.contains("DataSource"));

        // The name is not bound, so the page shows the exception class name instead of an object.
        page = WebApp.get("/lookup.jsp?name=java:comp/env/jdbc/Nothing");
        assertTrue(page, page.contains("javax.naming.NameNotFoundException"));
    }
}
