/*
 * Wraps one server connection. The constructor connects at once, every cursor from openCursor runs
 * on that same server object, and close disconnects it.
 */
package jdbc.gupta.sqlbase;

import java.sql.SQLException;

import sqlbase.server.SqlbaseServer;

/**
 * One connection to the server for a database, user and password. Cursors are opened on it.
 */
public class SqlbaseSession {

    private SqlbaseServer server = new SqlbaseServer();

    public SqlbaseSession(String database, String user, String password) throws SQLException {
        int funcret = server.connect(database, user, password);
        // Only codes above zero fail; zero or below count as a successful connect.
        if (funcret > 0)
            throw new SQLException(server.errorText(funcret), null, funcret);
    }

    public SqlbaseCursor openCursor() {
        return new SqlbaseCursor(server.openCursor());
    }

    public void close() throws SQLException {
        server.disconnect();
    }
}
