package agency;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface AdvertiseJobHome extends EJBHome
{
  // Fails with a CreateException when the customer has no job with this ref
  //
  public AdvertiseJob create(String ref, String customer) throws RemoteException, CreateException;
}
