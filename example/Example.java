/*
 * Runs the driver end to end against database EXAMPLE. One connection supplies a plain statement
 * for the CREATE TABLE and two prepared statements, one for the inserts and one for the query, so
 * all of them share its session. The insert statement is bound again and executed once per name.
 * The query's metadata is read once, before the loop, and gives both the header line and the
 * column count for each row. The connection sits in try-with-resources, so it is closed even when
 * a step throws.
 */
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A client of the driver: it connects through DriverManager, creates a table, inserts rows through
 * a prepared statement with binds, queries them back with a bind and prints them with each
 * column's name and type name.
 */
public class Example {

    public static void main(String[] args) throws SQLException {
        // DriverManager puts the user and password arguments into Properties as "user" and
        // "password", which are the keys SqlbaseDriver.connect reads.
        try (Connection connection = DriverManager.getConnection("jdbc:sqlbase:EXAMPLE", "SYSADM", "SYSADM")) {
            Statement statement = connection.createStatement();
            statement.executeUpdate("CREATE TABLE ITEM (ID INTEGER NOT NULL, NAME VARCHAR(20), "
                                    + "PRICE DECIMAL(8,2), ADDED DATE)");

            PreparedStatement insert = connection.prepareStatement("INSERT INTO ITEM VALUES (?, ?, ?, ?)");
            String[] names = {"bolt", "nut", "washer"};
            // Each pass overwrites all four binds before executeUpdate, so one prepared statement
            // serves every row without clearing anything.
            for (int i = 0; i < names.length; i++) {
                insert.setInt(1, i + 1);
                insert.setString(2, names[i]);
                // Price is 0.25 times the row number, so the rows get 0.25, 0.50 and 0.75.
                insert.setBigDecimal(3, new BigDecimal("0.25").multiply(BigDecimal.valueOf(i + 1)));
                insert.setDate(4, Date.valueOf("2026-12-0" + (i + 1)));
                System.out.println("inserted " + insert.executeUpdate() + " row: " + names[i]);
            }

            PreparedStatement query = connection.prepareStatement("SELECT * FROM ITEM WHERE PRICE >= ?");
            // With those prices, PRICE >= 0.50 matches nut and washer but not bolt.
            query.setBigDecimal(1, new BigDecimal("0.50"));
            ResultSet rows = query.executeQuery();
            ResultSetMetaData meta = rows.getMetaData();
            for (int column = 1; column <= meta.getColumnCount(); column++)
                System.out.print(meta.getColumnName(column) + " " + meta.getColumnTypeName(column) + "\t");
            System.out.println();
            while (rows.next()) {
                for (int column = 1; column <= meta.getColumnCount(); column++)
                    System.out.print(rows.getString(column) + "\t");
                System.out.println();
            }
        }
    }
}
