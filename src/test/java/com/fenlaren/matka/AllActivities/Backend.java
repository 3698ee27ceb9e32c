package com.fenlaren.matka.AllActivities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenlaren.matka.AllModules.CommonUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.function.BooleanSupplier;

// the app's database and server, started by stubs/start
class Backend {
    static PreparedStatement statement(String sql, Object... values) throws Exception {
        Class.forName("org.mariadb.jdbc.Driver");
        Connection connection = DriverManager.getConnection(CommonUtils.databaseUrl);
        PreparedStatement statement = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
        for (int i = 0; i < values.length; i++) {
            statement.setObject(i + 1, values[i]);
        }
        return statement;
    }

    static String insert(String sql, Object... values) throws Exception {
        PreparedStatement statement = statement(sql, values);
        statement.executeUpdate();
        ResultSet keys = statement.getGeneratedKeys();
        keys.next();
        return keys.getString(1);
    }

    static String query(String sql, Object... values) throws Exception {
        ResultSet rows = statement(sql, values).executeQuery();
        rows.next();
        return rows.getString(1);
    }

    // runs the main looper until the app's background work has done what the test waits for
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }
}
