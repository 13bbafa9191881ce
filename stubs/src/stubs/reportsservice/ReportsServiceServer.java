/*
 * Stand-in for the remote reports service behind nl.galmefen.redmiteroi.api.WebserviceCallback,
 * which cannot be reached here. It accepts the form field JsonData posted to Reports/AddROIReport,
 * Reports/AddMedicationTankReport and Reports/AddDosingPumpSystemReport and keeps each accepted
 * report in memory for tests. Point the app at it with the system property "reportsservice.url".
 */
package stubs.reportsservice;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.LocalServer;

public class ReportsServiceServer extends LocalServer {

    private static final List<String> PATHS = Arrays.asList(
            "/Reports/AddROIReport", "/Reports/AddMedicationTankReport", "/Reports/AddDosingPumpSystemReport");

    /**
     * One accepted report: the path it was posted to and its JsonData.
     */
    public static class Report {
        private final String mPath;
        private final String mJsonData;

        Report(String aPath, String aJsonData) {
            mPath = aPath;
            mJsonData = aJsonData;
        }

        public String getPath() {
            return mPath;
        }

        public String getJsonData() {
            return mJsonData;
        }
    }

    private final List<Report> mReports = new ArrayList<>();

    public ReportsServiceServer(int aPort) throws IOException {
        super(aPort);
    }

    /**
     * Value for the "reportsservice.url" property; it ends with the slash Retrofit requires.
     */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /**
     * The reports accepted so far, oldest first.
     */
    public synchronized List<Report> getReports() {
        return new ArrayList<>(mReports);
    }

    @Override
    protected void handle(HttpExchange anExchange) throws IOException {
        String path = anExchange.getRequestURI().getPath();
        if (!"POST".equals(anExchange.getRequestMethod()) || !PATHS.contains(path)) {
            send(anExchange, 404, "{\"ResultStatus\":\"Failed\"}");
            return;
        }
        String jsonData = null;
        String body = new String(anExchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.startsWith("JsonData=")) {
                jsonData = URLDecoder.decode(pair.substring("JsonData=".length()), "UTF-8");
            }
        }
        if (!isJsonObject(jsonData)) {
            send(anExchange, 400, "{\"ResultStatus\":\"Failed\"}");
            return;
        }
        synchronized (this) {
            mReports.add(new Report(path, jsonData));
        }
        send(anExchange, 200, "{\"ResultStatus\":\"Succeeded\"}");
    }

    private static boolean isJsonObject(String aJson) {
        try {
            return aJson != null && JsonParser.parseString(aJson).isJsonObject();
        } catch (JsonParseException e) {
            return false;
        }
    }

    private static void send(HttpExchange anExchange, int aStatus, String aJson) throws IOException {
        send(anExchange, aStatus, "application/json; charset=utf-8", aJson.getBytes(StandardCharsets.UTF_8));
    }
}
