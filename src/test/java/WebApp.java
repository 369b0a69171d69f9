import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * The web app that the build runs in TomEE while the integration tests run.
 */
public class WebApp {

    static final String URL = "http://localhost:8080";

    private static boolean deployed;

    /**
     * The page at this path; the first call waits until TomEE has deployed the web app.
     */
    static String get(String path) throws Exception {
        waitForDeployment();
        return read(new URL(URL + path).openStream());
    }

    static synchronized void waitForDeployment() throws Exception {
        for (int i = 0; !deployed; i++) {
            try {
                deployed = ((HttpURLConnection) new URL(URL + "/hello.jsp").openConnection())
                        .getResponseCode() == 200;
            } catch (IOException e) {
                // TomEE is not listening yet
            }
            if (!deployed) {
                if (i == 180) {
                    throw new IllegalStateException("The web app was not deployed at " + URL);
                }
                Thread.sleep(1000);
            }
        }
    }

    static String read(InputStream in) throws IOException {
        try (Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        }
    }
}
