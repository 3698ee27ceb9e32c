// Stand-in for the app's own server, which can't be had here: the two calls that the app makes, on its database.
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.*;
import java.util.HashMap;
import java.util.Map;

public class Server {
    static final Map<String, Object> query = new HashMap<>();

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(8080), 0);
        server.createContext("/api/", exchange -> {
            boolean change = exchange.getRequestURI().getPath().endsWith("changepassword"); // a form post
            for (String pair : (change ? new String(exchange.getRequestBody().readAllBytes())
                    : String.valueOf(exchange.getRequestURI().getRawQuery())).split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
            byte[] body = {};
            try (Connection connection = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3307/matka?user=matka&password=matka")) {
                body = (change ? changePassword(connection)
                        : bidHistory(connection)).getBytes(StandardCharsets.UTF_8);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 500, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
            query.clear();
        });
        server.start();
    }

    static PreparedStatement statement(Connection connection, String sql, String... keys) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < keys.length; i++) {
            statement.setObject(i + 1, query.getOrDefault(keys[i], ""));
        }
        return statement;
    }

    static String changePassword(Connection connection) throws SQLException {
        boolean changed = statement(connection, "UPDATE users SET password=? WHERE id=? AND password=?",
                "new_password", "userid", "old_password").executeUpdate() == 1;
        return "{\"status\":" + changed + ",\"message\":\"" + (changed ? "Password changed" : "Old password is wrong") + "\"}";
    }

    // the user's bids of the market between the dates (dd-mm-yyyy, either may be empty), newest first, 20 a page
    static String bidHistory(Connection connection) throws SQLException {
        query.put("offset", 20 * Integer.parseInt(query.getOrDefault("page", "0").toString()));
        ResultSet rows = statement(connection, "SELECT b.id, m.name AS marketName, b.type, b.digit, b.points, b.userid,"
                + " DATE_FORMAT(b.dt, '%d-%m-%Y') AS dt, b.mtype, b.pana, b.win, b.winAmt FROM bids b"
                + " JOIN markets m ON m.id = b.market_id WHERE b.userid = ? AND b.market_id = ?"
                + " AND (? = '' OR b.dt >= STR_TO_DATE(?, '%d-%m-%Y')) AND (? = '' OR b.dt <= STR_TO_DATE(?, '%d-%m-%Y'))"
                + " ORDER BY b.dt DESC, b.id DESC LIMIT 20 OFFSET ?",
                "userid", "market_id", "start_date", "start_date", "end_date", "end_date", "offset").executeQuery();
        ResultSetMetaData meta = rows.getMetaData();
        StringBuilder result = new StringBuilder();
        while (rows.next()) {
            for (int column = 1; column <= meta.getColumnCount(); column++) {
                result.append(column == 1 ? "{\"" : ",\"").append(meta.getColumnLabel(column)).append("\":\"")
                        .append(rows.getString(column).replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            }
            result.append(rows.isLast() ? "}" : "},");
        }
        return "{\"result\":[" + result + "]}";
    }
}
