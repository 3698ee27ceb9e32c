/*
 * Runs one SQL query against the MariaDB database on an AsyncTask background thread. The result is
 * a JSONArray with one JSONObject per row, keyed by column label. The first argument is the SQL
 * and the rest fill its placeholders in order. Callers read the array in onPostExecute on the main
 * thread, as WalletRepository does. Any exception, from loading the driver to reading rows, gives
 * null.
 */
package com.fenlaren.matka.AllModules;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

public class JsonRequestTask extends AsyncTask<String, Void, JSONArray> {
    @Override
    protected JSONArray doInBackground(String... args) {
        try {
            Class.forName("org.mariadb.jdbc.Driver");
            try (Connection connection = DriverManager.getConnection(CommonUtils.databaseUrl);
                 PreparedStatement statement = connection.prepareStatement(args[0])) {
                // JDBC placeholders count from 1, so args[i] fills the i-th one and args[0] stays
                // the SQL.
                for (int i = 1; i < args.length; i++) {
                    statement.setString(i, args[i]);
                }
                ResultSet resultSet = statement.executeQuery();
                ResultSetMetaData meta = resultSet.getMetaData();
                JSONArray rows = new JSONArray();
                while (resultSet.next()) {
                    JSONObject row = new JSONObject();
                    for (int column = 1; column <= meta.getColumnCount(); column++) {
                        // getObject keeps the column's own type, so a wallet of 250.50 stays a
                        // number whose text reads 250.50. A SQL NULL leaves the key out, because
                        // JSONObject.put removes a key given null.
                        row.put(meta.getColumnLabel(column), resultSet.getObject(column));
                    }
                    rows.put(row);
                }
                return rows;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
