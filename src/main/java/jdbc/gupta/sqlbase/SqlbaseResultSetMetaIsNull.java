/*
 * Holds one column's name and whether it accepts NULL, both fixed at construction and only read
 * afterwards through the two getters.
 */
package jdbc.gupta.sqlbase;

/**
 * One catalog row for isNullable: a column's name and whether it takes NULL.
 */
public class SqlbaseResultSetMetaIsNull {

    private String columnName;
    private boolean nullable;

    public SqlbaseResultSetMetaIsNull(String columnName, boolean nullable) {
        this.columnName = columnName;
        this.nullable = nullable;
    }

    public String getColumnName() {
        return columnName;
    }

    public boolean getNullable() {
        return nullable;
    }
}
