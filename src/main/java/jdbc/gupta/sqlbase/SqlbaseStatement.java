/*
 * Runs SQL text through a cursor opened when the statement is built: compile, then execute, then
 * count the select items to choose between a result set and an update count. The fields funcret,
 * result and updateCnt hold the outcome of the latest run and are overwritten by the next. A
 * failed compile or execute throws before they change, so they still describe the previous run.
 * The three execute methods share compile and executeCompiled and differ only in which outcome
 * they accept. Most other Statement methods throw.
 */
package jdbc.gupta.sqlbase;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * A statement on its own cursor. Each execute compiles its SQL on the cursor and runs it; the
 * cursor's return codes above 0 become exceptions.
 */
public class SqlbaseStatement implements Statement {

    protected SqlbaseConnection connection;
    /**
     * Opened once in the constructor, reused by every execute, and closed by close.
     */
    protected SqlbaseCursor cursor;
    // the cursor's last return code
    protected int funcret = 0;
    protected SqlbaseResultSet result = null;
    /**
     * Rows affected by the last run without select items; -1 until one runs. A query leaves it
     * unchanged, which is why getUpdateCount checks result first.
     */
    protected int updateCnt = -1;

    public SqlbaseStatement(SqlbaseConnection connection, SqlbaseSession session)
        throws SQLException
    {
        this.connection = connection;
        // One cursor per statement; the session itself is not kept, only the cursor it opened.
        cursor = session.openCursor();
    }

    // Runs what the cursor holds compiled, with the binds set. True and a new result when the
    // statement has select items, else false with the rows it affected in updateCnt.
    protected boolean executeCompiled() throws SQLException {
        funcret = cursor.execute();
        // Checked before the item count is read, so a failed run leaves result and updateCnt from
        // the previous execute.
        if (funcret > 0)
            throw SQLException(funcret);

        // Zero select items marks SQL that only changes rows, such as INSERT, UPDATE or DELETE;
        // SELECT NAME FROM T gives 1 and so yields a result set.
        int items = cursor.getNumberOfSelectItem();
        if (items == 0) {
            result = null;
            updateCnt = cursor.getNumberOfRowAffectedByLastExecute();
            return false;
        }
        // The result set is given this statement's own cursor, which the next execute on this
        // statement compiles and runs again.
        result = new SqlbaseResultSet(connection, cursor, new SqlbaseResult(items));
        return true;
    }

    // The exception for a return code: the server's error text, the code as vendor code.
    protected SQLException SQLException(int code) {
        // A call written without new, as in the throws above, resolves to this method rather than
        // to the class's constructor.
        return new SQLException(cursor.getErrorText(code), null, code);
    }

    private void compile(String sql) throws SQLException {
        // Shared by all three execute methods; a failure throws before anything runs.
        funcret = cursor.compile(sql);
        if (funcret > 0)
            throw SQLException(funcret);
    }

    public ResultSet executeQuery(String sql) throws SQLException {
        compile(sql);
        // When this is false the SQL has already run, so a DELETE has changed rows before the
        // exception below.
        if (executeCompiled())
            return result;
        throw new SQLException("executeQuery(): No result set!");
    }

    public int executeUpdate(String sql) throws SQLException {
        compile(sql);
        // The query has already run and result holds its rows, so getResultSet still returns them
        // after this throws.
        if (executeCompiled())
            throw new SQLException("Unexpected result set!");
        // Rows affected, for example 2 for an UPDATE without WHERE over a two-row table.
        return updateCnt;
    }

    public boolean execute(String sql) throws SQLException {
        compile(sql);
        // True for a query, read with getResultSet; false for an update, read with getUpdateCount.
        return executeCompiled();
    }

    public ResultSet getResultSet() {
        return result;
    }

    public int getUpdateCount() {
        // After a SELECT this gives -1 even though updateCnt still holds an older count. After a
        // DELETE of one row, result is null and this gives 1.
        return (result == null) ? updateCnt : -1;
    }

    public Connection getConnection() {
        return connection;
    }

    public void close() throws SQLException {
        // Only the cursor is closed; result and connection keep their values.
        cursor.close();
    }

    public void addBatch(String sql) throws SQLException {
        // Every method from here to the end throws SQLException with this same message and changes
        // no state, including routine calls such as clearWarnings and isClosed.
        throw new SQLException("Unsupported method");
    }

    public void cancel() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void clearBatch() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void clearWarnings() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void closeOnCompletion() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public boolean execute(String sql, int[] columns) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public boolean execute(String sql, String[] columns) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public boolean execute(String sql, int x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public int[] executeBatch() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public int executeUpdate(String sql, int[] columns) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public int executeUpdate(String sql, String[] columns) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public int executeUpdate(String sql, int x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public int getFetchDirection() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public int getFetchSize() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public ResultSet getGeneratedKeys() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public int getMaxFieldSize() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public int getMaxRows() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public boolean getMoreResults() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public boolean getMoreResults(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public int getQueryTimeout() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public int getResultSetConcurrency() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public int getResultSetHoldability() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public int getResultSetType() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public SQLWarning getWarnings() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public boolean isCloseOnCompletion() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public boolean isClosed() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public boolean isPoolable() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setCursorName(String name) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setEscapeProcessing(boolean x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setFetchDirection(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setFetchSize(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setMaxFieldSize(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setMaxRows(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setPoolable(boolean x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setQueryTimeout(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw new SQLException("Unsupported method");
    }
}
