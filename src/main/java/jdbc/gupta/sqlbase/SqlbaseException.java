/*
 * Carries errors raised inside the driver, such as a failed stream read while binding, as a
 * SQLException that holds only a reason text.
 */
package jdbc.gupta.sqlbase;

import java.sql.SQLException;

/**
 * A failure of the driver itself, beside the return codes that the server answers with.
 */
public class SqlbaseException extends SQLException {

    public SqlbaseException(String reason) {
        super(reason);
    }
}
