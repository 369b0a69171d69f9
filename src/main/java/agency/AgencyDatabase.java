/*
 * Looks up the DataSource at java:comp/env/jdbc/Agency on every call and returns a new connection,
 * which the caller must close; naming and SQL failures both become EJBException.
 */
package agency;

import java.sql.Connection;
import java.sql.SQLException;

import javax.ejb.EJBException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

// The Agency database made by CreateCMPAgency, as the beans' DataSource.
//
class AgencyDatabase
{
  static Connection getConnection() {
    try {
      return ((DataSource) new InitialContext().lookup("java:comp/env/jdbc/Agency")).getConnection();
    }
    catch (NamingException e) {
      throw new EJBException(e);
    }
    catch (SQLException e) {
      throw new EJBException(e);
    }
  }
}
