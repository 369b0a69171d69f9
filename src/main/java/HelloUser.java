/*
 * Remote interface with one string-to-string call throwing RemoteException.
 */
import java.rmi.Remote;
import java.rmi.RemoteException;

public interface HelloUser extends Remote {

    public String sayHello(String arg0) throws RemoteException;

}
