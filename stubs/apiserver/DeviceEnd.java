// Stand-in for the app's purifier devices: the device end on the device port (default 7071).
// Messages are UTF-8 text with no line ending; what the app writes within a moment (a login and
// the command queued behind it) is answered with one message. The app sends:
//   login   "F0F0" + phone + MAC: the phone of a user the device is bound or shared to, then the
//           MAC the device was bound with (device/device_bind);
//   command "F1F1" "02" "0C" + 12 payload bytes + checksum + "7E", all as hex (36 characters):
//           byte 0 power (01 on, 02 off), 1 mode (01 auto, 02 manual), 2 fan speed 1-5 (manual),
//           3 anion (01 on, 02 off), 6 sleep (01 on), 8 timer hours 1-12; a payload of all zeros
//           cancels the timer. The checksum is the low byte of the sum of 02, 0C and the payload.
// It answers "F2F2-1" (device offline) for a login it does not know, and otherwise with the
// device's status line, its state changed by the commands in the chunk:
//   "1:p;2:a;3:s;4:n;5:0;6:0;7:z;8:0;9:h;10:PH;11:PL;12:AH;13:AL;14:T;15:TT;16:HH;17:HL;18:FH;19:FL"
//   p power, a auto mode, n anion, z sleep (1/0); s fan speed; h timer hours left; PH/PL indoor
//   PM2.5, AH/AL its AQI, HH/HL humidity %, FH/FL filter use in thousandths (high and low hex
//   bytes); T temperature sign (00 above zero, 01 below), TT its magnitude in hex.
// Fields 5, 6 and 8 are not read by the app and stay 0. The indoor air moves toward the outdoor
// PM2.5 of the device's city while it is off, and is cleaned at a rate set by the fan speed while
// it is on; the timer switches it off when it runs out.
package apiserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class DeviceEnd {

    static final String OFFLINE = "F2F2-1";
    static final int COMMAND_LENGTH = 36;

    private final Store store;
    private final ServerSocket serverSocket;
    private final List<Socket> open = new ArrayList<>();
    private volatile boolean running = true;

    DeviceEnd(Store store, InetAddress address, int port) throws IOException {
        this.store = store;
        this.serverSocket = new ServerSocket(port, 50, address);
    }

    int getPort() {
        return serverSocket.getLocalPort();
    }

    void start() {
        Thread acceptor = new Thread(this::acceptLoop, "apiserver-devices");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    void stop() {
        running = false;
        try {
            serverSocket.close();
        } catch (IOException e) {
            // Already closed.
        }
        synchronized (open) {
            for (Socket socket : open) {
                try {
                    socket.close();
                } catch (IOException e) {
                    // Already closed.
                }
            }
            open.clear();
        }
    }

    private void acceptLoop() {
        while (running) {
            Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (IOException e) {
                return;
            }
            synchronized (open) {
                open.add(socket);
            }
            Thread thread = new Thread(() -> serve(socket), "apiserver-device-connection");
            thread.setDaemon(true);
            thread.start();
        }
    }

    /** One connection: the device logged in on it, if any, answers each chunk. */
    private void serve(Socket socket) {
        Store.Device device = null;
        try (InputStream in = socket.getInputStream(); OutputStream out = socket.getOutputStream()) {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                StringBuilder received = new StringBuilder(new String(buffer, 0, count, StandardCharsets.UTF_8));
                // The app reads no framing: answers to messages written back to back would reach
                // it as one read, so those messages get one answer, the state after all of them.
                Thread.sleep(100);
                while (in.available() > 0 && (count = in.read(buffer)) != -1) {
                    received.append(new String(buffer, 0, count, StandardCharsets.UTF_8));
                }
                String chunk = received.toString().replaceAll("\\s+", "");
                if (chunk.isEmpty()) {
                    continue;
                }
                String answer;
                synchronized (store) {
                    device = handle(chunk, device);
                    answer = device == null ? OFFLINE : status(device);
                }
                System.out.println("[device] " + chunk + " -> " + answer);
                out.write(answer.getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException | InterruptedException e) {
            // The app closed the connection, or the server stopped.
        } finally {
            synchronized (open) {
                open.remove(socket);
            }
            try {
                socket.close();
            } catch (IOException e) {
                // Already closed.
            }
        }
    }

    /** Applies the logins and commands of one chunk; returns the device now logged in, or null. */
    private Store.Device handle(String chunk, Store.Device device) {
        String upper = chunk.toUpperCase();
        int i = 0;
        while (i < upper.length()) {
            int login = upper.indexOf("F0F0", i);
            int command = upper.indexOf("F1F1", i);
            if (login < 0 && command < 0) {
                break;
            }
            if (command >= 0 && (login < 0 || command < login)) {
                if (command + COMMAND_LENGTH > upper.length()) {
                    break;
                }
                if (device != null && store.devices.containsKey(device.id)) {
                    apply(device, upper.substring(command, command + COMMAND_LENGTH));
                }
                i = command + COMMAND_LENGTH;
            } else {
                int[] end = new int[1];
                device = login(upper, login + 4, end);
                i = end[0];
            }
        }
        return device != null && store.devices.containsKey(device.id) ? device : null;
    }

    /**
     * Reads phone + MAC from position start. The MAC is matched against the bound devices; the
     * digits before it are the phone. end[0] receives where the login stops.
     */
    private Store.Device login(String text, int start, int[] end) {
        Store.Device found = null;
        int foundAt = -1;
        for (Store.Device device : store.devices.values()) {
            String mac = device.mac.toUpperCase();
            int at = text.indexOf(mac, start);
            if (at >= 0 && !text.substring(start, at).matches("\\d*")) {
                at = -1;
            }
            if (at >= 0 && (found == null || at < foundAt || (at == foundAt && mac.length() > found.mac.length()))) {
                found = device;
                foundAt = at;
            }
        }
        if (found == null) {
            int next = nextMarker(text, start);
            end[0] = next < 0 ? text.length() : next;
            return null;
        }
        end[0] = foundAt + found.mac.length();
        String phone = text.substring(start, foundAt);
        return allowed(found, phone) ? found : null;
    }

    private static int nextMarker(String text, int from) {
        int a = text.indexOf("F0F0", from);
        int b = text.indexOf("F1F1", from);
        if (a < 0) {
            return b;
        }
        return b < 0 ? a : Math.min(a, b);
    }

    /** The phone must be the owner's or that of a user the device is shared with. */
    private boolean allowed(Store.Device device, String phone) {
        if (phone.equals(device.ownerPhone)) {
            return true;
        }
        Store.User owner = store.user(device.ownerId);
        if (owner != null && phone.equals(owner.phone)) {
            return true;
        }
        for (String userId : device.shares.keySet()) {
            Store.User user = store.user(userId);
            if (user != null && phone.equals(user.phone)) {
                return true;
            }
        }
        return false;
    }

    private void apply(Store.Device device, String frame) {
        if (!frame.startsWith("F1F1020C") || !frame.endsWith("7E")) {
            return;
        }
        int[] bytes = new int[14];
        try {
            for (int k = 0; k < 14; k++) {
                bytes[k] = Integer.parseInt(frame.substring(4 + 2 * k, 6 + 2 * k), 16);
            }
        } catch (NumberFormatException e) {
            return;
        }
        int sum = 0;
        for (int k = 0; k < 14; k++) {
            sum += bytes[k];
        }
        int checksum = Integer.parseInt(frame.substring(32, 34), 16);
        if ((sum & 0xFF) != checksum) {
            return;
        }
        int[] payload = new int[12];
        System.arraycopy(bytes, 2, payload, 0, 12);
        Store.DeviceState s = device.state;
        advance(device, System.currentTimeMillis());
        boolean allZero = true;
        for (int b : payload) {
            allZero &= b == 0;
        }
        if (payload[0] == 1) {
            s.power = true;
        } else if (payload[0] == 2) {
            s.power = false;
            s.offAt = 0;
        }
        if (!s.power) {
            return;
        }
        if (payload[1] == 1) {
            s.auto = true;
            s.sleep = false;
        } else if (payload[1] == 2) {
            s.auto = false;
            s.sleep = false;
        }
        if (payload[2] >= 1 && payload[2] <= 5) {
            s.speed = payload[2];
            s.auto = false;
            s.sleep = false;
        }
        if (payload[3] == 1) {
            s.anion = true;
        } else if (payload[3] == 2) {
            s.anion = false;
        }
        if (payload[6] == 1) {
            s.sleep = true;
        } else if (payload[6] == 2) {
            s.sleep = false;
        }
        if (allZero) {
            s.offAt = 0;
        } else if (payload[8] > 0) {
            s.offAt = System.currentTimeMillis() + payload[8] * 3600_000L;
        }
    }

    /** The fan speed in use: set by hand, 1 asleep, or chosen from the indoor air in auto mode. */
    static int speed(Store.DeviceState s) {
        if (s.sleep) {
            return 1;
        }
        if (!s.auto) {
            return s.speed;
        }
        return Math.min(5, Data.band(s.pm25) + 1);
    }

    private Data.City city(Store.Device device) {
        try {
            return store.data.nearestCity(Double.parseDouble(device.lat), Double.parseDouble(device.lng));
        } catch (RuntimeException e) {
            return store.data.cities.length > 0 ? store.data.cities[0] : null;
        }
    }

    /** Brings the indoor reading, filter use and timer up to the given time. */
    void advance(Store.Device device, long now) {
        Store.DeviceState s = device.state;
        Data.City city = city(device);
        double outdoor = city == null ? 50 : store.data.cityPm25Now(city);
        if (s.pm25 < 0) {
            s.pm25 = outdoor * 0.7;
            s.lastUpdate = now;
        }
        if (s.power && s.offAt > 0 && s.offAt <= now) {
            step(s, outdoor, s.offAt);
            s.power = false;
            s.offAt = 0;
        }
        step(s, outdoor, now);
    }

    private static void step(Store.DeviceState s, double outdoor, long until) {
        double hours = Math.max(0, (until - s.lastUpdate) / 3600_000.0);
        double target;
        double rate;
        if (s.power) {
            int speed = speed(s);
            target = Math.max(3, outdoor * 0.08);
            rate = 0.6 * speed;
            s.filterUse = Math.min(1000, s.filterUse + hours * speed * 0.4);
        } else {
            target = outdoor * 0.7;
            rate = 0.3;
        }
        s.pm25 = target + (s.pm25 - target) * Math.exp(-rate * hours);
        s.lastUpdate = Math.max(s.lastUpdate, until);
    }

    String status(Store.Device device) {
        long now = System.currentTimeMillis();
        advance(device, now);
        Store.DeviceState s = device.state;
        Data.City city = city(device);
        int pm = (int) Math.round(s.pm25);
        int aqi = Data.aqi(pm);
        int temperature = 24;
        int humidity = 45;
        if (city != null) {
            int outside = Weather.temperature(store.data, city, 0, Data.hourNow());
            temperature = (int) Math.round(22 + (outside - 22) * 0.25);
            humidity = Math.max(25, Math.min(70, (int) Math.round(store.data.forecast(city, 0).humidity * 0.8)));
        }
        int hoursLeft = s.power && s.offAt > now ? (int) Math.ceil((s.offAt - now) / 3600_000.0) : 0;
        int filter = (int) Math.round(s.filterUse);
        StringBuilder sb = new StringBuilder();
        sb.append("1:").append(s.power ? 1 : 0);
        sb.append(";2:").append(s.auto ? 1 : 0);
        sb.append(";3:").append(String.format("%02d", speed(s)));
        sb.append(";4:").append(s.anion ? 1 : 0);
        sb.append(";5:0;6:0");
        sb.append(";7:").append(s.sleep ? 1 : 0);
        sb.append(";8:0");
        sb.append(";9:").append(hoursLeft);
        sb.append(";10:").append(high(pm)).append(";11:").append(low(pm));
        sb.append(";12:").append(high(aqi)).append(";13:").append(low(aqi));
        sb.append(";14:").append(temperature < 0 ? "01" : "00").append(";15:").append(low(Math.abs(temperature)));
        sb.append(";16:").append(high(humidity)).append(";17:").append(low(humidity));
        sb.append(";18:").append(high(filter)).append(";19:").append(low(filter));
        return sb.toString();
    }

    private static String high(int value) {
        return String.format("%02X", (Math.max(0, value) >> 8) & 0xFF);
    }

    private static String low(int value) {
        return String.format("%02X", Math.max(0, value) & 0xFF);
    }
}
