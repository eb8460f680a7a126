// Stand-in for the app's API host: photo posts ("实景"). Upload a post with its place and PM
// (multipart upload/photo, the image served back under /files/), list the local posts of a city
// and the hot ones (most liked), show one post with its likers and replies, like, report, reply,
// delete a post or a reply, and pick the home-page photo.
package apiserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Photos {

    private Photos() {
    }

    static void register(Map<String, ApiServer.Endpoint> routes, Store store) {
        routes.put("upload/photo", c -> upload(store, c));
        routes.put("phoneselect/photo", c -> localPhotos(store, c));
        routes.put("phoneselect/hot_photo", c -> hotPhotos(store, c));
        routes.put("phoneselect/one_photo", c -> onePhoto(store, c));
        routes.put("phoneselect/photo_click", c -> like(store, c));
        routes.put("phoneselect/hate_click", c -> report(store, c));
        routes.put("phoneselect/reply", c -> reply(store, c));
        routes.put("phoneselect/photo_del", c -> deletePost(store, c));
        routes.put("replydelete/reply_del", c -> deleteReply(store, c));
        routes.put("phoneselect/homephoto", c -> homePhoto(store, c));
    }

    /** The posts most liked first, newest first among equals. */
    static List<Store.Post> hotOrder(Store store) {
        List<Store.Post> list = new ArrayList<>(store.posts.values());
        list.sort(Comparator.comparingInt((Store.Post p) -> p.likers.size()).reversed()
                .thenComparing(Comparator.comparingLong((Store.Post p) -> p.time).reversed())
                .thenComparing(Comparator.comparingInt((Store.Post p) -> Integer.parseInt(p.id)).reversed()));
        return list;
    }

    /** One post as the lists show it (TeasePhotoBean.ContentEntity). */
    static Map<String, Object> listItem(Store store, Store.Post post, String viewerId, Call c) {
        Store.User author = store.user(post.userId);
        return Reply.obj("id", post.id, "content", post.content, "province", post.province, "city", post.city,
                "county", post.county, "street", post.street, "allurl", c.fileUrl(post.file),
                "width", post.width, "height", post.height,
                "like_click", String.valueOf(post.likers.size()),
                "likeclick", post.likers.contains(viewerId) ? 1 : 0,
                "pm", post.pm, "zs", post.aqi, "timeline", String.valueOf(post.time),
                "userid", post.userId, "nickname", author == null ? "" : Store.displayName(author),
                "nickphoto", author == null ? "" : c.fileUrl(author.photo));
    }

    /**
     * The viewer of a list: "" when nobody is logged in; null when the id and token sent do not
     * match (the caller answers 9997).
     */
    private static String viewer(Store store, Call c) {
        if (!c.has("userid")) {
            return "";
        }
        Store.User user = store.authorized(c.p("userid"), c.p("token"));
        return user == null ? null : user.id;
    }

    private static Object listReply(Store store, List<Store.Post> all, String viewer, Call c) {
        List<Object> items = new ArrayList<>();
        for (Store.Post post : Account.page(all, c.i("page", 1), c.i("limit", 10))) {
            items.add(listItem(store, post, viewer, c));
        }
        Map<String, Object> reply = Reply.ok("获取成功", items);
        reply.put("count", all.size());
        return reply;
    }

    /** The posts made in a city (all posts when no city is sent), newest first. */
    private static Object localPhotos(Store store, Call c) {
        String viewer = viewer(store, c);
        if (viewer == null) {
            return Reply.tokenFail();
        }
        String city = c.p("city");
        List<Store.Post> all = new ArrayList<>();
        for (Store.Post post : store.posts.values()) {
            if (city.isEmpty() || Data.sameName(post.city, city)) {
                all.add(post);
            }
        }
        Collections.reverse(all);
        return listReply(store, all, viewer, c);
    }

    private static Object hotPhotos(Store store, Call c) {
        String viewer = viewer(store, c);
        if (viewer == null) {
            return Reply.tokenFail();
        }
        return listReply(store, hotOrder(store), viewer, c);
    }

    private static Map<String, Object> commentItem(Store store, Store.Comment comment, Call c) {
        Store.User sender = store.user(comment.userId);
        Store.Post post = store.posts.get(comment.postId);
        Store.User receiver = post == null ? null : store.user(post.userId);
        return Reply.obj("id", comment.id, "sendid", comment.userId,
                "sendnickname", sender == null ? "" : Store.displayName(sender),
                "sendphone", sender == null ? "" : sender.phone,
                "sendphoto", sender == null ? "" : c.fileUrl(sender.photo),
                "province", comment.province, "city", comment.city, "county", comment.county,
                "street", comment.street, "img_id", comment.postId, "content", comment.content,
                "timeline", String.valueOf(comment.time), "say_id", post == null ? "" : post.userId,
                "lat", comment.lat, "long", comment.lng,
                "phone_rec", receiver == null ? "" : receiver.phone,
                "phone_send", sender == null ? "" : sender.phone);
    }

    /** One post with its author, likers' pictures and a page of replies (newest first). */
    private static Object onePhoto(Store store, Call c) {
        String viewer = viewer(store, c);
        if (viewer == null) {
            return Reply.tokenFail();
        }
        Store.Post post = store.posts.get(c.p("id"));
        if (post == null) {
            return Reply.fail("0017", "该实景已被删除");
        }
        int page = c.i("page", 1);
        if (page <= 1) {
            post.views++;
        }
        List<Store.Comment> comments = new ArrayList<>(post.comments);
        Collections.reverse(comments);
        List<Object> pho = new ArrayList<>();
        for (Store.Comment comment : Account.page(comments, page, c.i("limit", 10))) {
            pho.add(commentItem(store, comment, c));
        }
        List<Object> likers = new ArrayList<>();
        for (String likerId : post.likers) {
            Store.User liker = store.user(likerId);
            if (liker != null) {
                likers.add(c.fileUrl(liker.photo));
            }
        }
        Store.User author = store.user(post.userId);
        Map<String, Object> user = author == null ? Reply.obj() : Reply.obj("phone", author.phone, "id", author.id,
                "nickphoto", c.fileUrl(author.photo), "nickname", Store.displayName(author),
                "allurl", c.fileUrl(author.photo));
        String url = c.fileUrl(post.file);
        return Reply.ok("获取成功", Reply.obj("content", post.content, "province", post.province,
                "city", post.city, "county", post.county, "street", post.street,
                "like_click", String.valueOf(post.likers.size()), "id", post.id, "url", url,
                "phone", author == null ? "" : author.phone, "lat", post.lat, "long", post.lng,
                "hate_click", String.valueOf(post.reports.size()), "select_click", String.valueOf(post.views),
                "timeline", String.valueOf(post.time), "onepohoto", likers, "pho", pho, "user", user,
                "pm", post.pm, "likeclick", post.likers.contains(viewer) ? 1 : 0, "allurl", url,
                "count", post.comments.size()));
    }

    /** A new post: the image comes as the file part upload_file. No token is sent with it. */
    private static Object upload(Store store, Call c) {
        Store.User user = store.user(c.p("userid"));
        if (user == null) {
            return Reply.tokenFail();
        }
        Call.Upload image = c.file("upload_file");
        if (image == null || image.data.length == 0) {
            return Reply.fail("0001", "请选择要发布的图片");
        }
        Store.Post post = store.newPost();
        post.userId = user.id;
        post.file = store.saveUpload(image, "photo");
        int[] size = Store.imageSize(image.data);
        post.width = size[0];
        post.height = size[1];
        post.province = c.p("province");
        post.city = c.p("city");
        post.county = c.p("county");
        post.street = c.p("street");
        post.lat = c.p("lat");
        post.lng = c.p("long");
        post.content = c.p("content");
        post.pm = c.p("pm");
        post.aqi = c.p("aqi");
        return Reply.ok("发布成功", post.id);
    }

    private static Object like(Store store, Call c) {
        Store.User user = store.authorized(c.p("userid"), c.p("token"));
        if (user == null) {
            return Reply.tokenFail();
        }
        Store.Post post = store.posts.get(c.p("img_id"));
        if (post == null) {
            return Reply.fail("0017", "该实景已被删除");
        }
        if (!post.likers.add(user.id)) {
            return Reply.fail("0019", "您已经赞过了");
        }
        return Reply.ok("点赞成功", String.valueOf(post.likers.size()));
    }

    private static Object report(Store store, Call c) {
        Store.User user = store.authorized(c.p("userid"), c.p("token"));
        if (user == null) {
            return Reply.tokenFail();
        }
        Store.Post post = store.posts.get(c.p("img_id"));
        if (post == null) {
            return Reply.fail("0017", "该实景已被删除");
        }
        if (!c.has("content")) {
            return Reply.fail("0001", "请输入举报内容");
        }
        if (post.reports.containsKey(user.id)) {
            return Reply.fail("0018", "您已经举报过该实景");
        }
        post.reports.put(user.id, c.p("content"));
        System.out.println("Report on post " + post.id + " by " + user.id + ": " + c.p("content"));
        return Reply.ok("举报成功", String.valueOf(post.reports.size()));
    }

    private static Object reply(Store store, Call c) {
        Store.User user = store.authorized(c.p("userid_send"), c.p("token"));
        if (user == null) {
            return Reply.tokenFail();
        }
        Store.Post post = store.posts.get(c.p("img_id"));
        if (post == null) {
            return Reply.fail("0017", "该实景已被删除");
        }
        if (!c.has("content")) {
            return Reply.fail("0001", "请输入评论内容");
        }
        Store.Comment comment = store.newComment(post);
        comment.userId = user.id;
        comment.province = c.p("province");
        comment.city = c.p("city");
        comment.county = c.p("county");
        comment.street = c.p("street");
        comment.lat = c.p("lat");
        comment.lng = c.p("long");
        comment.content = c.p("content");
        List<Object> list = new ArrayList<>();
        list.add(commentItem(store, comment, c));
        return Reply.ok("评论成功", list);
    }

    private static Object deletePost(Store store, Call c) {
        Store.User user = store.authorized(c.p("userid"), c.p("token"));
        if (user == null) {
            return Reply.tokenFail();
        }
        Store.Post post = store.posts.get(c.p("photoid"));
        if (post == null) {
            return Reply.fail("0017", "该实景已被删除");
        }
        if (!post.userId.equals(user.id)) {
            return Reply.fail("0021", "只能删除自己发布的实景");
        }
        store.posts.remove(post.id);
        return Reply.ok("删除成功", post.id);
    }

    /** A reply can be deleted by its writer or by the author of the post. */
    private static Object deleteReply(Store store, Call c) {
        Store.User user = store.authorized(c.p("userid"), c.p("token"));
        if (user == null) {
            return Reply.tokenFail();
        }
        Store.Comment comment = store.comment(c.p("replyid"));
        if (comment == null) {
            return Reply.fail("0022", "该评论已被删除");
        }
        Store.Post post = store.posts.get(comment.postId);
        if (!comment.userId.equals(user.id) && (post == null || !post.userId.equals(user.id))) {
            return Reply.fail("0021", "只能删除自己的评论");
        }
        if (post != null) {
            post.comments.remove(comment);
        }
        return Reply.ok("删除成功", comment.id);
    }

    /** The picture behind the home page: the most liked post's image, "" while there is none. */
    private static Object homePhoto(Store store, Call c) {
        List<Store.Post> hot = hotOrder(store);
        return Reply.ok("获取成功", hot.isEmpty() ? "" : c.fileUrl(hot.get(0).file));
    }
}
