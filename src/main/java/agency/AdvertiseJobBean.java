/*
 * Loads one job's description in ejbCreate and keeps it with the ref. The row must match both ref
 * and customer, so a ref that belongs to another customer fails creation just as an unknown ref
 * does.
 */
package agency;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.Remove;
import javax.ejb.RemoteHome;
import javax.ejb.Stateful;

// One job of a customer, loaded when the bean is created.
//
@Stateful(name = "AdvertiseJob")
@RemoteHome(AdvertiseJobHome.class)
public class AdvertiseJobBean
{
  private String ref;
  private String description;

  public void ejbCreate(String ref, String customer) throws CreateException {
    Connection con = AgencyDatabase.getConnection();
    try {
      PreparedStatement job = con.prepareStatement("SELECT description FROM Job WHERE ref = ? AND customer = ?");
      job.setString(1, ref);
      job.setString(2, customer);
      ResultSet rs = job.executeQuery();
      // No row means the pair does not exist. The fields stay unset, because the CreateException
      // ends creation.
      if (!rs.next()) {
        throw new CreateException("No job " + ref + " for customer " + customer);
      }
      this.ref = ref;
      this.description = rs.getString(1);
    }
    catch (SQLException e) {
      throw new EJBException(e);
    }
    finally {
      // Close errors are dropped, so a CreateException or EJBException from the try block still
      // reaches the caller.
      try { con.close(); } catch (SQLException e) {}
    }
  }

  public String getRef() { return ref; }

  public String getDescription() { return description; }

  @Remove
  public void ejbRemove() {}
}
