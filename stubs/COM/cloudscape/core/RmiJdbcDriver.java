/*
 * Stand-in for Cloudscape's RMI JDBC driver, which can't be had. It accepts jdbc:cloudscape:rmi:
 * URLs and hands each connection on to Derby's network server through Derby's client driver:
 * the database name and attributes come from the URL, the server from the system property
 * cloudscape.server (host:port, localhost:1527 by default).
 */
package COM.cloudscape.core;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class RmiJdbcDriver implements Driver {

    private static final String PROTOCOL = "jdbc:cloudscape:rmi:";

    private final Driver derby = new org.apache.derby.jdbc.ClientDriver();

    static {
        try {
            DriverManager.registerDriver(new RmiJdbcDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        String server = System.getProperty("cloudscape.server", "localhost:1527");
        return derby.connect("jdbc:derby://" + server + "/" + url.substring(PROTOCOL.length()), info);
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PROTOCOL);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return derby.getMajorVersion();
    }

    public int getMinorVersion() {
        return derby.getMinorVersion();
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
