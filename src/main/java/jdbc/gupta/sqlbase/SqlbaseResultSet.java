/*
 * Walks a query's rows forward only. next() advances the shared cursor and maps its fetch code to
 * true, false or an exception. Every getter reads the current row through cursor.getValue with the
 * Java class it wants, and each label getter resolves the name with findColumn before calling the
 * matching index getter. wasNull is rewritten on every read. Numeric getters convert from
 * BigDecimal and read NULL as 0. Scrolling, streams, large objects and every update method throw
 * on every call.
 */
package jdbc.gupta.sqlbase;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * The rows of a query, fetched one by one through the statement's cursor. Columns are numbered
 * from 1; a label is the column's title.
 */
public class SqlbaseResultSet implements ResultSet {

    /**
     * Passed on to the metadata object; nothing else in this class reads it.
     */
    private SqlbaseConnection connection;
    /**
     * Shared with the statement that made this result set; close() here leaves it untouched.
     */
    private SqlbaseCursor cursor;
    /**
     * Source of the select item count that findColumn loops over.
     */
    private SqlbaseResult result;
    /**
     * Reflects only the most recent value read, as the JDBC wasNull contract expects.
     */
    private boolean wasNull = false;
    /**
     * Set by close() and checked by next().
     */
    private boolean closed = false;

    public SqlbaseResultSet(SqlbaseConnection connection, SqlbaseCursor cursor,
                            SqlbaseResult result) {
        this.connection = connection;
        this.cursor = cursor;
        this.result = result;
    }

    public boolean next() throws SQLException {
        if (closed)
            throw new SQLException("next(): result set closed");
        // 0 is a row, 1 is past the last; any other code is an error
        int funcret = cursor.fetch();
        // The server's code is both the vendor code of the exception and the key for its message
        // text; a negative code is not greater than 1, so it returns false rather than throwing.
        if (funcret > 1)
            throw new SQLException(cursor.getErrorText(funcret), null, funcret);
        return funcret == 0;
    }

    public void close() {
        // Only the flag changes; the cursor is neither closed nor told anything.
        closed = true;
    }

    public boolean wasNull() {
        // True after a getter read SQL NULL, including a numeric getter that returned 0 and
        // getBoolean returning false.
        return wasNull;
    }

    public int findColumn(String label) throws SQLException {
        // A linear scan from column 1 that builds a fresh descriptor through the cursor at each
        // step. A label getter called in a row loop therefore rescans every time. Matching ignores
        // case, so "name" finds NAME, and with duplicate labels the lowest index wins.
        for (int i = 1; i <= result.getNumberOfSelectItem(); i++)
            if (cursor.getColumnDescriptor(i).getColumnLabel().equalsIgnoreCase(label))
                return i;
        // A label that matches no column throws rather than returning 0 or -1.
        throw new SQLException("findColumn(): no column " + label);
    }

    public ResultSetMetaData getMetaData() {
        // A new metadata object per call, sharing this result set's cursor and result.
        return new SqlbaseResultSetMetaData(this, connection, cursor, result);
    }

    private <T> T value(int i, Class<T> type) throws SQLException {
        // The cursor returns null for SQL NULL, and the flag is taken from that same value, so
        // every public getter updates wasNull through here.
        T x = cursor.getValue(i, type);
        wasNull = (x == null);
        return x;
    }

    // a numeric column, 0 for NULL
    private Number number(int i) throws SQLException {
        BigDecimal x = value(i, BigDecimal.class);
        // NULL reads as 0 for all primitive getters, and only wasNull() tells the two apart.
        return (x == null) ? BigDecimal.ZERO : x;
    }

    public String getString(int i) throws SQLException {
        return value(i, String.class);
    }

    public boolean getBoolean(int i) throws SQLException {
        // NULL and FALSE both give false; Boolean.TRUE.equals avoids unboxing a null.
        return Boolean.TRUE.equals(value(i, Boolean.class));
    }

    public byte getByte(int i) throws SQLException {
        // BigDecimal drops the fraction and keeps the low 8 bits, so 300 reads as 44 and 1.75
        // reads as 1.
        return number(i).byteValue();
    }

    public short getShort(int i) throws SQLException {
        return number(i).shortValue();
    }

    public int getInt(int i) throws SQLException {
        // The fraction is dropped and only the low 32 bits are kept, so 0.75 reads as 0 and a
        // value past the int range wraps.
        return number(i).intValue();
    }

    public long getLong(int i) throws SQLException {
        return number(i).longValue();
    }

    public float getFloat(int i) throws SQLException {
        // floatValue and doubleValue round to the nearest binary value, so a DECIMAL such as 0.1
        // can come back inexact.
        return number(i).floatValue();
    }

    public double getDouble(int i) throws SQLException {
        return number(i).doubleValue();
    }

    public BigDecimal getBigDecimal(int i) throws SQLException {
        // Unlike the primitive getters, this one returns null for NULL.
        return value(i, BigDecimal.class);
    }

    public byte[] getBytes(int i) throws SQLException {
        // Asks the cursor for the column as raw bytes.
        return value(i, byte[].class);
    }

    public Date getDate(int i) throws SQLException {
        return value(i, Date.class);
    }

    public Time getTime(int i) throws SQLException {
        return value(i, Time.class);
    }

    public Timestamp getTimestamp(int i) throws SQLException {
        return value(i, Timestamp.class);
    }

    public Object getObject(int i) throws SQLException {
        // Object.class leaves the choice of Java type to the cursor's conversion.
        return value(i, Object.class);
    }

    public String getString(String label) throws SQLException {
        // This and every label getter below go through findColumn and then the index form, so they
        // share its case-insensitive match and its exception for an unknown label.
        return getString(findColumn(label));
    }

    public boolean getBoolean(String label) throws SQLException {
        return getBoolean(findColumn(label));
    }

    public byte getByte(String label) throws SQLException {
        return getByte(findColumn(label));
    }

    public short getShort(String label) throws SQLException {
        return getShort(findColumn(label));
    }

    public int getInt(String label) throws SQLException {
        // A NULL column found by label still reads as 0, with wasNull set by the index getter.
        return getInt(findColumn(label));
    }

    public long getLong(String label) throws SQLException {
        return getLong(findColumn(label));
    }

    public float getFloat(String label) throws SQLException {
        return getFloat(findColumn(label));
    }

    public double getDouble(String label) throws SQLException {
        return getDouble(findColumn(label));
    }

    public BigDecimal getBigDecimal(String label) throws SQLException {
        // Keeps null for NULL, like the index form.
        return getBigDecimal(findColumn(label));
    }

    public byte[] getBytes(String label) throws SQLException {
        return getBytes(findColumn(label));
    }

    public Date getDate(String label) throws SQLException {
        return getDate(findColumn(label));
    }

    public Time getTime(String label) throws SQLException {
        return getTime(findColumn(label));
    }

    public Timestamp getTimestamp(String label) throws SQLException {
        return getTimestamp(findColumn(label));
    }

    public Object getObject(String label) throws SQLException {
        return getObject(findColumn(label));
    }

    /**
     * absolute, afterLast, beforeFirst, first, last, previous and relative all throw, so next()
     * from the start is the only way through the rows.
     */
    public boolean absolute(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void afterLast() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void beforeFirst() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void cancelRowUpdates() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * clearWarnings and getWarnings both throw, so no warning chain is kept.
     */
    public void clearWarnings() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void deleteRow() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public boolean first() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * getArray, getRef, getRowId, getSQLXML and getURL throw for both the index and label forms.
     */
    public Array getArray(String label) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public Array getArray(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * Every stream and reader getter throws, whether ASCII, binary, character or Unicode, so long
     * data comes back only through getString or getBytes.
     */
    public InputStream getAsciiStream(String label) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public InputStream getAsciiStream(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * The getBigDecimal forms that take a scale throw; getBigDecimal(int) followed by setScale on
     * its result gives the same number at a chosen scale.
     */
    public BigDecimal getBigDecimal(String label, int x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public BigDecimal getBigDecimal(int i, int x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public InputStream getBinaryStream(String label) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public InputStream getBinaryStream(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * Blob, Clob and NClob getters throw, so large objects are read only as plain values.
     */
    public Blob getBlob(String label) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public Blob getBlob(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public Reader getCharacterStream(String label) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public Reader getCharacterStream(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public Clob getClob(String label) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public Clob getClob(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * getConcurrency, getType, getHoldability, getFetchDirection and getFetchSize throw rather
     * than reporting the forward-only, read-only behaviour.
     */
    public int getConcurrency() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * getCursorName throws, so positioned updates by cursor name can't be built from here.
     */
    public String getCursorName() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * The Calendar forms of the date, time and timestamp getters throw; the plain forms return
     * whatever the cursor converts, with no zone adjustment in this class.
     */
    public Date getDate(String label, Calendar cal) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public Date getDate(int i, Calendar cal) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public int getFetchDirection() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public int getFetchSize() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public int getHoldability() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public Reader getNCharacterStream(String label) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public Reader getNCharacterStream(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public NClob getNClob(String label) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public NClob getNClob(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * getNString throws for both forms, although getString reads the same column.
     */
    public String getNString(String label) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public String getNString(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * The class-taking getObject forms throw, although value() takes a class, so only
     * getObject(int) and getObject(String) return values.
     */
    public <T> T getObject(String label, Class<T> type) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * The type-map forms throw as well, so no custom mapping is applied.
     */
    public Object getObject(String label, Map<String, Class<?>> map) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public <T> T getObject(int i, Class<T> type) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public Object getObject(int i, Map<String, Class<?>> map) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public Ref getRef(String label) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public Ref getRef(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * getRow throws, so callers who need a row number must count next() calls themselves.
     */
    public int getRow() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public RowId getRowId(String label) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public RowId getRowId(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public SQLXML getSQLXML(String label) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public SQLXML getSQLXML(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * getStatement throws, and no field here refers to the statement that made this result set.
     */
    public Statement getStatement() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public Time getTime(String label, Calendar cal) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public Time getTime(int i, Calendar cal) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public Timestamp getTimestamp(String label, Calendar cal) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public Timestamp getTimestamp(int i, Calendar cal) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public int getType() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public URL getURL(String label) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public URL getURL(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public InputStream getUnicodeStream(String label) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public InputStream getUnicodeStream(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public SQLWarning getWarnings() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void insertRow() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * isAfterLast, isBeforeFirst, isFirst and isLast throw, so a false from next() is the only
     * sign of the end.
     */
    public boolean isAfterLast() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public boolean isBeforeFirst() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * isClosed throws even after close(); a closed result set shows itself only through next()
     * throwing.
     */
    public boolean isClosed() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public boolean isFirst() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public boolean isLast() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * isWrapperFor and unwrap throw, so the class can't be reached through the Wrapper interface.
     */
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public boolean last() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * moveToCurrentRow, moveToInsertRow and insertRow throw, so no row can be added here.
     */
    public void moveToCurrentRow() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void moveToInsertRow() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public boolean previous() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * refreshRow throws, so a row's values are those of the fetch that reached it.
     */
    public void refreshRow() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public boolean relative(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * rowDeleted, rowInserted and rowUpdated throw, since no change can be made here to report on.
     */
    public boolean rowDeleted() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public boolean rowInserted() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public boolean rowUpdated() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * setFetchDirection and setFetchSize throw, so fetching can't be tuned from the result set.
     */
    public void setFetchDirection(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setFetchSize(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * Every updateX method from here to the end throws for index and label forms alike, so the
     * result set is read-only and data changes go through statements.
     */
    public void updateArray(String label, Array x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateArray(int i, Array x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * The stream update forms throw whatever the length type: int, long or none.
     */
    public void updateAsciiStream(String label, InputStream x, int y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateAsciiStream(String label, InputStream x, long y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateAsciiStream(String label, InputStream x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateAsciiStream(int i, InputStream x, int y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateAsciiStream(int i, InputStream x, long y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateAsciiStream(int i, InputStream x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateBigDecimal(String label, BigDecimal x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateBigDecimal(int i, BigDecimal x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateBinaryStream(String label, InputStream x, int y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateBinaryStream(String label, InputStream x, long y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateBinaryStream(String label, InputStream x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateBinaryStream(int i, InputStream x, int y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateBinaryStream(int i, InputStream x, long y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateBinaryStream(int i, InputStream x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * Blob, Clob and NClob updates throw whether given an object or a stream or reader.
     */
    public void updateBlob(String label, InputStream x, long y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateBlob(String label, InputStream x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateBlob(String label, Blob x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateBlob(int i, InputStream x, long y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateBlob(int i, InputStream x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateBlob(int i, Blob x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * The scalar updates for boolean, byte, bytes, date, double, float, int, long and short throw
     * like the rest.
     */
    public void updateBoolean(String label, boolean x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateBoolean(int i, boolean x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateByte(String label, byte x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateByte(int i, byte x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateBytes(String label, byte[] x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateBytes(int i, byte[] x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateCharacterStream(String label, Reader x, int y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateCharacterStream(String label, Reader x, long y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateCharacterStream(String label, Reader x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateCharacterStream(int i, Reader x, int y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateCharacterStream(int i, Reader x, long y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateCharacterStream(int i, Reader x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateClob(String label, Reader x, long y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateClob(String label, Reader x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateClob(String label, Clob x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateClob(int i, Reader x, long y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateClob(int i, Reader x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateClob(int i, Clob x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateDate(String label, Date x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateDate(int i, Date x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateDouble(String label, double x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateDouble(int i, double x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateFloat(String label, float x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateFloat(int i, float x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateInt(String label, int x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateInt(int i, int x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateLong(String label, long x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateLong(int i, long x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateNCharacterStream(String label, Reader x, long y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateNCharacterStream(String label, Reader x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateNCharacterStream(int i, Reader x, long y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateNCharacterStream(int i, Reader x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateNClob(String label, Reader x, long y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateNClob(String label, Reader x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateNClob(String label, NClob x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateNClob(int i, Reader x, long y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateNClob(int i, Reader x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateNClob(int i, NClob x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateNString(String label, String x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateNString(int i, String x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * updateNull throws too; a NULL has to be written through a statement parameter.
     */
    public void updateNull(String label) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateNull(int i) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * Every updateObject form throws, including those with a scale or type argument.
     */
    public void updateObject(String label, Object x, int y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateObject(String label, Object x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateObject(int i, Object x, int y) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateObject(int i, Object x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateRef(String label, Ref x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateRef(int i, Ref x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * updateRow throws, and cancelRowUpdates and deleteRow throw likewise, so no pending row
     * changes ever exist.
     */
    public void updateRow() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateRowId(String label, RowId x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateRowId(int i, RowId x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateSQLXML(String label, SQLXML x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateSQLXML(int i, SQLXML x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateShort(String label, short x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateShort(int i, short x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateString(String label, String x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateString(int i, String x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateTime(String label, Time x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateTime(int i, Time x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void updateTimestamp(String label, Timestamp x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * updateTimestamp closes the update family; like all the others, it never reaches the cursor.
     */
    public void updateTimestamp(int i, Timestamp x) throws SQLException {
        throw new SQLException("Unsupported method");
    }
}
