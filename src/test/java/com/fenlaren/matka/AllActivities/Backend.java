/*
 * Test helpers that query the app's database directly and drive the Robolectric main looper. sql
 * binds its values in order and returns one string or null. await polls a condition and fails the
 * test if it never holds.
 */
package com.fenlaren.matka.AllActivities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenlaren.matka.AllModules.CommonUtils;

import java.sql.*;
import java.util.function.BooleanSupplier;

// the app's database and server stand-in, started by stubs/start
class Backend {
    // the first value that the SQL reads, or the key that it inserts
    static String sql(String sql, Object... values) throws Exception {
        Class.forName("org.mariadb.jdbc.Driver");
        try (Connection connection = DriverManager.getConnection(CommonUtils.databaseUrl)) {
            PreparedStatement statement = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            for (int i = 0; i < values.length; i++) {
                statement.setObject(i + 1, values[i]);
            }
            // execute returns true only when the statement yields a result set, so a SELECT reads
            // its rows and an INSERT reads its new key.
            ResultSet rows = statement.execute() ? statement.getResultSet() : statement.getGeneratedKeys();
            return rows.next() ? rows.getString(1) : null;
        }
    }

    // runs the main looper until the app has done what the test waits for
    static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each round, and at most 200 rounds of 25 ms give the app
        // about five seconds for background threads and posted callbacks.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }
}
