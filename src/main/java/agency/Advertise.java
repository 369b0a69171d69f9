package agency;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

// A customer of the Agency, as the advertiser of its jobs.
//
public interface Advertise extends EJBObject
{
  // The refs of the customer's jobs
  //
  public String[] getJobs() throws RemoteException;

  public CustomerDetails getDetails() throws RemoteException;
}
