/*
 * Builds a read-only view of one customer: ejbCreate checks that the login exists, then loads the
 * refs of that customer's jobs in ascending order, and the getters serve only these fields after
 * that. Creation fails with a CreateException for an unknown login, and any SQLException becomes
 * an EJBException. The connection is closed on every path.
 */
package agency;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.Remove;
import javax.ejb.RemoteHome;
import javax.ejb.Stateful;

// A customer and the refs of its jobs, loaded when the bean is created.
//
@Stateful(name = "Advertise")
@RemoteHome(AdvertiseHome.class)
public class AdvertiseBean
{
  private CustomerDetails details;
  private String[] jobs;

  public void ejbCreate(String login) throws CreateException {
    Connection con = AgencyDatabase.getConnection();
    try {
      PreparedStatement customer = con.prepareStatement("SELECT login FROM Customer WHERE login = ?");
      customer.setString(1, login);
      // The existence check runs first, so an unknown login fails here and the refs query never
      // runs.
      if (!customer.executeQuery().next()) {
        throw new CreateException("No customer with login " + login);
      }
      PreparedStatement refs = con.prepareStatement("SELECT ref FROM Job WHERE customer = ? ORDER BY ref");
      refs.setString(1, login);
      ResultSet rs = refs.executeQuery();
      List<String> list = new ArrayList<String>();
      while (rs.next()) {
        list.add(rs.getString(1));
      }
      this.details = new CustomerDetails(login);
      // A customer without jobs gets an empty array, not null.
      this.jobs = list.toArray(new String[list.size()]);
    }
    catch (SQLException e) {
      throw new EJBException(e);
    }
    finally {
      // A failure to close is swallowed so that it can't replace an exception already thrown from
      // the try block.
      try { con.close(); } catch (SQLException e) {}
    }
  }

  public String[] getJobs() { return jobs; }

  public CustomerDetails getDetails() { return details; }

  @Remove
  public void ejbRemove() {}
}
