// Stand-in for the app's API host: everything it keeps while it runs, in memory. Users with
// passwords, session tokens and profiles (third-party sign-ins included), verification codes per
// phone and purpose, sessions, photo posts with likes, reports and replies, chosen cities and
// views, where each user has been, air-manager settings, suggestions, devices with their shares
// and live state, and the uploaded files (kept in a temp folder and served back over HTTP).
// The HTTP handlers and the device end all work on it while holding its lock.
package apiserver;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

class Store {

    static class User {
        String id;
        String phone = "";
        String password = "";
        String token;
        String nickname = "";
        String name = "";
        String ger = "";
        String email = "";
        String sfz = "";
        /** Stored file name of the avatar, or a full URL for a third-party sign-in. */
        String photo = "";
        /** Third-party sign-in: "1" WeChat, "2" QQ, with the platform's openid. */
        String sfType = "";
        String sfOpenid = "";
        final List<String> cityCodes = new ArrayList<>();
        final List<String> viewIds = new ArrayList<>();
        /** Where the user has been, by day: the last city seen that day. */
        final TreeMap<LocalDate, String> footprints = new TreeMap<>();
        Contact contact;
    }

    /** Air-manager settings: hours per place on work days and holidays, brands and switches. */
    static class Contact {
        final String[] work = {"12", "8", "1", "2", "1"};
        final String[] holiday = {"18", "0", "1", "4", "1"};
        final String[] brands = {"", "", "", ""};
        final String[] open = {"0", "0", "0", "0"};
    }

    static class Post {
        String id;
        String userId;
        String province;
        String city;
        String county;
        String street;
        String lat;
        String lng;
        String content;
        String file;
        int width;
        int height;
        String pm;
        String aqi;
        long time;
        int views;
        final Set<String> likers = new LinkedHashSet<>();
        final Map<String, String> reports = new LinkedHashMap<>();
        final List<Comment> comments = new ArrayList<>();
    }

    static class Comment {
        String id;
        String postId;
        String userId;
        String province;
        String city;
        String county;
        String street;
        String lat;
        String lng;
        String content;
        long time;
    }

    static class Device {
        String id;
        String mac;
        String name;
        String qrCode;
        String lat;
        String lng;
        String ownerId;
        String ownerPhone;
        String photo = "";
        long time;
        /** Users it is shared with, and when. */
        final Map<String, Long> shares = new LinkedHashMap<>();
        final DeviceState state = new DeviceState();
    }

    /** What a purifier reports: switches, speed, timer, readings, filter use. */
    static class DeviceState {
        boolean power;
        boolean auto = true;
        int speed = 2;
        boolean anion;
        boolean sleep;
        /** Time the timer switches the purifier off, or 0 when no timer is set. */
        long offAt;
        /** Indoor PM2.5 at lastUpdate. */
        double pm25 = -1;
        /** Filter use in thousandths of its life. */
        double filterUse = 120;
        long lastUpdate;
    }

    static class Suggestion {
        String userId;
        String content;
        long time;
    }

    static class Code {
        String code;
        long expires;
    }

    final Data data;
    final Path filesDir;
    private final SecureRandom random = new SecureRandom();

    final Map<String, Long> sessions = new HashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final List<Suggestion> suggestions = new ArrayList<>();

    private int nextUserId = 10001;
    private int nextPostId = 1;
    private int nextCommentId = 1;
    private int nextDeviceId = 1;
    private int nextFile = 1;

    Store(Data data, Path filesDir) {
        this.data = data;
        this.filesDir = filesDir;
    }

    // ---- sessions ----

    synchronized String newSession() {
        String id = hex(13);
        sessions.put(id, System.currentTimeMillis());
        return id;
    }

    synchronized boolean touchSession(String id) {
        if (!sessions.containsKey(id)) {
            return false;
        }
        sessions.put(id, System.currentTimeMillis());
        return true;
    }

    // ---- users ----

    User newUser() {
        User user = new User();
        user.id = String.valueOf(nextUserId++);
        user.token = hex(16);
        users.put(user.id, user);
        return user;
    }

    User user(String id) {
        return id == null ? null : users.get(id.trim());
    }

    User userByPhone(String phone) {
        if (phone == null || phone.trim().isEmpty()) {
            return null;
        }
        for (User user : users.values()) {
            if (user.phone.equals(phone.trim())) {
                return user;
            }
        }
        return null;
    }

    User userBySf(String type, String openid) {
        for (User user : users.values()) {
            if (!user.sfOpenid.isEmpty() && user.sfOpenid.equals(openid) && user.sfType.equals(type)) {
                return user;
            }
        }
        return null;
    }

    /** The user whose id and session token these are, or null when they do not match. */
    User authorized(String id, String token) {
        User user = user(id);
        if (user == null || token == null || !user.token.equals(token.trim())) {
            return null;
        }
        return user;
    }

    static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Display name: the nickname, or the phone with its middle hidden. */
    static String displayName(User user) {
        if (!user.nickname.isEmpty()) {
            return user.nickname;
        }
        if (user.phone.length() == 11) {
            return user.phone.substring(0, 3) + "****" + user.phone.substring(7);
        }
        return "用户" + user.id;
    }

    // ---- verification codes ----

    /** Issues a six-digit code for this phone and purpose, valid ten minutes, and "sends" it. */
    String issueCode(String purpose, String phone) {
        Code code = new Code();
        code.code = String.format("%06d", random.nextInt(1000000));
        code.expires = System.currentTimeMillis() + 10 * 60 * 1000L;
        codes.put(purpose + ":" + phone, code);
        System.out.println("SMS to " + phone + ": code " + code.code + " (" + purpose + ")");
        return code.code;
    }

    /** Checks a code and uses it up when it matches. */
    boolean useCode(String purpose, String phone, String given) {
        Code code = codes.get(purpose + ":" + phone);
        if (code == null || code.expires < System.currentTimeMillis() || !code.code.equals(given)) {
            return false;
        }
        codes.remove(purpose + ":" + phone);
        return true;
    }

    // ---- posts ----

    Post newPost() {
        Post post = new Post();
        post.id = String.valueOf(nextPostId++);
        post.time = System.currentTimeMillis() / 1000L;
        posts.put(post.id, post);
        return post;
    }

    Comment newComment(Post post) {
        Comment comment = new Comment();
        comment.id = String.valueOf(nextCommentId++);
        comment.postId = post.id;
        comment.time = System.currentTimeMillis() / 1000L;
        post.comments.add(comment);
        return comment;
    }

    Comment comment(String id) {
        for (Post post : posts.values()) {
            for (Comment comment : post.comments) {
                if (comment.id.equals(id)) {
                    return comment;
                }
            }
        }
        return null;
    }

    // ---- devices ----

    Device newDevice() {
        Device device = new Device();
        device.id = String.valueOf(nextDeviceId++);
        device.time = System.currentTimeMillis();
        devices.put(device.id, device);
        return device;
    }

    Device deviceByMac(String mac) {
        if (mac == null || mac.isEmpty()) {
            return null;
        }
        for (Device device : devices.values()) {
            if (device.mac.equalsIgnoreCase(mac.trim())) {
                return device;
            }
        }
        return null;
    }

    /** The devices a user owns, then the ones shared with the user. */
    List<Device> devicesOf(String userId) {
        List<Device> list = new ArrayList<>();
        for (Device device : devices.values()) {
            if (device.ownerId.equals(userId)) {
                list.add(device);
            }
        }
        for (Device device : devices.values()) {
            if (device.shares.containsKey(userId)) {
                list.add(device);
            }
        }
        return list;
    }

    // ---- files ----

    /** Keeps an upload and returns the name it is served under. */
    String saveUpload(Call.Upload upload, String prefix) {
        String ext = ".jpg";
        String original = upload.fileName == null ? "" : upload.fileName.toLowerCase();
        int dot = original.lastIndexOf('.');
        if (dot >= 0 && original.substring(dot).matches("\\.[a-z0-9]{1,5}")) {
            ext = original.substring(dot);
        }
        String name = prefix + "-" + (nextFile++) + "-" + hex(4) + ext;
        try {
            Files.write(filesDir.resolve(name), upload.data);
        } catch (IOException e) {
            throw new IllegalStateException("cannot store upload", e);
        }
        return name;
    }

    /** The stored file of that name, or null. */
    Path storedFile(String name) {
        if (name == null || !name.matches("[A-Za-z0-9._-]+")) {
            return null;
        }
        Path file = filesDir.resolve(name);
        return Files.isRegularFile(file) ? file : null;
    }

    /** Width and height of an image, {0, 0} when it cannot be read. */
    static int[] imageSize(byte[] bytes) {
        try (ImageInputStream in = ImageIO.createImageInputStream(new java.io.ByteArrayInputStream(bytes))) {
            if (in == null) {
                return new int[]{0, 0};
            }
            java.util.Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (!readers.hasNext()) {
                return new int[]{0, 0};
            }
            ImageReader reader = readers.next();
            try {
                reader.setInput(in);
                return new int[]{reader.getWidth(0), reader.getHeight(0)};
            } finally {
                reader.dispose();
            }
        } catch (IOException | RuntimeException e) {
            return new int[]{0, 0};
        }
    }

    // ---- helpers ----

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static long nowSeconds() {
        return System.currentTimeMillis() / 1000L;
    }
}
