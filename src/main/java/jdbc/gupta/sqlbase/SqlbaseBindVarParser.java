package jdbc.gupta.sqlbase;

/**
 * Handed to each prepared statement by its connection; the statement only keeps it.
 */
public class SqlbaseBindVarParser {
}
