/*
 * Holds one select item's description as the cursor reads it from the server: type code, length,
 * header, label, precision and scale. All six are set once in the constructor and only read
 * afterwards.
 */
package jdbc.gupta.sqlbase;

/**
 * One select item as the server describes it. The external data type is one of the SQLBase codes
 * 1..21 that SqlbaseResultSetMetaData declares.
 */
public class SqlbaseColumnDescriptor {

    private int externalDataType;
    private int externalDataLength;
    private String columnHeader;
    /**
     * The label is what SqlbaseResultSet.findColumn compares, ignoring case, when a column is
     * looked up by name.
     */
    private String columnLabel;
    private int precision;
    private int scale;

    public SqlbaseColumnDescriptor(int externalDataType, int externalDataLength,
                                   String columnHeader, String columnLabel,
                                   int precision, int scale) {
        this.externalDataType = externalDataType;
        this.externalDataLength = externalDataLength;
        this.columnHeader = columnHeader;
        this.columnLabel = columnLabel;
        this.precision = precision;
        this.scale = scale;
    }

    public int getExternalDataType() {
        return externalDataType;
    }

    public int getExternalDataLength() {
        return externalDataLength;
    }

    public String getColumnHeader() {
        return columnHeader;
    }

    public String getColumnLabel() {
        return columnLabel;
    }

    public int getPrecision() {
        return precision;
    }

    public int getScale() {
        return scale;
    }
}
