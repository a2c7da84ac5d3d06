/*
 * Checks View against a live database table that a shared connection creates and fills once before
 * all tests and drops after them. Views built from queries over it are checked for column names,
 * typed row values, counts, source tables, loading time and error status, and for closing the
 * statement they open.
 */
package MySQL;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ViewTest {

    static Connection cn;

    @BeforeAll
    static void makeTable() throws SQLException {
        // Every test needs a database reachable at this URL, and the connection stays open until
        // dropTable.
        cn = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/test", "root", "");
        cn.createStatement().execute("CREATE OR REPLACE TABLE view_test "
                + "(id INT, name VARCHAR(20), price DECIMAL(6,2), born DATE, active BOOLEAN)");
        try (PreparedStatement insert = cn.prepareStatement("INSERT INTO view_test VALUES (?, ?, ?, ?, ?)")) {
            insert.setInt(1, 1);
            insert.setString(2, "Ada");
            insert.setBigDecimal(3, new BigDecimal("12.50"));
            insert.setDate(4, Date.valueOf("2020-02-29"));
            insert.setBoolean(5, true);
            insert.execute();
            insert.setInt(1, 2);
            insert.setString(2, "Alan");
            // The second row's price is left null so a test can see that View keeps SQL NULL as
            // null.
            insert.setNull(3, java.sql.Types.DECIMAL);
            insert.setDate(4, Date.valueOf("2021-03-01"));
            insert.setBoolean(5, false);
            insert.execute();
        }
    }

    @AfterAll
    static void dropTable() throws SQLException {
        cn.createStatement().execute("DROP TABLE view_test");
        cn.close();
    }

    @Test
    void rowsAreHeldTypedByColumn() throws Exception {
        // With true, View puts a Row Index column first, holding the one-based row number
        // zero-padded to seven digits; getColumnCount still counts only the five table columns.
        View view = new View(cn, "SELECT * FROM view_test ORDER BY id", true);
        assertEquals(List.of("Row Index", "id", "name", "price", "born", "active"), view.getColumnNames());
        // Each value keeps its column's Java type: INT as Integer, DECIMAL as BigDecimal, DATE as
        // java.sql.Date and BOOLEAN as Boolean.
        assertEquals(Arrays.asList("0000001", 1, "Ada", new BigDecimal("12.50"), Date.valueOf("2020-02-29"), true),
                view.getData().get(0));
        assertEquals(Arrays.asList("0000002", 2, "Alan", null, Date.valueOf("2021-03-01"), false),
                view.getData().get(1));
        assertEquals(5, view.getColumnCount());
        assertEquals(2, view.getRowCount());
        assertEquals(List.of("view_test"), view.getSourceTables());
        assertEquals(1, view.getSourceTableCount());
        // An empty status means the last load succeeded.
        assertEquals("", view.getSQLStatus());

        View plain = new View(cn, "SELECT name FROM view_test WHERE id = 2", false);
        assertEquals(List.of("name"), plain.getColumnNames());
        assertEquals(List.of(List.of("Alan")), plain.getData());
    }

    @Test
    void loadingDurationIsMeasured() throws Exception {
        // SLEEP(0.2) holds the query for 200 milliseconds, so at least 200 shows the duration is
        // in milliseconds and spans the query's run.
        View view = new View(cn, "SELECT SLEEP(0.2) AS pause", false);
        assertTrue(view.getLoadingDuration() >= 200);
        // With no rows, no source table is named.
        View empty = new View(cn, "SELECT * FROM view_test WHERE id = 0", false);
        assertEquals(0, empty.getRowCount());
        assertEquals(0, empty.getSourceTableCount());
    }

    @Test
    void statementsAreClosedWhetherTheQueryWorksOrNot() throws Exception {
        List<Statement> made = new ArrayList<>();
        // A dynamic proxy forwards every call to the shared connection and records each Statement
        // it returns, so the test can later ask whether View closed them.
        Connection watched = (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
                new Class<?>[] {Connection.class}, (proxy, method, args) -> {
                    Object result = method.invoke(cn, args);
                    if (result instanceof Statement statement) made.add(statement);
                    return result;
                });
        new View(watched, "SELECT * FROM view_test", false);
        assertThrows(Exception.class, () -> new View(watched, "SELECT nope FROM view_test", false));
        // Both recorded statements must be closed, including the one for the query that threw.
        assertEquals(2, made.size());
        assertTrue(made.get(0).isClosed() && made.get(1).isClosed());
    }

    @Test
    void badQueryThrowsTheStatusText() {
        View view = new View(false);
        // loadData throws with the same text it keeps as the status, made of the SQLException
        // message followed by its SQLState and vendor error code.
        Exception error = assertThrows(Exception.class, () -> view.loadData(cn, "SELECT nope FROM view_test"));
        assertEquals(error.getMessage(), view.getSQLStatus());
        assertTrue(error.getMessage().startsWith("SQLException: "));
        assertTrue(error.getMessage().contains("SQLState: 42S22 VendorError: 1054"));
    }
}
