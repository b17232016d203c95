/*
 * Drives the driver end to end through DriverManager. Each test gets a fresh database holding
 * table T (ID, NAME), then checks connecting, binding and executing prepared and plain statements,
 * and the metadata of a two-table join. Values are read back with the getter matching their
 * setter, so a bind and its read must agree on type and on NULL. Error cases assert exact vendor
 * codes and message texts, so changing those texts in the driver breaks these tests.
 */
package jdbc.gupta.sqlbase;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;
import java.math.BigDecimal;
import java.sql.*;
import java.util.Calendar;
import java.util.Properties;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

// The jobs of ../shared/JOBS.md, as a client runs them through DriverManager.
class SqlbaseDriverTest {

    /**
     * Static, so it counts across tests; the prefix increment in connect names the first database
     * DRIVER1, then DRIVER2, so each test connects to a name no earlier test used.
     */
    private static int databases = 0;
    private Connection connection;

    @BeforeEach
    void connect() throws SQLException {
        connection = DriverManager.getConnection("jdbc:sqlbase:DRIVER" + ++databases, "SYSADM", "pw");
        connection.createStatement().executeUpdate("CREATE TABLE T (ID INT, NAME VARCHAR(20))");
    }

    /**
     * Binds both parameters and runs the insert, then returns the already executed statement so a
     * caller can rebind it and run it again.
     */
    private PreparedStatement insert(int id, String name) throws SQLException {
        PreparedStatement insert = connection.prepareStatement("INSERT INTO T VALUES (?, ?)");
        insert.setInt(1, id);
        insert.setString(2, name);
        insert.executeUpdate();
        return insert;
    }

    @Test
    void connectTakesOnlyItsUrlAndTheRightPassword() throws SQLException {
        assertFalse(connection.isClosed());
        SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection(
            "jdbc:sqlbase:DRIVER" + databases, "SYSADM", "wrong"));
        // Expects vendor code 28000 specifically, not merely any failure.
        assertEquals(28000, e.getErrorCode());
        Driver driver = DriverManager.getDriver("jdbc:sqlbase:X");
        // Per the JDBC Driver contract, a URL the driver does not accept yields null rather than
        // an exception.
        assertNull(driver.connect("jdbc:other:DRIVER", new Properties()));
    }

    @Test
    void prepareCompilesAtOnce() {
        // The misspelled keyword fails inside prepareStatement itself, before any execute.
        SQLException e = assertThrows(SQLException.class,
                                      () -> connection.prepareStatement("SELEC * FROM T"));
        assertEquals(42001, e.getErrorCode());
    }

    @Test
    void everySetterBindsAndExecuteUpdateCounts() throws SQLException {
        connection.createStatement().executeUpdate("CREATE TABLE ALL_TYPES (N INT, C2 BOOLEAN, "
            + "C3 TINYINT, C4 SMALLINT, C5 INT, C6 BIGINT, C7 REAL, C8 DOUBLE, C9 DECIMAL(8,2), "
            + "C10 VARCHAR(20), C11 VARBINARY(8), C12 DATE, C13 TIME, C14 TIMESTAMP, C15 CLOB, "
            + "C16 VARBINARY(8))");
        PreparedStatement insert = connection.prepareStatement(
            "INSERT INTO ALL_TYPES VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
        insert.setNull(1, Types.INTEGER);
        insert.setBoolean(2, true);
        insert.setByte(3, (byte) 3);
        insert.setShort(4, (short) 4);
        insert.setInt(5, 5);
        // 6L << 40 is 6597069766656, too large for an int, so this checks the full long width.
        insert.setLong(6, 6L << 40);
        insert.setFloat(7, 7.5f);
        insert.setDouble(8, 8.25);
        insert.setBigDecimal(9, new BigDecimal("9.99"));
        insert.setString(10, "ten");
        insert.setBytes(11, new byte[] {1, 1});
        insert.setDate(12, Date.valueOf("2026-12-12"));
        insert.setTime(13, Time.valueOf("13:13:13"));
        insert.setTimestamp(14, Timestamp.valueOf("2026-12-14 14:14:14"));
        // Only the first 7 of the 8 bytes are read, so the stored text is fifteen, one character
        // short of the stream.
        insert.setAsciiStream(15, new ByteArrayInputStream("fifteen!".getBytes()), 7);
        insert.setBinaryStream(16, new ByteArrayInputStream(new byte[] {1, 6}), 2);
        assertEquals(1, insert.executeUpdate());

        ResultSet rows = connection.createStatement().executeQuery("SELECT * FROM ALL_TYPES");
        assertTrue(rows.next());
        // A NULL integer reads as 0, so only wasNull tells it apart from a stored zero.
        assertEquals(0, rows.getInt("N"));
        assertTrue(rows.wasNull());
        assertTrue(rows.getBoolean(2));
        assertEquals(3, rows.getByte(3));
        assertEquals(4, rows.getShort(4));
        assertEquals(5, rows.getInt(5));
        assertEquals(6L << 40, rows.getLong(6));
        assertEquals(7.5f, rows.getFloat(7));
        assertEquals(8.25, rows.getDouble(8));
        assertEquals(new BigDecimal("9.99"), rows.getBigDecimal(9));
        assertEquals("ten", rows.getString(10));
        assertArrayEquals(new byte[] {1, 1}, rows.getBytes(11));
        assertEquals(Date.valueOf("2026-12-12"), rows.getDate(12));
        assertEquals(Time.valueOf("13:13:13"), rows.getTime(13));
        assertEquals(Timestamp.valueOf("2026-12-14 14:14:14"), rows.getTimestamp(14));
        assertEquals("fifteen", rows.getString(15));
        assertArrayEquals(new byte[] {1, 6}, rows.getBytes(16));
        assertFalse(rows.next());

        insert(1, "a");
        insert(2, "b");
        PreparedStatement update = connection.prepareStatement("UPDATE T SET NAME = ?");
        update.setString(1, "c");
        // No WHERE, so both rows inserted just above are counted, giving 2.
        assertEquals(2, update.executeUpdate());
        // The SELECT compiles, but executeUpdate rejects its result set with the exact message
        // asserted below.
        SQLException e = assertThrows(SQLException.class,
                                      () -> connection.prepareStatement("SELECT * FROM T").executeUpdate());
        assertEquals("Unexpected result set!", e.getMessage());
    }

    @Test
    void executeQueryReadsTheRowsOfItsBinds() throws SQLException {
        insert(1, "a");
        insert(2, null);
        PreparedStatement query = connection.prepareStatement("SELECT NAME FROM T WHERE ID = ?");
        query.setInt(1, 1);
        ResultSet rows = query.executeQuery();
        assertTrue(rows.next());
        assertEquals("a", rows.getString(1));
        assertFalse(rows.wasNull());
        assertFalse(rows.next());

        // Rebinding one parameter and running the same statement again selects row 2, whose NAME
        // was inserted as null.
        query.setInt(1, 2);
        rows = query.executeQuery();
        assertTrue(rows.next());
        assertNull(rows.getString("NAME"));
        assertTrue(rows.wasNull());

        query.clearParameters();
        assertThrows(SQLException.class, query::executeQuery);
        // A DELETE through executeQuery fails because it yields no result set.
        assertThrows(SQLException.class,
                     () -> connection.prepareStatement("DELETE FROM T").executeQuery());
    }

    @Test
    void executeTellsAQueryFromAnUpdate() throws SQLException {
        insert(1, "a");
        PreparedStatement query = connection.prepareStatement("SELECT * FROM T");
        assertTrue(query.execute());
        assertTrue(query.getResultSet().next());
        // -1 because the last execute produced a result set, not because nothing changed.
        assertEquals(-1, query.getUpdateCount());
        PreparedStatement delete = connection.prepareStatement("DELETE FROM T");
        assertFalse(delete.execute());
        // The one row inserted above is deleted, and in that case the result set is null.
        assertEquals(1, delete.getUpdateCount());
        assertNull(delete.getResultSet());
    }

    @Test
    void setObjectTakesTheTypeOfTheValueOrTheOneGiven() throws SQLException {
        connection.createStatement().executeUpdate("CREATE TABLE D (N INT, V DECIMAL(8,2), F DOUBLE)");
        PreparedStatement insert = connection.prepareStatement("INSERT INTO D VALUES (?, ?, ?)");
        // With no type given, the Integer value decides the SQL type.
        insert.setObject(1, 1);
        insert.setObject(2, new BigDecimal("12.50"));
        // The trailing 1 is a scale, yet 1.25 reads back unchanged from the DOUBLE column.
        insert.setObject(3, 1.25, Types.DOUBLE, 1);
        insert.executeUpdate();
        // Parameter 3 is not rebound, so the second row reuses 1.25 from the first, and the loop
        // below expects it in both rows.
        insert.setObject(1, 2, Types.INTEGER);
        insert.setObject(2, new BigDecimal("12.50"), Types.NUMERIC);
        insert.executeUpdate();
        ResultSet rows = connection.createStatement().executeQuery("SELECT * FROM D ORDER BY N");
        for (int n = 1; n <= 2; n++) {
            assertTrue(rows.next());
            assertEquals(n, rows.getInt(1));
            // Read as a string, the DECIMAL(8,2) value keeps both decimals: 12.50, not 12.5.
            assertEquals("12.50", rows.getString(2));
            assertEquals(1.25, rows.getDouble(3));
        }
        // A plain Object matches none of the listed Java types and is refused with this exact
        // message.
        SQLException e = assertThrows(SQLException.class, () -> insert.setObject(1, new Object()));
        assertEquals("unsupported SQL type!", e.getMessage());
        assertThrows(SQLException.class, () -> insert.setObject(1, 1, Types.ARRAY));
        connection.createStatement().executeUpdate("CREATE TABLE L (C CLOB)");
        PreparedStatement clob = connection.prepareStatement("INSERT INTO L VALUES (?)");
        // The two streams give ab then cd; getting abcd back shows the bind reads on to the end,
        // past the first stream.
        clob.setObject(1, new SequenceInputStream(new ByteArrayInputStream("ab".getBytes()),
                                                  new ByteArrayInputStream("cd".getBytes())), Types.LONGVARCHAR);
        clob.executeUpdate();
        ResultSet stored = connection.createStatement().executeQuery("SELECT C FROM L");
        assertTrue(stored.next());
        assertEquals("abcd", stored.getString(1));
    }

    @Test
    void unsupportedMethodsSaySo() throws SQLException {
        PreparedStatement p = connection.prepareStatement("SELECT * FROM T WHERE NAME = ?");
        Calendar cal = Calendar.getInstance();
        // Arguments are null or zero because only the thrown exception is checked; every call in
        // the list must throw.
        for (Executable call : new Executable[] {
                 () -> p.setUnicodeStream(1, null, 0), p::addBatch, () -> p.setCharacterStream(1, null, 0),
                 () -> p.setRef(1, null), () -> p.setBlob(1, (Blob) null), () -> p.setClob(1, (Clob) null),
                 () -> p.setArray(1, null), p::getMetaData, () -> p.setDate(1, null, cal),
                 () -> p.setTime(1, null, cal), () -> p.setTimestamp(1, null, cal),
                 () -> p.setNull(1, Types.VARCHAR, "VARCHAR"), () -> p.setURL(1, null)})
            assertThrows(SQLException.class, call);
    }

    @Test
    void aPlainStatementRunsSql() throws SQLException {
        Statement statement = connection.createStatement();
        // One Statement is reused for every call below, each with new SQL.
        assertEquals(1, statement.executeUpdate("INSERT INTO T VALUES (1, 'a')"));
        ResultSet rows = statement.executeQuery("SELECT NAME FROM T");
        assertTrue(rows.next());
        assertEquals("a", rows.getString(1));
        assertTrue(statement.execute("SELECT * FROM T"));
        assertFalse(statement.execute("DELETE FROM T"));
        // The DELETE removes the single row inserted above, so the count is 1.
        assertEquals(1, statement.getUpdateCount());
        // T is already empty here, yet this DELETE still throws, because it returns no result set.
        assertThrows(SQLException.class, () -> statement.executeQuery("DELETE FROM T"));
        assertThrows(SQLException.class, () -> statement.executeUpdate("SELECT * FROM T"));
    }

    private ResultSetMetaData join() throws SQLException {
        Statement statement = connection.createStatement();
        // No rows are inserted, so every metadata check below runs against empty tables.
        statement.executeUpdate("CREATE TABLE A (ID INT NOT NULL, NAME VARCHAR(20), PRICE DECIMAL(8,2), "
                                + "D DATE, TI TIME, TS TIMESTAMP, DBL DOUBLE, SM SMALLINT, C CHAR(3))");
        statement.executeUpdate("CREATE TABLE B (AID INT, FLAG BOOLEAN NOT NULL, BIN VARBINARY(8))");
        // Twelve columns: eleven from A and B plus the expression A.ID + 1, which has no source
        // table. NAME is relabelled TITLE.
        return statement.executeQuery("SELECT A.ID, A.NAME AS TITLE, A.PRICE, A.D, A.TI, A.TS, A.DBL, "
            + "A.SM, A.C, B.FLAG, B.BIN, A.ID + 1 FROM A JOIN B ON A.ID = B.AID").getMetaData();
    }

    @Test
    void metaDataDescribesTheColumns() throws SQLException {
        ResultSetMetaData meta = join();
        assertEquals(12, meta.getColumnCount());
        StringBuilder typeNames = new StringBuilder();
        for (int column = 1; column <= 12; column++)
            typeNames.append(meta.getColumnTypeName(column)).append(' ');
        // FLAG, declared BOOLEAN, is reported as BIT, and the expression column as INTEGER.
        assertEquals("INTEGER VARCHAR DECIMAL DATE TIME TIMESTAMP DOUBLE SMALLINT CHAR BIT VARBINARY "
                     + "INTEGER ", typeNames.toString());
        assertEquals(Types.DECIMAL, meta.getColumnType(3));
        assertEquals("NAME", meta.getColumnName(2));
        assertEquals("TITLE", meta.getColumnLabel(2));
        // 20, 8 and 2 come straight from VARCHAR(20) and DECIMAL(8,2).
        assertEquals(20, meta.getColumnDisplaySize(2));
        assertEquals(8, meta.getPrecision(3));
        assertEquals(2, meta.getScale(3));
        // Signed holds for the DECIMAL column and not for the VARCHAR one.
        assertTrue(meta.isSigned(3));
        assertFalse(meta.isSigned(2));
    }

    @Test
    void isNullableReadsEachColumnsTableInTheCatalog() throws SQLException {
        ResultSetMetaData meta = join();
        // Column 1 is A.ID and column 10 is B.FLAG, both declared NOT NULL, each looked up in its
        // own table.
        assertEquals(ResultSetMetaData.columnNoNulls, meta.isNullable(1));
        assertEquals(ResultSetMetaData.columnNullable, meta.isNullable(2));
        assertEquals(ResultSetMetaData.columnNoNulls, meta.isNullable(10));
        assertEquals(ResultSetMetaData.columnNullable, meta.isNullable(11));
        // The expression A.ID + 1 has no table column to look up, so its nullability is unknown.
        assertEquals(ResultSetMetaData.columnNullableUnknown, meta.isNullable(12));
        connection.createStatement().executeUpdate("ALTER TABLE T ADD \"X.Y\" INT");
        // A quoted name containing a dot must still be found as one column of T, not split at the
        // dot.
        ResultSetMetaData dotted = connection.createStatement().executeQuery("SELECT \"X.Y\" FROM T").getMetaData();
        assertEquals(ResultSetMetaData.columnNullable, dotted.isNullable(1));
    }

    @Test
    void namesAndWritabilityComeFromTheQualifiedName() throws SQLException {
        ResultSetMetaData meta = join();
        assertEquals("A", meta.getTableName(1));
        assertEquals("B", meta.getTableName(11));
        assertEquals("PUBLIC", meta.getCatalogName(11));
        assertTrue(meta.isWritable(1) && meta.isDefinitelyWritable(1) && !meta.isReadOnly(1));
        // The expression column is read-only, and asking for its table or catalog name throws
        // below.
        assertTrue(meta.isReadOnly(12) && !meta.isWritable(12));
        // getSchemaName and getColumnClassName throw even for an ordinary column.
        for (Executable call : new Executable[] {() -> meta.getTableName(12), () -> meta.getCatalogName(12),
                                                 () -> meta.getSchemaName(1), () -> meta.getColumnClassName(1)})
            assertThrows(SQLException.class, call);
    }
}
