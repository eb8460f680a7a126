package cn.fennoto.weather.model;

/**
 * The one place that knows where the server and the devices are. Each call reads the System
 * properties again: "weather.host" (default 203.0.113.10), "weather.port" for HTTP (default 80)
 * and "weather.device.port" for the device socket (default 7071); "weather.update.url" is the update
 * download (default the given outside address).
 */
public class ApiHost {

    public static String host() {
        return System.getProperty("weather.host", "203.0.113.10");
    }

    /**
     * For example "http://203.0.113.10:80/api/index.php/"; endpoint paths are appended to it.
     */
    public static String baseUrl() {
        return "http://" + host() + ":" + System.getProperty("weather.port", "80") + "/api/index.php/";
    }

    public static int devicePort() {
        return Integer.parseInt(System.getProperty("weather.device.port", "7071"));
    }

    public static String updateUrl() {
        return System.getProperty("weather.update.url", "http://www.update-server.example/index.php/updan");
    }
}
