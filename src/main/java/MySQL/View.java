/*
 * Runs one SQL query over a JDBC connection and keeps the result in memory: a list of headers, a
 * list of row lists, counts of columns, rows and source tables, and the load time. The query
 * constructor fills the view at once by calling loadData. The boolean-only constructor leaves
 * everything empty until loadData is called. When the row-index flag is set, a "Row Index" header
 * and a zero-padded counter string come first in the header list and in every record. A
 * SQLException is rethrown as a plain Exception whose message is also kept in SQLStatus.
 */
package MySQL;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.DecimalFormat;
import java.util.ArrayList;

import o.util.Chrono;

public class View {
    /**
     * Holds the text given to the query constructor, or an empty string for the boolean-only one;
     * loadData runs its own argument and leaves this field as it is.
     */
    private String query;
    /**
     * Empty until loadData catches a SQLException. It then holds the message, SQL state and vendor
     * error code on one line, with newlines in the message turned into spaces.
     */
    private String SQLStatus;
    /**
     * Holds distinct table names in the order first seen, as the driver reports them for each
     * column. It stays empty when the query returns no rows, because names are gathered only while
     * rows are read.
     */
    private ArrayList<String> sourceTables;
    private ArrayList<String> columnNames;
    private ArrayList<ArrayList<Object>> data;
    /**
     * Counts only the query's own columns, so with a row index columnNames holds one more entry.
     * For example, three selected columns give nbColumns 3 and four headers.
     */
    private long nbColumns;
    private long nbRows;
    private long nbSourceTables;
    /**
     * Set only when loadData finishes without error; otherwise it keeps the default 0.
     */
    private long loadingDuration;
    private boolean hasRowIndex;
    private DecimalFormat indexFormat = new DecimalFormat();

    /**
     * Builds an empty view: no query is run, every count is zero and the lists are empty, ready
     * for a later loadData call.
     */
    public View(boolean hasIndex) {
        this.query = "";
        this.hasRowIndex = hasIndex;
        this.SQLStatus = "";

        this.sourceTables = new ArrayList<>();
        this.columnNames = new ArrayList<>();
        this.data = new ArrayList<>();

        this.nbColumns = 0;
        this.nbRows = 0;
        this.nbSourceTables = 0;

        // The 1-based row number is written with at least seven digits and no grouping separators:
        // row 1 becomes "0000001" and row 12345678 stays "12345678".
        indexFormat.setMinimumIntegerDigits(7);
        indexFormat.setGroupingUsed(false);
    }

    /**
     * Runs the query right away. Any exception from loadData propagates, so no View is returned
     * when the query fails.
     */
    public View(Connection cn, String query, boolean hasIndex) throws Exception {
        this.query = query;
        this.hasRowIndex = hasIndex;
        this.SQLStatus = "";

        this.sourceTables = new ArrayList<>();
        this.columnNames = new ArrayList<>();
        this.data = new ArrayList<>();

        this.nbColumns = 0;
        this.nbRows = 0;
        this.nbSourceTables = 0;

        indexFormat.setMinimumIntegerDigits(7);
        indexFormat.setGroupingUsed(false);

        loadData(cn, query);
    }

    public String getQuery() { return query; }
    public boolean hasRowIndex() { return hasRowIndex; }
    public String getSQLStatus() { return SQLStatus; }
    public ArrayList<String> getSourceTables() { return sourceTables; }
    public ArrayList<String> getColumnNames() { return columnNames; }
    public ArrayList<ArrayList<Object>> getData() { return data; }
    public long getColumnCount() { return nbColumns; }
    public long getRowCount() { return nbRows; }
    public long getSourceTableCount() { return nbSourceTables; }
    public long getLoadingDuration() { return loadingDuration; }

    // Runs the query and stores column names and rows, reading each value
    // according to its JDBC column type.
    public void loadData(Connection cn, String query) throws Exception {
        int i;
        int k;
        // Declared outside the try so that finally can close it; it stays null if createStatement
        // throws, and then nothing is closed.
        Statement st = null;

        try {
            Chrono chrono = new Chrono();
            chrono.start();

            st = cn.createStatement();
            ResultSet rs = st.executeQuery(query);

            ResultSetMetaData rsmd = rs.getMetaData();
            nbColumns = rsmd.getColumnCount();

            // result set metadata to lists
            if (hasRowIndex) columnNames.add("Row Index");
            // JDBC column indexes start at 1, so the loop runs from 1 to nbColumns inclusive.
            // Names are kept as reported, so two columns called the same in a join appear side by
            // side.
            for (i = 1; i <= nbColumns; i++) {
                columnNames.add(rsmd.getColumnName(i));
            }

            // result set data to lists
            nbRows = 0;
            while (rs.next()) {
                ArrayList<Object> record = new ArrayList<>();
                // The index is stored as a String, not a number, so it sorts and compares as text.
                if (hasRowIndex) record.add(indexFormat.format(nbRows + 1));
                for (k = 1; k <= nbColumns; k++) {
                    String tableName = rsmd.getTableName(k);
                    if (!sourceTables.contains(tableName)) {
                        sourceTables.add(tableName);
                    }
                    // A type not listed adds no value, and that record ends up shorter than the
                    // header. Primitive getters such as getInt return 0 or false for SQL NULL,
                    // while the object getters return null.
                    switch (rsmd.getColumnType(k)) {
                        case Types.LONGNVARCHAR:
                            record.add(rs.getNString(k));
                            break;
                        case Types.NCHAR:
                            record.add(rs.getNString(k));
                            break;
                        case Types.NVARCHAR:
                            record.add(rs.getNString(k));
                            break;
                        case Types.ROWID:
                            record.add(rs.getRowId(k));
                            break;
                        case Types.BIT:
                            record.add(rs.getBoolean(k));
                            break;
                        case Types.TINYINT:
                            record.add(rs.getByte(k));
                            break;
                        case Types.BIGINT:
                            record.add(rs.getLong(k));
                            break;
                        case Types.LONGVARBINARY:
                            record.add(rs.getBytes(k));
                            break;
                        case Types.VARBINARY:
                            record.add(rs.getBytes(k));
                            break;
                        case Types.BINARY:
                            record.add(rs.getBytes(k));
                            break;
                        case Types.LONGVARCHAR:
                            record.add(rs.getString(k));
                            break;
                        case Types.NULL:
                            record.add(null);
                            break;
                        case Types.CHAR:
                            record.add(rs.getString(k));
                            break;
                        case Types.NUMERIC:
                            record.add(rs.getBigDecimal(k));
                            break;
                        case Types.DECIMAL:
                            record.add(rs.getBigDecimal(k));
                            break;
                        case Types.INTEGER:
                            record.add(rs.getInt(k));
                            break;
                        case Types.SMALLINT:
                            record.add(rs.getShort(k));
                            break;
                        case Types.FLOAT: // double precision in JDBC
                            record.add(rs.getDouble(k));
                            break;
                        case Types.REAL:
                            record.add(rs.getFloat(k));
                            break;
                        case Types.DOUBLE:
                            record.add(rs.getDouble(k));
                            break;
                        case Types.VARCHAR:
                            record.add(rs.getString(k));
                            break;
                        case Types.BOOLEAN:
                            record.add(rs.getBoolean(k));
                            break;
                        case Types.DATE:
                            record.add(rs.getDate(k));
                            break;
                        case Types.TIME:
                            record.add(rs.getTime(k));
                            break;
                        case Types.TIMESTAMP:
                            record.add(rs.getTimestamp(k));
                            break;
                        case Types.OTHER:
                            record.add(rs.getString(k));
                            break;
                        case Types.JAVA_OBJECT:
                            record.add(rs.getObject(k));
                            break;
                        case Types.STRUCT:
                            record.add(rs.getObject(k));
                            break;
                        case Types.ARRAY:
                            record.add(rs.getArray(k));
                            break;
                        case Types.BLOB:
                            record.add(rs.getBlob(k));
                            break;
                        case Types.CLOB:
                            record.add(rs.getClob(k));
                            break;
                        case Types.REF:
                            record.add(rs.getRef(k));
                            break;
                        case Types.SQLXML:
                            record.add(rs.getSQLXML(k));
                            break;
                        case Types.NCLOB:
                            record.add(rs.getNClob(k));
                            break;
                    }
                }
                // Records are kept in result-set order, and nbRows rises only after the record has
                // been added.
                data.add(record);
                nbRows += 1;
            }
            nbSourceTables = sourceTables.size();

            chrono.end();
            loadingDuration = chrono.duration();
        } catch(SQLException ex) {
            // Only SQLException is caught here; any other exception propagates as it is and leaves
            // SQLStatus empty. The new text is appended to whatever SQLStatus already held.
            SQLStatus = SQLStatus.concat("SQLException: " + ex.getMessage().replace('\n', ' ') + " SQLState: " + ex.getSQLState() + " VendorError: " + ex.getErrorCode());
            // The new Exception carries the status text as its message; the SQLException is not
            // attached as its cause.
            throw new Exception(SQLStatus);
        } finally {
            // Closing the statement closes its result set too.
            if (st != null) st.close();
        }
    }
}
