package agency;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

// One job of a customer.
//
public interface AdvertiseJob extends EJBObject
{
  public String getRef() throws RemoteException;

  public String getDescription() throws RemoteException;
}
