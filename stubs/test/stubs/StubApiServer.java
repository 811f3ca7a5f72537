// Stand-in for the ride/food API server that can't be had here: an HTTP server on a free loopback port
// answering the app's nearby-drivers and merchant-search calls from stub-places.txt: what lies within
// a few km of the asked location, nearest first, at most `limit`; an unreadable location gets [].
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class StubApiServer {
    static final double RADIUS_KM = 5;

    private final HttpServer server;

    public StubApiServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The data rows: kind, name, "lat,lon", address, phone. */
    public static List<String[]> rows() throws IOException {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                StubApiServer.class.getResourceAsStream("/stub-places.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.startsWith("#")) {
                    rows.add(line.split("\\|", -1));
                }
            }
        }
        return rows;
    }

    public static double[] point(String latLong) {
        String[] parts = latLong.split(",");
        return new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }

    private void answer(HttpExchange exchange) throws IOException {
        boolean drivers = exchange.getRequestURI().getPath().endsWith("drivers/vehicle_type/bike/nearby");
        JSONArray result = new JSONArray();
        try {
            String location = "";
            int limit = Integer.MAX_VALUE;
            for (String parameter : exchange.getRequestURI().getQuery().split("&")) {
                location = parameter.startsWith("location=") ? parameter.substring(9) : location;
                limit = parameter.startsWith("limit=") ? Integer.parseInt(parameter.substring(6)) : limit;
            }
            double[] from = point(location);
            List<String[]> found = new ArrayList<>();
            for (String[] row : rows()) {
                if (row[0].equals(drivers ? "driver" : "merchant") && km(from, point(row[2])) <= RADIUS_KM) {
                    found.add(row);
                }
            }
            found.sort(Comparator.comparingDouble(row -> km(from, point(row[2]))));
            for (String[] row : found.subList(0, Math.min(limit, found.size()))) {
                result.put(drivers ? new JSONObject().put("driverLatLong", row[2]) : new JSONObject().put("name", row[1])
                        .put("address", row[3]).put("phone", row[4]).put("latLong", row[2]));
            }
        } catch (NumberFormatException | IndexOutOfBoundsException unreadableLocation) {
            // A fresh install asks with "location=," before any fix: it gets an empty array.
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] body = result.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Distance in km, flat-earth: close enough over a few km. */
    static double km(double[] a, double[] b) {
        return 111.2 * Math.hypot(b[0] - a[0], (b[1] - a[1]) * Math.cos(Math.toRadians(a[0])));
    }
}
