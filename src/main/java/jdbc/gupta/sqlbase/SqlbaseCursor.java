/*
 * Forwards each step of a statement's life to one SqlbaseServer. Compiling, binding, executing,
 * fetching, reading values and describing columns each map to a single server call. The server's
 * return code or value comes back unchanged. The order is compile, bind, execute, then repeated
 * fetch with value reads on the current row. Only bindLongVarChar turns a Java-side failure into a
 * SqlbaseException; every other error stays a code that callers such as SqlbaseResultSet.next()
 * have to check and turn into exceptions themselves.
 */
package jdbc.gupta.sqlbase;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

import sqlbase.server.SqlbaseServer;

/**
 * One cursor on a session. It compiles a statement, binds its parameters by 1-based index, executes
 * it and fetches its rows. Binds stay set until removeAllBinds(). Each call answers the server's
 * return code: 0 is done, a positive code is an error.
 */
public class SqlbaseCursor {

    private SqlbaseServer server;

    public SqlbaseCursor(SqlbaseServer server) {
        this.server = server;
    }

    public int compile(String sql) throws SqlbaseException {
        return server.compile(sql);
    }

    public int bindByte(int index, byte x) throws SqlbaseException {
        return server.bind(index, x);
    }

    public int bindShort(int index, short x) throws SqlbaseException {
        return server.bind(index, x);
    }

    public int bindInt(int index, int x) throws SqlbaseException {
        return server.bind(index, x);
    }

    public int bindLong(int index, long x) throws SqlbaseException {
        return server.bind(index, x);
    }

    public int bindFloat(int index, float x) throws SqlbaseException {
        return server.bind(index, x);
    }

    public int bindDouble(int index, double x) throws SqlbaseException {
        return server.bind(index, x);
    }

    public int bindBigDecimal(int index, BigDecimal x) throws SqlbaseException {
        return server.bind(index, x);
    }

    public int bindString(int index, String x) throws SqlbaseException {
        return server.bind(index, x);
    }

    public int bindDate(int index, Date x) throws SqlbaseException {
        return server.bind(index, x);
    }

    public int bindTime(int index, Time x) throws SqlbaseException {
        return server.bind(index, x);
    }

    public int bindTimestamp(int index, Timestamp x) throws SqlbaseException {
        return server.bind(index, x);
    }

    // reads len bytes of x
    public int bindLongVarChar(int index, InputStream x, int len) throws SqlbaseException {
        try {
            // readNBytes reads until len bytes arrive or the stream ends, so a shorter stream
            // binds fewer bytes; a negative len raises IllegalArgumentException, which is not
            // wrapped.
            return server.bind(index, x.readNBytes(len));
        } catch (IOException e) {
            // An IOException while reading becomes a SqlbaseException, so callers see it as a
            // SQLException carrying the original message.
            throw new SqlbaseException("bindLongVarChar(): " + e);
        }
    }

    public int bindWithNull(int index) {
        // Passes null as the value and returns the server's code like the typed binds.
        return server.bind(index, null);
    }

    public void removeAllBinds() {
        server.removeAllBinds();
    }

    public int execute() {
        return server.execute();
    }

    // 0 for a row, 1 past the last
    public int fetch() {
        return server.fetch();
    }

    // the column of the current row as type, null for NULL
    public <T> T getValue(int col, Class<T> type) throws SQLException {
        return server.value(col, type);
    }

    public int getNumberOfRowAffectedByLastExecute() {
        // The count the server reports for the most recent execute().
        return server.rowsAffected();
    }

    public int getNumberOfSelectItem() throws SQLException {
        return server.selectItems();
    }

    public SqlbaseColumnDescriptor getColumnDescriptor(int col) throws SQLException {
        // Makes six server calls, one per property, and builds a new descriptor each time; nothing
        // is cached, so every lookup repeats all six.
        return new SqlbaseColumnDescriptor(server.columnType(col), server.columnLength(col),
                                           server.columnName(col), server.columnLabel(col),
                                           server.precision(col), server.scale(col));
    }

    // "SCHEMA.TABLE.COLUMN", "" for a column of no table
    public String getFullQualifiedColumnName(int col) throws SQLException {
        return server.qualifiedName(col);
    }

    public String getErrorText(int code) {
        return server.errorText(code);
    }

    public void close() throws SQLException {
        server.close();
    }
}
