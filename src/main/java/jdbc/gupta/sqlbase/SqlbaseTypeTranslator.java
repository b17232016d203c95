/*
 * Maps a Java value to a java.sql.Types code by testing its runtime class in a fixed order and
 * returning the first match. Numbers keep their width, strings and byte arrays map to
 * variable-length types, and an InputStream maps to a long character type.
 */
package jdbc.gupta.sqlbase;

import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

/**
 * Translates Java values to java.sql.Types, matching the casts in
 * SqlbasePreparedStatement.setObject.
 */
public class SqlbaseTypeTranslator {

    public static int getJDBCObjectType(Object x) {
        if (x instanceof Boolean)     return Types.BIT;
        if (x instanceof Byte)        return Types.TINYINT;
        if (x instanceof Short)       return Types.SMALLINT;
        if (x instanceof Integer)     return Types.INTEGER;
        if (x instanceof Long)        return Types.BIGINT;
        if (x instanceof Float)       return Types.REAL;
        if (x instanceof Double)      return Types.DOUBLE;
        if (x instanceof BigDecimal)  return Types.NUMERIC;
        if (x instanceof String)      return Types.VARCHAR;
        if (x instanceof byte[])      return Types.VARBINARY;
        if (x instanceof InputStream) return Types.LONGVARCHAR;
        if (x instanceof Date)        return Types.DATE;
        if (x instanceof Time)        return Types.TIME;
        if (x instanceof Timestamp)   return Types.TIMESTAMP;
        // Null and any unlisted class, such as a plain Object, fall through to Types.OTHER.
        return Types.OTHER;
    }
}
