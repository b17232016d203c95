/*
 * Stand-in for the SQLBase server and its client library, which cannot be had here. It is not the
 * real server: it hands the SQL to an in-memory H2 database and answers in the server's terms, with
 * return codes (0 done, else the error code, whose text it keeps), fetch 0 for a row and 1 past the
 * last, SQLBase type codes and SCHEMA.TABLE.COLUMN names. An instance is a connection handle, or a
 * cursor handle on one.
 */
package sqlbase.server;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

public class SqlbaseServer
{
    private Connection connection = null;
    private Map<Integer, String> errorTexts = new HashMap<>();
    private PreparedStatement statement = null;
    private ResultSet rows = null;
    private Map<Integer, Object> binds = new HashMap<>();
    private int rowsAffected = 0;

    public int connect(String database, String user, String password) {
        try {
            connection = DriverManager.getConnection(
                "jdbc:h2:mem:" + database + ";DB_CLOSE_DELAY=-1", user, password);
            try (Statement catalog = connection.createStatement()) {
                catalog.execute("CREATE SCHEMA IF NOT EXISTS SYSADM");
                catalog.execute("CREATE VIEW IF NOT EXISTS SYSADM.SYSCOLUMNS AS SELECT "
                                + "TABLE_SCHEMA TBCREATOR, TABLE_NAME TBNAME, COLUMN_NAME NAME, "
                                + "IS_NULLABLE NULLS FROM INFORMATION_SCHEMA.COLUMNS");
            }
            return 0;
        } catch (SQLException e) {
            return error(e);
        }
    }

    public SqlbaseServer openCursor() {
        SqlbaseServer cursor = new SqlbaseServer();
        cursor.connection = connection;
        cursor.errorTexts = errorTexts;
        return cursor;
    }

    public String errorText(int code) {
        return errorTexts.get(code);
    }

    public int compile(String sql) {
        try {
            close();
            statement = connection.prepareStatement(sql);
            return 0;
        } catch (SQLException e) {
            return error(e);
        }
    }

    // null binds NULL; H2 takes byte[] as bytes to a binary parameter and as text to a character one
    public int bind(int index, Object value) {
        binds.put(index, value);
        return 0;
    }

    public void removeAllBinds() {
        binds.clear();
    }

    public int execute() {
        try {
            rows = null;
            statement.clearParameters();
            for (Map.Entry<Integer, Object> bind : binds.entrySet())
                statement.setObject(bind.getKey(), bind.getValue());
            if (statement.execute())
                rows = statement.getResultSet();
            else
                rowsAffected = statement.getUpdateCount();
            return 0;
        } catch (SQLException e) {
            return error(e);
        }
    }

    public int fetch() {
        try {
            return (rows != null && rows.next()) ? 0 : 1;
        } catch (SQLException e) {
            return error(e);
        }
    }

    // the column of the current row as type, or as H2 reads it for Object
    public <T> T value(int column, Class<T> type) throws SQLException {
        return (type == Object.class) ? type.cast(rows.getObject(column))
                                      : rows.getObject(column, type);
    }

    public int rowsAffected() {
        return rowsAffected;
    }

    public int selectItems() throws SQLException {
        ResultSetMetaData meta = statement.getMetaData();
        return (meta == null) ? 0 : meta.getColumnCount();
    }

    public int columnLength(int column) throws SQLException {
        return statement.getMetaData().getColumnDisplaySize(column);
    }

    public String columnName(int column) throws SQLException {
        return statement.getMetaData().getColumnName(column);
    }

    public String columnLabel(int column) throws SQLException {
        return statement.getMetaData().getColumnLabel(column);
    }

    public int precision(int column) throws SQLException {
        return statement.getMetaData().getPrecision(column);
    }

    public int scale(int column) throws SQLException {
        return statement.getMetaData().getScale(column);
    }

    // the SQLBase external data type code of the column
    public int columnType(int column) throws SQLException {
        switch (statement.getMetaData().getColumnType(column)) {
          case Types.INTEGER: return 1;
          case Types.SMALLINT: case Types.TINYINT: return 2;
          case Types.REAL: case Types.FLOAT: return 3;
          case Types.CHAR: return 4;
          case Types.CLOB: case Types.LONGVARCHAR: return 6;
          case Types.DECIMAL: case Types.NUMERIC: case Types.BIGINT: return 7;
          case Types.DATE: return 8;
          case Types.TIME: return 9;
          case Types.TIMESTAMP: return 10;
          case Types.DOUBLE: return 12;
          case Types.BINARY: return 16;
          case Types.VARBINARY: return 17;
          case Types.BLOB: case Types.LONGVARBINARY: return 18;
          case Types.BOOLEAN: case Types.BIT: return 19;
          default: return 5;
        }
    }

    // SCHEMA.TABLE.COLUMN, or "" for a column of no table
    public String qualifiedName(int column) throws SQLException {
        ResultSetMetaData meta = statement.getMetaData();
        if (meta.getTableName(column).isEmpty())
            return "";
        return meta.getSchemaName(column) + "." + meta.getTableName(column) + "."
            + meta.getColumnName(column);
    }

    public void close() throws SQLException {
        if (statement != null)
            statement.close();
    }

    public void disconnect() throws SQLException {
        connection.close();
    }

    /**
     * Codes and texts here are H2's own, from getErrorCode and getMessage, so callers see H2's
     * error numbers and messages, not the numbers and messages the real SQLBase server returns.
     */
    private int error(SQLException e) {
        errorTexts.put(e.getErrorCode(), e.getMessage());
        return e.getErrorCode();
    }
}
