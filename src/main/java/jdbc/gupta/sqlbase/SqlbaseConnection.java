/*
 * Wraps one SqlbaseSession as a JDBC Connection. createStatement() and prepareStatement(String)
 * hand that same session to every statement they build, with the connection passed along as owner,
 * and each prepared statement gets a new SqlbaseBindVarParser. close() closes the session and then
 * sets the flag that isClosed() reports. Every other Connection method throws on every call, so
 * transactions, metadata, savepoints and client info can't be reached through this class.
 */
package jdbc.gupta.sqlbase;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * A connection over one server session. Statements and prepared statements each get their own
 * cursor on it.
 */
public class SqlbaseConnection implements Connection {

    /**
     * The one session every statement made here is given; close() closes this same object.
     */
    private SqlbaseSession session;
    /**
     * Set only by close(), and only after session.close() returns; if that call throws, the flag
     * stays false.
     */
    private boolean closed = false;

    public SqlbaseConnection(SqlbaseSession session) {
        this.session = session;
    }

    /**
     * A new statement on every call, tied to this connection and to the shared session.
     */
    public Statement createStatement() throws SQLException {
        return new SqlbaseStatement(this, session);
    }

    public PreparedStatement prepareStatement(String sql) throws SQLException {
        // The SQL is passed on as given, together with a parser made for this statement alone.
        return new SqlbasePreparedStatement(this, session, sql, new SqlbaseBindVarParser());
    }

    public void close() throws SQLException {
        session.close();
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * abort throws, so close() is the only way to end the session.
     */
    public void abort(Executor x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void clearWarnings() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * commit, rollback, getAutoCommit and setAutoCommit all throw, so no transaction boundary can
     * be set or read through this class.
     */
    public void commit() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * The create methods for arrays, large objects, SQLXML and structs all throw, so such values
     * can't be built from a connection.
     */
    public Array createArrayOf(String typeName, Object[] x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public Blob createBlob() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public Clob createClob() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public NClob createNClob() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public SQLXML createSQLXML() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * Only the no-argument createStatement works; the forms that take result set type, concurrency
     * or holdability throw.
     */
    public Statement createStatement(int i, int x, int y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public Statement createStatement(int i, int x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public Struct createStruct(String typeName, Object[] x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public boolean getAutoCommit() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * Catalog and schema can't be read or set; both getters and both setters throw.
     */
    public String getCatalog() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public Properties getClientInfo() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public String getClientInfo(String name) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public int getHoldability() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * getMetaData throws, so there is no DatabaseMetaData; column details come only from a result
     * set's getMetaData().
     */
    public DatabaseMetaData getMetaData() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public int getNetworkTimeout() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public String getSchema() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public int getTransactionIsolation() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public Map<String, Class<?>> getTypeMap() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public SQLWarning getWarnings() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public boolean isReadOnly() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * isValid throws rather than answering, so a liveness check has to go through isClosed() or a
     * query.
     */
    public boolean isValid(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * isWrapperFor and unwrap both throw, so the class can't be reached through the Wrapper
     * interface.
     */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public String nativeSQL(String sql) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * Every prepareCall form throws, so there are no callable statements.
     */
    public CallableStatement prepareCall(String sql, int x, int y, int z) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public CallableStatement prepareCall(String sql, int x, int y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public CallableStatement prepareCall(String sql) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * Of the prepareStatement overloads, only the one taking just the SQL works; the forms for
     * generated keys and cursor options all throw.
     */
    public PreparedStatement prepareStatement(String sql, int[] columns) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public PreparedStatement prepareStatement(String sql, String[] columns) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public PreparedStatement prepareStatement(String sql, int x, int y, int z) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public PreparedStatement prepareStatement(String sql, int x, int y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public PreparedStatement prepareStatement(String sql, int x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * releaseSavepoint, both setSavepoint forms and rollback(Savepoint) throw, so savepoints are
     * not available.
     */
    public void releaseSavepoint(Savepoint x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void rollback() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void rollback(Savepoint x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setAutoCommit(boolean x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setCatalog(String catalog) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * These two throw SQLClientInfoException rather than SQLException because the interface lets
     * setClientInfo throw only that type; the null means no failed properties are listed.
     */
    public void setClientInfo(String name, String x) throws SQLClientInfoException {
        throw new SQLClientInfoException("Unsupported method", null);
    }

    public void setClientInfo(Properties x) throws SQLClientInfoException {
        throw new SQLClientInfoException("Unsupported method", null);
    }

    public void setHoldability(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * The network timeout can't be set or read; both methods throw.
     */
    public void setNetworkTimeout(Executor x, int y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setReadOnly(boolean x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public Savepoint setSavepoint() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public Savepoint setSavepoint(String name) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setSchema(String schema) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * setTransactionIsolation and getTransactionIsolation throw, so isolation can't be chosen or
     * queried here.
     */
    public void setTransactionIsolation(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw new SQLException("Unsupported method");
    }
}
