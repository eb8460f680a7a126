// Stand-in for the app's API host: accounts and the small endpoints around them. Register and
// recover a password with SMS codes (printed on the console), log in by phone and password or
// through a third-party account, bind a phone to it, read and edit the profile with an avatar,
// list the user's own photos, take a suggestion, check the app version and list events.
package apiserver;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Account {

    private Account() {
    }

    static final String PURPOSE_REGISTER = "register";
    static final String PURPOSE_RECOVER = "recover";
    static final String PURPOSE_BIND = "bind";

    static void register(Map<String, ApiServer.Endpoint> routes, Store store) {
        routes.put("account/get_mcode1", c -> getMcode1(store, c));
        routes.put("account/registration", c -> registration(store, c));
        routes.put("account/login", c -> login(store, c));
        routes.put("account/get_mcode2", c -> getMcode2(store, c));
        routes.put("account/password_recovery", c -> passwordRecovery(store, c));
        routes.put("account/get_mcode3", c -> getMcode3(store, c));
        routes.put("account/sfuser", c -> sfUser(store, c));
        routes.put("account/sf_login", c -> sfLogin(store, c));
        routes.put("user_info/user_select", c -> userSelect(store, c));
        routes.put("user_info/user_post", c -> userPost(store, c));
        routes.put("user_info/user_page", c -> userPage(store, c));
        routes.put("suggestion/suggestion_one", c -> suggestion(store, c));
        routes.put("versionnumber/versionnumbera", c -> version(store, c));
        routes.put("activity/activitya", c -> events(store, c));
    }

    /** The user as the app keeps it after logging in (UserBean.ContentBean). */
    static Map<String, Object> userContent(Store.User user, Call c) {
        return Reply.obj("id", user.id, "phone", user.phone, "nickname", Store.displayName(user),
                "photo", c.fileUrl(user.photo), "token", user.token);
    }

    private static Object getMcode1(Store store, Call c) {
        String phone = c.p("phone");
        if (!Store.validPhone(phone)) {
            return Reply.fail("0002", "手机号格式不正确");
        }
        if (store.userByPhone(phone) != null) {
            return Reply.fail("0003", "该手机号已注册");
        }
        store.issueCode(PURPOSE_REGISTER, phone);
        return Reply.ok("验证码已发送", null);
    }

    private static Object registration(Store store, Call c) {
        String phone = c.p("phone");
        if (phone.isEmpty() || !c.has("send_code") || !c.has("password") || !c.has("passwordconf")) {
            return Reply.fail("0001", "请输入完整信息");
        }
        if (!Store.validPhone(phone)) {
            return Reply.fail("0002", "手机号格式不正确");
        }
        if (store.userByPhone(phone) != null) {
            return Reply.fail("0003", "该手机号已注册");
        }
        if (!c.p("password").equals(c.p("passwordconf"))) {
            return Reply.fail("0005", "两次密码输入不一致");
        }
        if (!store.useCode(PURPOSE_REGISTER, phone, c.p("send_code"))) {
            return Reply.fail("0004", "验证码错误或已过期");
        }
        Store.User user = store.newUser();
        user.phone = phone;
        user.password = c.p("password");
        return Reply.ok("注册成功", Reply.obj("id", user.id));
    }

    private static Object login(Store store, Call c) {
        String phone = c.p("phone");
        if (phone.isEmpty() || !c.has("password")) {
            return Reply.fail("0001", "请输入手机号和密码");
        }
        Store.User user = store.userByPhone(phone);
        if (user == null) {
            return Reply.fail("0010", "该手机号未注册");
        }
        if (user.password.isEmpty()) {
            return Reply.fail("0013", "该账号未设置密码，请使用第三方登录");
        }
        if (!user.password.equals(c.p("password"))) {
            return Reply.fail("0020", "密码错误");
        }
        return Reply.ok("登录成功", userContent(user, c));
    }

    private static Object getMcode2(Store store, Call c) {
        String phone = c.p("phone");
        if (!Store.validPhone(phone)) {
            return Reply.fail("0002", "手机号格式不正确");
        }
        if (store.userByPhone(phone) == null) {
            return Reply.fail("0010", "该手机号未注册");
        }
        store.issueCode(PURPOSE_RECOVER, phone);
        return Reply.ok("验证码已发送", null);
    }

    private static Object passwordRecovery(Store store, Call c) {
        String phone = c.p("phone");
        if (phone.isEmpty() || !c.has("send_code") || !c.has("password") || !c.has("passwordconf")) {
            return Reply.fail("0001", "请输入完整信息");
        }
        Store.User user = store.userByPhone(phone);
        if (user == null) {
            return Reply.fail("0010", "该手机号未注册");
        }
        if (!c.p("password").equals(c.p("passwordconf"))) {
            return Reply.fail("0005", "两次密码输入不一致");
        }
        if (!store.useCode(PURPOSE_RECOVER, phone, c.p("send_code"))) {
            return Reply.fail("0004", "验证码错误或已过期");
        }
        user.password = c.p("password");
        return Reply.ok("密码重置成功", Reply.obj("id", user.id));
    }

    /** Code for binding a phone to a third-party account (id is that account's user id). */
    private static Object getMcode3(Store store, Call c) {
        String phone = c.p("phone");
        Store.User user = store.user(c.p("id"));
        if (user == null) {
            return Reply.fail("0012", "用户不存在");
        }
        if (!Store.validPhone(phone)) {
            return Reply.fail("0002", "手机号格式不正确");
        }
        Store.User holder = store.userByPhone(phone);
        if (holder != null && holder != user) {
            return Reply.fail("0011", "该手机号已绑定其他账号");
        }
        store.issueCode(PURPOSE_BIND, phone);
        return Reply.ok("验证码发送成功", null);
    }

    private static Object sfUser(Store store, Call c) {
        String phone = c.p("phone");
        Store.User user = store.user(c.p("id"));
        if (user == null) {
            return Reply.fail("0012", "用户不存在");
        }
        if (!Store.validPhone(phone)) {
            return Reply.fail("0002", "手机号格式不正确");
        }
        Store.User holder = store.userByPhone(phone);
        if (holder != null && holder != user) {
            return Reply.fail("0011", "该手机号已绑定其他账号");
        }
        if (!store.useCode(PURPOSE_BIND, phone, c.p("send_code"))) {
            return Reply.fail("0004", "验证码错误或已过期");
        }
        user.phone = phone;
        return Reply.ok("绑定成功", phone);
    }

    /** Third-party sign-in: type "1" WeChat, "2" QQ; userid is the platform's openid. */
    private static Object sfLogin(Store store, Call c) {
        String openid = c.p("userid");
        String type = c.p("type");
        if (openid.isEmpty() || type.isEmpty()) {
            return Reply.fail("0001", "登录信息不完整");
        }
        Store.User user = store.userBySf(type, openid);
        if (user == null) {
            user = store.newUser();
            user.sfType = type;
            user.sfOpenid = openid;
        }
        // The platform's name and picture fill in what the user has not set.
        if (user.nickname.isEmpty()) {
            user.nickname = c.p("nickname");
        }
        if (user.photo.isEmpty()) {
            user.photo = c.p("sfurl");
        }
        return Reply.ok("登录成功", userContent(user, c));
    }

    private static Object userSelect(Store store, Call c) {
        Store.User user = store.authorized(c.p("id"), c.p("token"));
        if (user == null) {
            return Reply.tokenFail();
        }
        int count = 0;
        for (Store.Post post : store.posts.values()) {
            if (post.userId.equals(user.id)) {
                count++;
            }
        }
        String photo = c.fileUrl(user.photo);
        return Reply.ok("获取成功", Reply.obj("phone", user.phone, "nickname", user.nickname,
                "nickphoto", photo, "ger", user.ger, "email", user.email, "name", user.name,
                "sfz", user.sfz, "nickphotourl", photo, "count", count));
    }

    /** Profile edit: only the fields sent change; an avatar comes as the file part nickphoto. */
    private static Object userPost(Store store, Call c) {
        Store.User user = store.user(c.p("id"));
        if (user == null) {
            return Reply.fail("0012", "用户不存在");
        }
        if (c.params.containsKey("nickname")) {
            user.nickname = c.p("nickname");
        }
        if (c.params.containsKey("name")) {
            user.name = c.p("name");
        }
        if (c.params.containsKey("ger")) {
            user.ger = c.p("ger");
        }
        if (c.params.containsKey("email")) {
            user.email = c.p("email");
        }
        Call.Upload avatar = c.file("nickphoto");
        if (avatar != null && avatar.data.length > 0) {
            user.photo = store.saveUpload(avatar, "avatar");
        }
        return Reply.ok("修改成功", userContent(user, c));
    }

    /** The user's own photos, newest first, limit per page. */
    private static Object userPage(Store store, Call c) {
        Store.User user = store.authorized(c.p("userid"), c.p("token"));
        if (user == null) {
            return Reply.tokenFail();
        }
        List<Store.Post> mine = new ArrayList<>();
        for (Store.Post post : store.posts.values()) {
            if (post.userId.equals(user.id)) {
                mine.add(post);
            }
        }
        Collections.reverse(mine);
        List<Store.Post> page = page(mine, c.i("page", 1), c.i("limit", 10));
        if (page.isEmpty()) {
            return Reply.fail(Reply.NO_MORE, "没有更多数据");
        }
        List<Object> pho = new ArrayList<>();
        for (Store.Post post : page) {
            pho.add(Reply.obj("id", post.id, "url", c.fileUrl(post.file), "timeline", String.valueOf(post.time),
                    "content", post.content));
        }
        return Reply.ok("获取成功", Reply.obj("count", mine.size(), "pho", pho));
    }

    private static Object suggestion(Store store, Call c) {
        Store.User user = store.authorized(c.p("userid"), c.p("token"));
        if (user == null) {
            return Reply.tokenFail();
        }
        if (!c.has("content")) {
            return Reply.fail("0001", "请输入反馈内容");
        }
        Store.Suggestion suggestion = new Store.Suggestion();
        suggestion.userId = user.id;
        suggestion.content = c.p("content");
        suggestion.time = Store.nowSeconds();
        store.suggestions.add(suggestion);
        System.out.println("Suggestion from " + user.id + ": " + suggestion.content);
        return Reply.ok("提交成功，感谢您的反馈", null);
    }

    /** "0000" tells the app a newer version than the one it sent exists. */
    private static Object version(Store store, Call c) {
        Data.Version latest = store.data.version;
        if (latest == null || c.i("versionnumber", 0) >= latest.code) {
            return Reply.fail("0001", "已是最新版本");
        }
        return Reply.ok("发现新版本" + latest.name, Reply.obj("versionnumber", String.valueOf(latest.code),
                "versionname", latest.name, "info", latest.info));
    }

    /** Events that have not ended yet, soonest first, ten to a page. */
    private static Object events(Store store, Call c) {
        LocalDate today = Data.today();
        List<Data.Event> open = new ArrayList<>();
        for (Data.Event event : store.data.events) {
            LocalDate end = today.plusDays(event.start_offset + Math.max(1, event.days) - 1);
            if (!end.isBefore(today)) {
                open.add(event);
            }
        }
        open.sort(Comparator.comparingInt(e -> e.start_offset));
        List<Data.Event> page = page(open, c.i("page", 1), 10);
        if (page.isEmpty()) {
            return Reply.fail(Reply.NO_MORE, "暂无更多活动");
        }
        DateTimeFormatter day = DateTimeFormatter.ofPattern("MM月dd日");
        List<Object> list = new ArrayList<>();
        for (Data.Event event : page) {
            LocalDate start = today.plusDays(event.start_offset);
            LocalDate end = start.plusDays(Math.max(1, event.days) - 1);
            String time = start.equals(end) ? start.format(day) : start.format(day) + "-" + end.format(day);
            list.add(Reply.obj("id", event.id, "title", event.title, "content", event.content,
                    "url", c.fileUrl(event.image), "address", event.address, "time", time));
        }
        return Reply.ok("获取成功", list);
    }

    /** Page number from 1 with size items each; an empty list past the end. */
    static <T> List<T> page(List<T> all, int page, int size) {
        if (size <= 0) {
            size = 10;
        }
        if (page <= 0) {
            page = 1;
        }
        int from = (page - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
