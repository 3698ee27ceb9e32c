// Stand-in for the app's own server, which can't be had here: answers the two calls the app makes
// (api/changepassword, api/bidhistory) on the app's MariaDB database. Started by stubs/start.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

public class Server {
    static final String DATABASE = "jdbc:mariadb://127.0.0.1:3307/matka?user=matka&password=matka";

    interface Call {
        String answer(Map<String, String> query, Connection connection) throws Exception;
    }

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
        server.createContext("/api/changepassword", exchange -> reply(exchange, Server::changePassword));
        server.createContext("/api/bidhistory", exchange -> reply(exchange, Server::bidHistory));
        server.start();
    }

    static String changePassword(Map<String, String> query, Connection connection) throws Exception {
        PreparedStatement update = connection.prepareStatement("UPDATE users SET password=? WHERE id=? AND password=?");
        update.setString(1, query.get("new_password"));
        update.setString(2, query.get("userid"));
        update.setString(3, query.get("old_password"));
        boolean changed = update.executeUpdate() == 1;
        return "{\"status\":" + changed + ",\"message\":"
                + quote(changed ? "Password changed successfully" : "Old password is wrong") + "}";
    }

    // the user's bids of the market between the dates (dd-mm-yyyy, either may be empty), newest first, 20 a page
    static String bidHistory(Map<String, String> query, Connection connection) throws Exception {
        PreparedStatement select = connection.prepareStatement("SELECT b.id, m.name AS marketName, b.type, b.digit,"
                + " b.points, b.userid, DATE_FORMAT(b.dt, '%d-%m-%Y') AS dt, b.mtype, b.pana, b.win, b.winAmt"
                + " FROM bids b JOIN markets m ON m.id = b.market_id WHERE b.userid = ? AND b.market_id = ?"
                + " AND (? = '' OR b.dt >= STR_TO_DATE(?, '%d-%m-%Y')) AND (? = '' OR b.dt <= STR_TO_DATE(?, '%d-%m-%Y'))"
                + " ORDER BY b.dt DESC, b.id DESC LIMIT 20 OFFSET ?");
        String[] values = {"userid", "market_id", "start_date", "start_date", "end_date", "end_date"};
        for (int i = 0; i < values.length; i++) {
            select.setString(i + 1, query.getOrDefault(values[i], ""));
        }
        select.setInt(7, 20 * Integer.parseInt(query.getOrDefault("page", "0")));
        ResultSet rows = select.executeQuery();
        StringBuilder result = new StringBuilder();
        while (rows.next()) {
            result.append(result.length() == 0 ? "{" : ",{");
            for (int column = 1; column <= 11; column++) {
                result.append(column == 1 ? "" : ",").append(quote(rows.getMetaData().getColumnLabel(column)))
                        .append(':').append(quote(rows.getString(column)));
            }
            result.append('}');
        }
        return "{\"result\":[" + result + "]}";
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void reply(HttpExchange exchange, Call call) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(parts[0], parts.length < 2 ? "" : URLDecoder.decode(parts[1], StandardCharsets.UTF_8));
        }
        try (Connection connection = DriverManager.getConnection(DATABASE)) {
            byte[] body = call.answer(query, connection).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                exchange.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        }
        exchange.close();
    }
}
