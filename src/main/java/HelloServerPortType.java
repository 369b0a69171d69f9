/*
 * Remote contract with one string-to-string call that may throw RemoteException.
 */
import java.rmi.Remote;
import java.rmi.RemoteException;

public interface HelloServerPortType extends Remote {
    public String sayHelloTo(String arg0) throws RemoteException;
}
