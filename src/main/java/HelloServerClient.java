import java.rmi.RemoteException;

public class HelloServerClient {

    public static void main(String[] args) {
        String nameOfUser = "unknown";

        // Exactly one argument is required; otherwise the program exits with status 1.
        if (args.length != 1) {
            System.out.println("Usage: WebServiceSayHello <name>");
            System.exit(1);
        }
        else {
            nameOfUser = args[0];
        }

        // Make a service
        HelloServer service = new HelloServer();

        // Now use the service to get a stub which implements the SDI.
        HelloServerPortType port = service.getHelloServerPort();

        // Make the actual call
        String response;
        try {
            // Only RemoteException is handled; it is printed, not rethrown.
            response = port.sayHelloTo(nameOfUser);
            System.out.println(response);
        }
        catch (RemoteException e) {
            System.out.println("Remote exception: " + e);
        }
    }
}
