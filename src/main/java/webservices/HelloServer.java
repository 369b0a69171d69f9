/*
 * Returns a greeting for a name: "World" gives "Hello World!".
 */
package webservices;

public class HelloServer {
        public String sayHelloTo(String name) {
                return "Hello " + name + "!";
        }
}
