/*
 * Runs one SQL statement with positional parameters through a cursor inherited from
 * SqlbaseStatement. The four-argument constructor compiles the SQL on that cursor once, and each
 * setter then binds one value at a 1-based index on the same cursor. The execute methods run the
 * compiled statement through executeCompiled. Most binds store the cursor's return code in the
 * shared funcret field, and any positive code becomes an SQLException. Calls must go in order:
 * construct (compile), bind, execute; clearParameters drops all binds so the statement can be
 * bound and run again.
 */
package jdbc.gupta.sqlbase;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;

public class SqlbasePreparedStatement
    extends SqlbaseStatement
    implements PreparedStatement
{

    // sql query without having been substituted with current variable values
    private StringBuffer sqlquery;

    private SqlbaseBindVarParser bindParser = null;

    /**
     * Stores only the parser; sqlquery stays null and no compile is done here, unlike the
     * constructor that takes SQL.
     */
    public SqlbasePreparedStatement(SqlbaseConnection connection,
                                    SqlbaseSession session,
                                    SqlbaseBindVarParser bindParser)
        throws SQLException
    {
        // Must come first; the superclass sets up the cursor that the compile step below uses.
        super(connection, session);

        this.bindParser = bindParser;

    }

    public SqlbasePreparedStatement(SqlbaseConnection connection,
                                    SqlbaseSession session,
                                    String sql,
                                    SqlbaseBindVarParser bindParser)
        throws SQLException
    {
        super(connection, session);

        /////////////////
        // preparation
        /////////////////

        sqlquery = new StringBuffer(sql);
        this.bindParser = bindParser;

        /////////////////
        // compile
        /////////////////

        try {
            // A compile failure can come back as a thrown SqlbaseException or as a positive return
            // code, so both cases are checked below.
            funcret = cursor.compile(sqlquery.toString());
        }
        catch (SqlbaseException e) {
            // The cause is wrapped with the constructor's name as a prefix, so callers only ever
            // see SQLException.
            throw new SQLException("SqlbasePreparedStatement(): " +
                                   e.toString());
        }

        // Only a code above zero counts as an error; zero or a negative value lets construction
        // finish.
        if (funcret > 0) {
            // SQLException(funcret) here is a method call, not a constructor, that builds the
            // exception from the cursor's numeric code.
            throw SQLException(funcret);
        }

    }


    ///////////////////////////////////////
    ///                                 ///
    ///     executions of query         ///
    ///                                 ///
    ///////////////////////////////////////

    public ResultSet executeQuery() throws SQLException {

        // A true return means the run produced a result set, which is then held in the inherited
        // result field.
        if (executeCompiled())
            return result;
        else
            throw new SQLException("executeQuery(): No result set!");

    }

    public int executeUpdate()
        throws SQLException
    {


        // A statement that yields rows is rejected here. Otherwise the affected-row count is read
        // from the cursor, cached in updateCnt and returned.
        if (executeCompiled())
            throw new SQLException("Unexpected result set!");
        else {
            updateCnt = cursor.getNumberOfRowAffectedByLastExecute();
            return updateCnt;
        }

    }

    public boolean execute() throws SQLException {

        // Returns executeCompiled's flag unchanged: true means a result set is available in
        // result.
        return executeCompiled();

    }

    ///////////////////////////////////////
    ///                                 ///
    ///   bind variable set operations  ///
    ///                                 ///
    ///////////////////////////////////////

    //
    // A null value.
    //
    public void setNull(int index, int t) throws SQLException {
        // An empty string is bound at the index first, and the cursor then marks that bind as
        // null. The SQL type t plays no part.
        setString(index, "");
        cursor.bindWithNull(index);
    }

    //
    // A boolean value.
    //
    public void setBoolean(int index, boolean x) throws SQLException {
        // Booleans go to the database as the strings "1" and "0", so true binds "1".
        setString(index, (x) ? "1" : "0");
    }

    //
    // A byte value.
    //
    public void setByte(int index, byte x) throws SQLException {

        try {
            // Failure shows only as a thrown SqlbaseException, because the cursor's return value
            // is not read.
            cursor.bindByte(index, x);
        } catch (SqlbaseException e) {
            throw new SQLException(e.toString());
        }

    }

    //
    // A short value
    //
    public void setShort(int index, short x) throws SQLException {

        try {
            // Each bind overwrites the shared funcret, so it holds only the code of the latest
            // call.
            funcret = cursor.bindShort(index, x);
        } catch (SqlbaseException e) {
            throw new SQLException("setShort(): " + e.toString());
        }

        if (funcret > 0) {
            throw SQLException(funcret);
        }

    }

    //
    // An int value.
    //
    public void setInt(int index, int x) throws SQLException {

        try {
            funcret = cursor.bindInt(index, x);
        } catch (SqlbaseException e) {
            throw new SQLException("setInt(): " + e.toString());
        }

        if (funcret > 0) {
            throw SQLException(funcret);
        }

    }

    //
    // A long value.
    //
    public void setLong(int index, long x) throws SQLException {

        try {
            funcret = cursor.bindLong(index, x);
        } catch (SqlbaseException e) {
            throw new SQLException("setLong(): " + e.toString());
        }

        if (funcret > 0) {
            throw SQLException(funcret);
        }

    }

    //
    // A float value.
    //
    public void setFloat(int index, float x) throws SQLException {

        try {
            funcret = cursor.bindFloat(index, x);
        } catch (SqlbaseException e) {
            throw new SQLException("setFloat(): " + e.toString());
        }

        if (funcret > 0) {
            throw SQLException(funcret);
        }

    }

    //
    // A double value.
    //
    public void setDouble(int index, double x) throws SQLException {

        try {
            funcret = cursor.bindDouble(index, x);
        } catch (SqlbaseException e) {
            throw new SQLException("setDouble(): " + e.toString());
        }

        if (funcret > 0) {
            throw SQLException(funcret);
        }

    }

    //
    // A BigDecimal value.
    //
    public void setBigDecimal(int index, BigDecimal x) throws SQLException {

        try {
            funcret = cursor.bindBigDecimal(index, x);
        } catch (SqlbaseException e) {
            throw new SQLException("setBigDecimal(): " + e.toString());
        }

        if (funcret > 0) {
            throw SQLException(funcret);
        }

    }

    //
    // A String value.
    //
    public void setString(int index, String x) throws SQLException {

        try {
            funcret = cursor.bindString(index, x);
        } catch (SqlbaseException e) {
            throw new SQLException("setString(): " + e.toString());
        }

        if (funcret > 0) {
            throw SQLException(funcret);
        }

    }

    // A byte array value.
    //
    public void setBytes(int index, byte[] x) throws SQLException {

        try {
            // The array is wrapped as a stream whose length is the array length, so 4 bytes bind
            // with length 4. A null array throws NullPointerException before any bind.
            funcret = cursor.bindLongVarChar(index,
                                             new ByteArrayInputStream(x),
                                             x.length);
        } catch (SqlbaseException e) {
            throw new SQLException(e.toString());
        }

        if (funcret > 0) {
            throw SQLException(funcret);
        }

    }

    // A Date value.
    //
    public void setDate(int index, Date x) throws SQLException {

        try {
            // As with setByte, only a thrown exception signals failure; no return code is checked.
            cursor.bindDate(index, x);
        } catch (SqlbaseException e) {
            throw new SQLException(e.toString());
        }

    }

    //
    // A Time value.
    //
    public void setTime(int index, Time x) throws SQLException {

        try {
            cursor.bindTime(index, x);
        } catch (SqlbaseException e) {
            throw new SQLException(e.toString());
        }

    }

    //
    // A Timestamp value.
    //
    public void setTimestamp(int index, Timestamp x)
        throws SQLException
    {

        try {
            cursor.bindTimestamp(index, x);
        } catch (SqlbaseException e) {
            throw new SQLException(e.toString());
        }

    }

    //
    // A stream of ASCII data; it is bound the same way as a binary stream.
    //
    public void setAsciiStream(int index, InputStream x, int len)
        throws SQLException
    {
        // ASCII data takes the binary path, so it ends up in bindLongVarChar with the caller's
        // length.
        setBinaryStream(index, x, len);
    }

    //
    // Unicode streams are not supported.
    //
    public void setUnicodeStream(int index, InputStream x, int len)
        throws SQLException
    {
        throw new SQLException("feature not supported!");
    }

    //
    // A stream of uninterpreted bytes that will be passed through to the
    // database.
    //
    public void setBinaryStream(int index, InputStream x, int len)
        throws SQLException
    {

        try {
            // len is passed to the cursor as given; it is not checked against the bytes the stream
            // actually holds.
            funcret = cursor.bindLongVarChar(index, x, len);
        } catch (SqlbaseException e) {
            throw new SQLException(e.toString());
        }

        if (funcret > 0) {
            throw SQLException(funcret);
        }

    }

    //
    // Clear all parameters.
    //
    public void clearParameters()
        throws SQLException
    {
        // Every bind on the cursor is removed, including values set with setNull.
        cursor.removeAllBinds();
    }

    /**
     * Casts x to the wrapper class that matches targetSqlType and calls the typed setter. Only
     * REAL, DOUBLE and NUMERIC use scale. A value of the wrong class throws ClassCastException
     * rather than SQLException. Types.FLOAT and Types.DECIMAL have no case, so they reach the
     * default branch and fail.
     */
    public void setObject(int index, Object x, int targetSqlType, int scale)
        throws SQLException
    {

        int        length;

        try {

            switch (targetSqlType) {

              case Types.BIT:
                // Unboxing a null x throws NullPointerException; use setNull to bind a null.
                setBoolean(index, ((Boolean)x).booleanValue());
                break;

              case Types.TINYINT:
                setByte(index, ((Byte)x).byteValue());
                break;

              case Types.SMALLINT:
                setShort(index, ((Short)x).shortValue());
                break;

              case Types.INTEGER:
                setInt(index, ((Integer)x).intValue());
                break;

              case Types.BIGINT:
                setLong(index, ((Long)x).longValue());
                break;

              case Types.REAL:
                // REAL values are treated as Types.FLOAT by the scale helper, then bound as float.
                setScale(x, scale, Types.FLOAT);
                setFloat(index, ((Float)x).floatValue());
                break;

              case Types.DOUBLE:
                setScale(x, scale, Types.DOUBLE);
                setDouble(index, ((Double)x).doubleValue());
                break;

              case Types.NUMERIC:
                setScale(x, scale, Types.NUMERIC);
                setBigDecimal(index, (BigDecimal)x);
                break;

              case Types.CHAR:
              case Types.VARCHAR:
                setString(index, (String)x);
                break;

              case Types.VARBINARY:
              case Types.LONGVARBINARY:
                setBytes(index, (byte[])x);
                break;

              case Types.LONGVARCHAR:
                try {
                    // The whole stream is read first, as available() counts only the bytes
                    // readable without blocking.
                    byte[] data = ((InputStream)x).readAllBytes();
                    // x is replaced with an in-memory copy so the length passed on matches the
                    // data. A 5-byte stream binds with length 5 and then goes through
                    // setAsciiStream to bindLongVarChar.
                    x = new ByteArrayInputStream(data);
                    length = data.length;
                }
                catch (IOException ioe) {
                    throw new SQLException(ioe.toString());
                }
                setAsciiStream(index, (InputStream)x, length);
                break;

              case Types.DATE:
                setDate(index, (Date)x);
                break;

              case Types.TIME:
                setTime(index, (Time)x);
                break;

              case Types.TIMESTAMP:
                setTimestamp(index, (Timestamp)x);
                break;

              default:
                throw new SQLException("unsupported SQL type!");
            }

        }
        catch (SqlbaseException e) {
            throw new SQLException(e.toString());
        }

    }

    public void setObject(int index, Object x, int targetSqlType)
        throws SQLException
    {
        // Scale 0 is the default, and it only affects the REAL, DOUBLE and NUMERIC cases.
        setObject(index, x, targetSqlType, 0);
    }

    public void setObject(int index, Object x)
        throws SQLException
    {
        // The target type comes from SqlbaseTypeTranslator and goes through the same switch, so a
        // type it returns that has no case there fails with "unsupported SQL type!".
        setObject(index, x, SqlbaseTypeTranslator.getJDBCObjectType(x));
    }

    //
    // Not supported.
    //
    public void addBatch()
        throws SQLException
    {
        // Batch execution is rejected; each execution has to be run separately.
        throw new SQLException("Unsupported method");
    }

    //
    // Not supported.
    //
    public void setCharacterStream(int parameterIndex, Reader reader,
                                   int length)
        throws SQLException
    {
        throw new SQLException("Unsupported method");
    }

    //
    // Not supported.
    //
    public void setRef(int i, Ref x)
        throws SQLException
    {
        throw new SQLException("Unsupported method");
    }

    public void setBlob(int i, Blob x)
        throws SQLException
    {
        throw new SQLException("Unsupported method");
    }

    public void setClob(int i, Clob x)
        throws SQLException
    {
        throw new SQLException("Unsupported method");
    }

    public void setArray(int i, Array x)
        throws SQLException
    {
        throw new SQLException("Unsupported method");
    }

    //
    // Result set metadata is not available for prepared statements.
    //
    public ResultSetMetaData getMetaData()
        throws SQLException
    {
        // Column information becomes available only after execution, through the result set that
        // executeQuery returns.
        throw new SQLException("Unsupported method");
    }

    // Computes the value at the given scale; the result is discarded.
    private void setScale(Object value, int scale, int sqlType) {

        BigDecimal  bigDec;
        Float       floatValue;
        Double      doubleValue;
        String      newValueStr;

        switch(sqlType) {
          case Types.NUMERIC:
            // Digits past scale are cut, so 1.25 at scale 1 becomes 1.2, and 1.2 at scale 2 becomes
            // 1.20.
            bigDec = ((BigDecimal)value).setScale(scale, RoundingMode.DOWN);
            break;
          case Types.FLOAT:
            // Float.toString gives the text the helper trims. For 3.14159f and scale 2 the helper
            // returns "3.14", and the method only checks that result against null.
            newValueStr = ((Float)value).toString();
            if (setScale(newValueStr, scale) != null) {
                floatValue = new Float(newValueStr);
            }
            break;
          case Types.DOUBLE:
            // Same path as the float case, using Double's text form.
            newValueStr = ((Double)value).toString();
            if  (setScale(newValueStr, scale) != null) {
                doubleValue = new Double(newValueStr);
            }
            break;
          default:
            break;
        }

    }

    // Cuts the fraction digits of value down to scale; null if nothing to cut.
    private String setScale(String value, int scale) {

        int         i;
        // Without a '.' there are no fraction digits to cut, so null comes back at once.
        int         index = value.indexOf('.');
        StringBuffer rtnValueBuf = new StringBuffer();

        if (index == -1)
            return null;

        rtnValueBuf.setLength(0);

        // i counts the digits after the point. For "3.14159" the point is at index 1, so i = 7 - 2
        // = 5.
        i = value.length() - (index + 1);
        // Only text with more fraction digits than scale is cut. For "3.1" at scale 2, i = 1, so
        // the buffer stays empty and null is returned.
        if (i > scale)
            rtnValueBuf.append(value)
                       .setLength(rtnValueBuf.length() -
                                  (i - scale));

        if (rtnValueBuf.length() == 0)
            return null;

        return rtnValueBuf.toString();

    }

    public void setDate(int parameterIndex,
                        Date x,
                        Calendar cal)
        throws SQLException
    {
        // The Calendar forms of the date, time and timestamp setters are rejected. The forms
        // without a Calendar above do the binding.
        throw new SQLException("Unsupported method");
    }

    public void setTime(int parameterIndex,
                        Time x,
                        Calendar cal)
        throws SQLException
    {
        throw new SQLException("Unsupported method");
    }

    public void setTimestamp(int parameterIndex,
                             Timestamp x,
                             Calendar cal)
        throws SQLException
    {
        throw new SQLException("Unsupported method");
    }

    public void setNull(int paramIndex, int sqlType, String typeName)
        throws SQLException
    {
        // Only the two-argument setNull binds a null; this form with a type name is rejected.
        throw new SQLException("Unsupported method");
    }

    public void setURL(int parameterIndex,
                       java.net.URL x)
        throws SQLException
    {
        throw new SQLException("Unsupported method");
    }

    public ParameterMetaData getParameterMetaData() throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * The long-length and no-length stream forms are rejected. Only the int-length setAsciiStream
     * and setBinaryStream bind data.
     */
    public void setAsciiStream(int i, InputStream x, long length) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setAsciiStream(int i, InputStream x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setBinaryStream(int i, InputStream x, long length) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setBinaryStream(int i, InputStream x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * Blob, Clob and NClob in every form are rejected; binary data can go through setBytes or the
     * int-length setBinaryStream.
     */
    public void setBlob(int i, InputStream x, long length) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setBlob(int i, InputStream x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setCharacterStream(int i, Reader x, long length) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * Character streams in any form are rejected; text can be bound with setString.
     */
    public void setCharacterStream(int i, Reader x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setClob(int i, Reader x, long length) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setClob(int i, Reader x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setNCharacterStream(int i, Reader x, long length) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setNCharacterStream(int i, Reader x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setNClob(int i, Reader x, long length) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setNClob(int i, Reader x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setNClob(int i, NClob x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    /**
     * National-character strings are rejected; setString is the supported way to bind text.
     */
    public void setNString(int i, String x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setRowId(int i, RowId x) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public void setSQLXML(int i, SQLXML x) throws SQLException {
        throw new SQLException("Unsupported method");
    }
}
