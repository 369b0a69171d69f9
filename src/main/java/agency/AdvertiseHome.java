package agency;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface AdvertiseHome extends EJBHome
{
  // Fails with a CreateException when the Agency has no customer with this login
  //
  public Advertise create(String login) throws RemoteException, CreateException;
}
