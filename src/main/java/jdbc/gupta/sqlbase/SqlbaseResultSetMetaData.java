package jdbc.gupta.sqlbase;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.StringTokenizer;
import java.util.Vector;

/*   <P> Class providing information about the types and properties of
  columns in a ResultSet.
  *
  * <P> Note: most methods require a column index parameter. Column indices
  * start at 1.
  *
  */
public class SqlbaseResultSetMetaData
    implements java.sql.ResultSetMetaData
{

    /////////////////////////////////////////////
    /////                                   /////
    ///// private members of the class      /////
    /////                                   /////
    /////////////////////////////////////////////

    private SqlbaseConnection     connection = null;
    /**
     * Column information comes from the cursor's column descriptors and the result's select count.
     * Only isNullable goes back to the database.
     */
    private SqlbaseResultSet      resultSet = null;
    private SqlbaseCursor         cursor = null;
    private SqlbaseResult         result = null;
    private short              funcval;
    private SqlbaseColumnDescriptor columnDesc = null;
    /**
     * Overwritten by every call that reads a qualified name. It carries nothing from one call to
     * the next.
     */
    private String             fqn = null;
    /**
     * Filled by isNullable from the catalog rows of its column's table, named in
     * vIsNullableTable, and filled again when a column of another table is asked for.
     */
    private Vector             vIsNullable = null;
    private String             vIsNullableTable = null;

    /////////////////////////////////////////////
    /////                                   /////
    ///// public static int values defined  /////
    ///// in the class.  we need no PUBLIC  /////
    ///// level access modifier.            /////
    /////                                   /////
    /////////////////////////////////////////////

    // Possible values for isNullable().
    static final int      columnNoNulls = 0;
    /**
     * These have the same values as the constants of java.sql.ResultSetMetaData, 0, 1 and 2, so
     * callers can compare against either.
     */
    static final int      columnNullable = 1;
    static final int      columnNullableUnknown = 2;

    /////////////////////////////////////
    // Gupta data type definition
    /////////////////////////////////////

    static final int   SQLEINT = 1;
    /**
     * Each code is an index into typeTXL. For example, SQLEDEC = 7 reads typeTXL[7], which is
     * Types.DECIMAL. The two lists must keep the same order.
     */
    static final int   SQLESMA = 2;
    static final int   SQLEFLO = 3;
    static final int   SQLECHR = 4;
    static final int   SQLEVAR = 5;
    static final int   SQLELON = 6;
    static final int   SQLEDEC = 7;
    static final int   SQLEDAT = 8;
    static final int   SQLETIM = 9;
    static final int   SQLETMS = 10;
    static final int   SQLEMON = 11;
    static final int   SQLEDOU = 12;
    static final int   SQLEGPH = 13;
    static final int   SQLEVGP = 14;
    static final int   SQLELGP = 15;
    static final int   SQLEBIN = 16;
    static final int   SQLEVBI = 17;
    static final int   SQLELBI = 18;
    static final int   SQLEBOO = 19;
    static final int   SQLELCH = 20;
    static final int   SQLELVR = 21;

    /////////////////////////////////////////////
    /////                                   /////
    ///// constructor                       /////
    /////                                   /////
    /////////////////////////////////////////////

    public SqlbaseResultSetMetaData(SqlbaseResultSet sqlbaseresultset,
                                    SqlbaseConnection sqlbaseconn,
                                    SqlbaseCursor sqlbasecursor,
                                    SqlbaseResult sqlbaseresultinfo)
    {

        connection = sqlbaseconn;
        resultSet = sqlbaseresultset;
        cursor = sqlbasecursor;
        result = sqlbaseresultinfo;

    }

    /////////////////////////////////////////////
    /////                                   /////
    ///// public methods                    /////
    /////                                   /////
    /////////////////////////////////////////////

    /*   <P> Whats the number of columns in the ResultSet.
      *
      * @return the number
      * @exception SQLException if a database access error occures.
      */
    public int getColumnCount()
        throws SQLException
    {

        // The count comes from the result's select items, not from the cursor's descriptors.
        return result.getNumberOfSelectItem();

    }

    /*   <P> Is the column automatically numbered and thus read only.
      *
      * @param column - the first column is 1, the second is 2.
      * @return true if is automatically numbered
      * @exception SQLException if a database access error occures.
      */
    public boolean isAutoIncrement(int column)
        throws SQLException
    {

        return false;

    }

    /*   <P> Does a column's case matter.
      *
      * @param column - the first column is 1, the second is 2.
      * @return true if is case sensitive
      * @exception SQLException if a database access error occures.
      */
    public boolean isCaseSensitive(int column)
        throws SQLException
    {

        return false;

    }

    /*   <P> Can the column be used in a WHERE clause.
      *
      * @param column - the first column is 1, the second is 2.
      * @return true if can be used in a where clause
      * @exception SQLException if a database access error occures.
      */
    public boolean isSearchable(int column)
        throws SQLException
    {

        return true;

    }

    /*   <P> Is the column a cash value.
      *
      * @param column - the first column is 1, the second is 2.
      * @return true if its a cash value
      * @exception SQLException if a database access error occures.
      */
    public boolean isCurrency(int column)
        throws SQLException
    {

        return false;

    }

    /*  <P> Indicates the nullability of values in the designated column.
      *
      * @param column - the first column is 1, the second is 2.
      * @return the nullability status of the given column; one of
      * columnNoNulls, columnNullable or columnNullableUnknown
      * @exception SQLException if a database access error occures.
      */
    public int isNullable(int column)
        throws SQLException
    {

        // fqn = schema.table.column
        fqn = cursor.getFullQualifiedColumnName(column);

        // A column without a schema.table.column name reports unknown nullability and no catalog
        // query is run.
        if (fqn.compareTo("") == 0)
            return columnNullableUnknown;

        StringBuffer schema = new StringBuffer();
        StringBuffer table  = new StringBuffer();
        StringBuffer columnName = new StringBuffer();

        schema.setLength(0);
        table.setLength(0);
        columnName.setLength(0);

        StringTokenizer st = new StringTokenizer(fqn, ".");
        int part = 0;
        boolean     bNulls = false;

        // A name with fewer than three dot-separated parts cannot be split into schema, table and
        // column.
        if (st.countTokens() < 3)
            throw new SQLException("not enough full qualifier tokens");

        while (st.hasMoreTokens()) {
            switch (++part) {
              case 1:
                schema.append(st.nextToken().trim());
                break;
              case 2:
                table.append(st.nextToken().trim());
                break;
              case 3:
                columnName.append(st.nextToken().trim());
                break;
              default:
                // a column name with dots in it keeps them
                columnName.append('.').append(st.nextToken().trim());
                break;
            }
        }

        if (vIsNullable == null || !(schema + "." + table).equals(vIsNullableTable)) {
            // quotes are doubled so the names stay literals
            String schemaLit = schema.toString().replace("'", "''");
            String tableLit = table.toString().replace("'", "''");
            StringBuffer nSql = new StringBuffer();
            nSql.setLength(0);
            nSql.append("SELECT ")
                .append("count(*) FROM SYSADM.SYSCOLUMNS WHERE ")
                .append("TBCREATOR = '").append(schemaLit).append("' ")
                .append("AND ")
                .append("TBNAME = '").append(tableLit).append("'");
            // A separate statement on the same connection runs the catalog queries. It is closed once
            // the cache is built or has failed, and the cursor that owns this metadata is left untouched.
            SqlbaseStatement statement = (SqlbaseStatement)connection.createStatement();
            try {
            // The count is used only as the initial capacity of the cache, so a wrong count
            // affects sizing, not contents.
            SqlbaseResultSet nResultSet = (SqlbaseResultSet)statement.executeQuery(nSql.toString());
            int columnCount = 0;
            if (nResultSet.next())
                columnCount = nResultSet.getInt(1);

            nSql.setLength(0);
            nSql.append("SELECT name,nulls FROM SYSADM.SYSCOLUMNS WHERE ")
                .append("TBCREATOR = '").append(schemaLit).append("' ")
                .append("AND ")
                .append("TBNAME = '").append(tableLit).append("'");
            nResultSet = (SqlbaseResultSet)statement.executeQuery(nSql.toString());

            vIsNullable = new Vector(columnCount);

            SqlbaseResultSetMetaIsNull srsmin = null;
            while (nResultSet.next()) {
                bNulls = false;
                // Catalog names are upper-cased, but the lookup below compares the trimmed column
                // token exactly. A name in another case matches nothing.
                String name = nResultSet.getString(1).toUpperCase();
                String nullable = nResultSet.getString(2).toUpperCase();
                // Only a nulls value starting with Y counts as nullable. Any other first letter
                // means not nullable.
                if (nullable.charAt(0) == 'Y')
                    bNulls = true;
                srsmin = new SqlbaseResultSetMetaIsNull(name, bNulls);
                vIsNullable.addElement(srsmin);
            }

            nResultSet.close();
            } finally {
                statement.close();
            }
            vIsNullableTable = schema + "." + table;

        }

        String name = columnName.toString();
        int size = vIsNullable.size();
        for (int i=0; i<size; i++) {
            SqlbaseResultSetMetaIsNull srsmin = (SqlbaseResultSetMetaIsNull)
                vIsNullable.elementAt(i);
            if (name.compareTo(srsmin.getColumnName()) == 0) {
                bNulls = srsmin.getNullable();
                break;
            }
        }

        // A column missing from the cache also ends with bNulls false and reports columnNoNulls.
        if (bNulls)
            return columnNullable;
        else
            return columnNoNulls;

    }

    /*   <P> Is the column a signed number.
      *
      * @param column - the first column is 1, the second is 2.
      * @return true is so
      * @exception SQLException if a database access error occures.
      */
    public boolean isSigned(int column)
        throws SQLException
    {

        // The listed cases cover every numeric type that typeTXL can produce.
        switch (getColumnType(column)) {

          case Types.DECIMAL:
          case Types.INTEGER:
          case Types.SMALLINT:
          case Types.FLOAT:
          case Types.DOUBLE:
            return true;
          default:
            return false;
        }

    }

    /*   <P> What is the column width.
      *
      * @param column - the first column is 1, the second is 2.
      * @return the width
      * @exception SQLException if a database access error occures.
      */
    public int getColumnDisplaySize(int column)
        throws SQLException
    {

        return cursor.getColumnDescriptor(column).getExternalDataLength();

    }

    /*   <P> What is the column's suggested title for use in printouts and
      * displays.
      *
      * @param column - the first column is 1, the second is 2.
      * @return the column lable
      * @exception SQLException if a database access error occures.
      */
    public String getColumnLabel(int column)
        throws SQLException
    {

        return cursor.getColumnDescriptor(column).getColumnLabel();

    }

    /*   <P> What's a column's name.
      *
      * @param column - the first column is 1, the second is 2.
      * @return the column name
      * @exception SQLException if a database access error occures.
      */
    public String getColumnName(int column)
        throws SQLException
    {

        return cursor.getColumnDescriptor(column).getColumnHeader();

    }

    /*   <P> What's a column's table's schema? Not supported.
      *
      * @param column - the first column is 1, the second is 2.
      * @exception SQLException always.
      */
    public String getSchemaName(int column)
        throws SQLException
    {

        throw new SQLException("not support!");

    }

    /*   <P> What's a column's number of decimal digits.
      *
      * @param column - the first column is 1, the second is 2.
      * @return precision
      * @exception SQLException if a database access error occures.
      */
    public int getPrecision(int column)
        throws SQLException
    {

        return cursor.getColumnDescriptor(column).getPrecision();

    }

    /*   <P> What is a column's number of digits to right of decimal point.
      *
      * @param column - the first column is 1, the second is 2.
      * @return scale
      * @exception SQLException if a database access error occures.
      */
    public int getScale(int column)
        throws SQLException
    {

        return cursor.getColumnDescriptor(column).getScale();

    }

    /*   <P> What's a column's table name.
      *
      * @param column - the first column is 1, the second is 2.
      * @return table name
      * @exception SQLException if a database access error occures.
      */
    public String getTableName(int column)
        throws SQLException
    {

        // fqn = schema.table.column
        fqn = cursor.getFullQualifiedColumnName(column);

        if ("".equals(fqn))
            throw new SQLException("table name not existed");

        StringTokenizer st = new StringTokenizer(fqn, ".");
        if (st.countTokens() < 3)
            throw new SQLException("invalid table name");
        // Layout is schema.table.column, so the second token is the table.
        st.nextToken();     // skip schema name
        return st.nextToken().trim();     // pick up table name

    }

    /*   <P> What's a column's table's catalog name.
      *
      * @param column - the first column is 1, the second is 2.
      * @return the first qualifier of the column
      * @exception SQLException if a database access error occures.
      */
    public String getCatalogName(int column)
        throws SQLException
    {

        // fqn = schema.table.column
        fqn = cursor.getFullQualifiedColumnName(column);

        if ("".equals(fqn))
            throw new SQLException("catalog name not existed");

        StringTokenizer st = new StringTokenizer(fqn, ".");
        if (st.countTokens() < 3)
            throw new SQLException("invalid catalog name");
        // The schema part is what this driver reports as the catalog.
        return st.nextToken().trim();     // pick up schema name

    }

    /////////////////////////
    // Gupta external data types mapped to java.sql.Types
    /////////////////////////
    static final int[] typeTXL = {
        Types.NULL,
        Types.INTEGER,
        Types.SMALLINT,
        Types.FLOAT,
        Types.CHAR,
        Types.VARCHAR,
        Types.LONGVARCHAR,
        Types.DECIMAL,
        Types.DATE,
        Types.TIME,
        Types.TIMESTAMP,
        Types.OTHER,
        Types.DOUBLE,
        Types.OTHER,     // GRAPHIC
        Types.OTHER,     // VARGRAPHIC
        Types.OTHER,     // LONG VARGRAPHIC
        Types.BINARY,
        Types.VARBINARY,
        Types.LONGVARBINARY,
        Types.BIT,
        Types.VARCHAR,
        Types.VARCHAR,
    };

    /*    <P> Whats the column's SQL type.
      *
      * @param column - the first column is 1, the second is 2, ...
      * @return the data source type
      * @exception SQLException if a database access error occures.
      */
    public int getColumnType(int column)
        throws SQLException
    {

        int    externalDataType = 0;

        try {
            externalDataType =
                cursor.getColumnDescriptor(column).getExternalDataType();
        }
        catch (SqlbaseException e) {
            throw new SQLException("getColumnType(): " + e.toString());
        }

        // A code above 21 falls outside the table and throws ArrayIndexOutOfBoundsException rather
        // than SQLException.
        return typeTXL[externalDataType];

    }

    /*    <P> Whats's the column's data source specific type name.
      *
      * @param column - the first column is 1, the second is 2, ...
      * @return the data source type name
      * @exception SQLException if a database access error occures.
      */
    public String getColumnTypeName(int column)
        throws SQLException
    {

        StringBuffer columnTypeName = new StringBuffer();
        columnTypeName.setLength(0);
        // The name reported is that of the mapped java.sql.Types value, not the native type name.
        // Graphic types and code 11 all report OTHER.
        switch (getColumnType(column)) {

          case Types.BIT:
            columnTypeName.append("BIT");
            break;

          case Types.TINYINT:
            columnTypeName.append("TINYINT");
            break;

          case Types.SMALLINT:
            columnTypeName.append("SMALLINT");
            break;

          case Types.INTEGER:
            columnTypeName.append("INTEGER");
            break;

          case Types.BIGINT:
            columnTypeName.append("BIGINT");
            break;

          case Types.FLOAT:
            columnTypeName.append("FLOAT");
            break;

          case Types.REAL:
            columnTypeName.append("REAL");
            break;

          case Types.DOUBLE:
            columnTypeName.append("DOUBLE");
            break;

          case Types.NUMERIC:
            columnTypeName.append("NUMERIC");
            break;

          case Types.DECIMAL:
            columnTypeName.append("DECIMAL");
            break;

          case Types.CHAR:
            columnTypeName.append("CHAR");
            break;

          case Types.VARCHAR:
            columnTypeName.append("VARCHAR");
            break;

          case Types.LONGVARCHAR:
            columnTypeName.append("LONGVARCHAR");
            break;

          case Types.DATE:
            columnTypeName.append("DATE");
            break;

          case Types.TIME:
            columnTypeName.append("TIME");
            break;

          case Types.TIMESTAMP:
            columnTypeName.append("TIMESTAMP");
            break;

          case Types.BINARY:
            columnTypeName.append("BINARY");
            break;

          case Types.VARBINARY:
            columnTypeName.append("VARBINARY");
            break;

          case Types.LONGVARBINARY:
            columnTypeName.append("LONGVARBINARY");
            break;

          case Types.NULL:
            columnTypeName.append("NULL");
            break;

          default:
            columnTypeName.append("OTHER");
            break;
        }

        return columnTypeName.toString();

    }

    /*    <P> Is the column definitely not writable.
      * @param column - the first column is 1, the second is 2, ...
      * @return true if so
      * @exception SQLException if a database access error occures.
      */
    public boolean isReadOnly(int column)
        throws SQLException
    {

        // Writability depends only on whether the column has a qualified name. isReadOnly and
        // isWritable always return opposite answers.
        fqn = cursor.getFullQualifiedColumnName(column);

        if (fqn.compareTo("") == 0)
            return true;

        return false;

    }

    /*    <P> Is it possible for a write on the column to succeed.
      * @param column - the first column is 1, the second is 2, ...
      * @return true if so
      * @exception SQLException if a database access error occures.
      */
    public boolean isWritable(int column)
        throws SQLException
    {

        fqn = cursor.getFullQualifiedColumnName(column);

        if (fqn.compareTo("") == 0)
            return false;

        return true;

    }

    /*    <P> Is it possible for a write on the column to succeed.
      * @param column - the first column is 1, the second is 2, ...
      * @return true if so
      * @exception SQLException if a database access error occures.
      */
    public boolean isDefinitelyWritable(int column)
        throws SQLException
    {

        // Answers the same as isWritable. No stronger check is made.
        return isWritable(column);

    }

    /**
     * Not supported.
     *
     * @param column    the column for which to return the value
     * @exception SQLException always
     */
    public String getColumnClassName(int column) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        throw new SQLException("Unsupported method");
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw new SQLException("Unsupported method");
    }
}
