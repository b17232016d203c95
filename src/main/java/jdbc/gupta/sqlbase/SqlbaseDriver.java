/*
 * Registers one instance with DriverManager when the class is initialized, then turns accepted
 * URLs into connections. connect() cuts the prefix off the URL to get the database name, takes
 * user and password from the Properties and opens a SqlbaseSession with them, wrapped in a
 * SqlbaseConnection.
 */
package jdbc.gupta.sqlbase;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * The driver's start. It takes URLs of the form jdbc:sqlbase:DATABASE, with "user" and "password"
 * from the Properties.
 */
public class SqlbaseDriver implements Driver {

    private static final String URL_PREFIX = "jdbc:sqlbase:";

    static {
        try {
            DriverManager.registerDriver(new SqlbaseDriver());
        } catch (SQLException e) {
            // A failed registration aborts class initialization, so the class can't be used at
            // all.
            throw new ExceptionInInitializerError(e);
        }
    }

    public Connection connect(String url, Properties info) throws SQLException {
        // Returning null for a URL it does not take lets DriverManager try the next registered
        // driver, as the Driver contract asks.
        if (!acceptsURL(url))
            return null;
        // For jdbc:sqlbase:EXAMPLE the database name is EXAMPLE; a user or password missing from
        // info arrives as null.
        return new SqlbaseConnection(new SqlbaseSession(url.substring(URL_PREFIX.length()),
                                                        info.getProperty("user"),
                                                        info.getProperty("password")));
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(URL_PREFIX);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        // No properties are described, so tools get an empty array.
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException("Unsupported method");
    }
}
