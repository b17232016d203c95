/*
 * Keeps the select item count fixed when the result is built; SqlbaseResultSet uses it as the
 * upper bound of its column search.
 */
package jdbc.gupta.sqlbase;

/**
 * What a result holds beside its rows: the number of select items.
 */
public class SqlbaseResult {

    private int numberOfSelectItem;

    public SqlbaseResult(int numberOfSelectItem) {
        this.numberOfSelectItem = numberOfSelectItem;
    }

    public int getNumberOfSelectItem() {
        return numberOfSelectItem;
    }
}
