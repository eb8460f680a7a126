// Stand-in for the app's API host: the user's purifiers. Bind a device by its MAC, list own and
// shared devices, rename it or give it a photo (multipart device/device_update), unbind it, find
// a user by phone, share a device with that user and list who it is shared with. A bound device
// also answers on the device port (see DeviceEnd).
package apiserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Devices {

    private Devices() {
    }

    static void register(Map<String, ApiServer.Endpoint> routes, Store store) {
        routes.put("device/device_all", c -> deviceAll(store, c));
        routes.put("device/device_bind", c -> deviceBind(store, c));
        routes.put("device/device_del", c -> deviceDel(store, c));
        routes.put("device/device_update", c -> deviceUpdate(store, c));
        routes.put("device/device_share", c -> deviceShare(store, c));
        routes.put("device/share_search", c -> shareSearch(store, c));
        routes.put("device/get_userInfo", c -> userInfo(store, c));
    }

    /** One device as the user sees it: user_id and phone are the owner's, self 1 if it is the user's. */
    static Map<String, Object> item(Store.Device device, String userId, Call c) {
        return Reply.obj("id", device.id, "user_id", device.ownerId, "mac", device.mac,
                "qr_code", device.qrCode, "name", device.name, "phone", device.ownerPhone,
                "url", c.fileUrl(device.photo), "self", device.ownerId.equals(userId) ? 1 : 0);
    }

    private static Object deviceAll(Store store, Call c) {
        Store.User user = store.user(c.p("userid"));
        if (user == null) {
            return Reply.fail("0012", "用户不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Store.Device device : store.devicesOf(user.id)) {
            list.add(item(device, user.id, c));
        }
        return Reply.ok("获取成功", list);
    }

    private static Object deviceBind(Store store, Call c) {
        Store.User user = store.user(c.p("userid"));
        if (user == null) {
            return Reply.fail("0012", "用户不存在");
        }
        String mac = c.p("mac");
        if (mac.isEmpty()) {
            return Reply.fail("0001", "设备MAC为空");
        }
        Store.Device existing = store.deviceByMac(mac);
        if (existing != null) {
            return existing.ownerId.equals(user.id)
                    ? Reply.fail("0032", "您已绑定过该设备")
                    : Reply.fail("0031", "该设备已被其他用户绑定");
        }
        Store.Device device = store.newDevice();
        device.mac = mac;
        device.name = c.p("name");
        device.qrCode = c.p("qr_code");
        device.lat = c.p("lat");
        device.lng = c.p("long");
        device.ownerId = user.id;
        device.ownerPhone = c.has("phone") ? c.p("phone") : user.phone;
        // A purifier that has just joined the network is running in auto mode.
        device.state.power = true;
        return Reply.ok("绑定成功", device.id);
    }

    private static Store.Device find(Store store, Call c) {
        Store.Device device = c.has("id") ? store.devices.get(c.p("id")) : store.deviceByMac(c.p("mac"));
        if (device == null || (c.has("mac") && !device.mac.equalsIgnoreCase(c.p("mac")))) {
            return null;
        }
        return device;
    }

    /** The owner unbinds the device (its shares go with it); a user it is shared with drops the share. */
    private static Object deviceDel(Store store, Call c) {
        Store.Device device = find(store, c);
        if (device == null) {
            return Reply.fail("0033", "设备不存在");
        }
        String userId = c.p("userid");
        if (device.ownerId.equals(userId)) {
            store.devices.remove(device.id);
            return Reply.ok("解绑成功", device.id);
        }
        if (device.shares.remove(userId) != null) {
            return Reply.ok("解绑成功", device.id);
        }
        return Reply.fail("0021", "没有操作该设备的权限");
    }

    /** Name and photo of a device; id is the device, userid its owner. */
    private static Object deviceUpdate(Store store, Call c) {
        Store.Device device = find(store, c);
        if (device == null) {
            return Reply.fail("0033", "设备不存在");
        }
        if (!device.ownerId.equals(c.p("userid"))) {
            return Reply.fail("0021", "没有修改该设备的权限");
        }
        if (c.params.containsKey("name")) {
            device.name = c.p("name");
        }
        Call.Upload photo = c.file("photo");
        if (photo != null && photo.data.length > 0) {
            device.photo = store.saveUpload(photo, "device");
        }
        return Reply.ok("修改成功", item(device, device.ownerId, c));
    }

    private static Object deviceShare(Store store, Call c) {
        Store.Device device = find(store, c);
        if (device == null) {
            return Reply.fail("0033", "设备不存在");
        }
        if (!device.ownerId.equals(c.p("userid"))) {
            return Reply.fail("0021", "只有设备的主人可以共享");
        }
        Store.User target = store.user(c.p("shareid"));
        if (target == null) {
            return Reply.fail("0012", "该用户不存在");
        }
        if (target.id.equals(device.ownerId)) {
            return Reply.fail("0034", "不能共享给自己");
        }
        if (device.shares.containsKey(target.id)) {
            return Reply.fail("0035", "已经共享给该用户");
        }
        device.shares.put(target.id, System.currentTimeMillis());
        return Reply.ok("共享成功", target.id);
    }

    /** The users a device (by id) is shared with. */
    private static Object shareSearch(Store store, Call c) {
        Store.Device device = store.devices.get(c.p("id"));
        List<Object> list = new ArrayList<>();
        if (device == null) {
            return Reply.of("0033", "设备不存在", list);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        for (Map.Entry<String, Long> share : device.shares.entrySet()) {
            Store.User user = store.user(share.getKey());
            if (user != null) {
                list.add(Reply.obj("userid", user.id, "nickname", Store.displayName(user),
                        "nickphoto", c.fileUrl(user.photo), "phone", user.phone,
                        "sharetime", format.format(new Date(share.getValue()))));
            }
        }
        return Reply.ok("获取成功", list);
    }

    private static Object userInfo(Store store, Call c) {
        Store.User user = store.userByPhone(c.p("phone"));
        if (user == null) {
            return Reply.fail("0010", "该手机号未注册");
        }
        return Reply.ok("获取成功", Reply.obj("userid", user.id, "nickname", Store.displayName(user),
                "nickphoto", c.fileUrl(user.photo), "phone", user.phone));
    }
}
