/*
 * Stand-in for the app's backend server: dynamics feed, likes, follows, comments, publishing, place search.
 */
package jiuyu.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Holds posts, likes and comments in memory, and the constructor binds each handler to its route
 * on the shared BackendServer. contentList collects matching posts newest first, then does a
 * stable sort by distance from the request's point, so posts at equal distance stay newest first
 * and posts with no place go last. It then pages the result, and record adds the author's profile,
 * the like and comment counts, and the reader's like and follow flags. A point at (0, 0) or out of
 * range counts as unknown and shows "--" as its distance. An image key must already be in
 * server.files unless it is an http or https URL.
 */
class DynamicApi {

    private final BackendServer server;
    /** Published dynamics, oldest first. */
    private final List<JsonObject> dynamics = new ArrayList<>();
    /** Post id to the ids of the users who like it. */
    private final Map<Integer, Set<String>> likes = new HashMap<>();
    /** Post id to its comments, oldest first. */
    private final Map<Integer, List<JsonObject>> comments = new HashMap<>();

    DynamicApi(BackendServer server) {
        this.server = server;
        server.route("app/dynamic/getContentList", this::contentList);
        server.route("app/dynamic/sendContent", this::sendContent);
        server.route("app/dynamic/like", this::like);
        server.route("app/dynamic/follow", this::follow);
        server.route("app/dynamic/getCommentList", this::commentList);
        server.route("app/dynamic/sendComment", this::sendComment);
    }

    /**
     * categoryId 0: the given user's own dynamics; 2: those of the users the given user follows;
     * otherwise all. Nearest to the given point first (dynamics without a place last), then newest.
     */
    private Object contentList(BackendServer.Req req) {
        String userId = req.need("userId");
        server.user(userId);
        int categoryId = req.intOr("categoryId", 1);
        int type = req.intOr("type", 1);
        double[] at = point(req.get("latitude"), req.get("longitude"));
        Set<String> followed = server.follows.getOrDefault(userId, new HashSet<>());
        List<JsonObject> found = new ArrayList<>();
        for (int i = dynamics.size() - 1; i >= 0; i--) {
            JsonObject d = dynamics.get(i);
            String author = BackendServer.str(d, "userId");
            if (d.get("type").getAsInt() != type
                    || categoryId == 0 && !author.equals(userId)
                    || categoryId == 2 && !followed.contains(author)) {
                continue;
            }
            found.add(d);
        }
        if (at != null) {
            found.sort(Comparator.comparingDouble(d -> {
                double km = distance(at, point(BackendServer.str(d, "latitude"), BackendServer.str(d, "longitude")));
                return km < 0 ? Double.MAX_VALUE : km;
            }));
        }
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject d : BackendServer.page(found, req)) {
            records.add(record(d, userId, at));
        }
        Map<String, Object> data = new HashMap<>();
        data.put("records", records);
        data.put("total", found.size());
        data.put("current", Math.max(1, req.intOr("pageNum", 1)));
        return data;
    }

    /** type 1: text and pictures (imgStr, comma-separated upload keys); type 2: a video with its cover. */
    private Object sendContent(BackendServer.Req req) {
        String userId = req.need("userId");
        server.user(userId);
        int type = req.intOr("type", 1);
        String content = req.get("content") == null ? "" : req.get("content").trim();
        String imgStr = req.get("imgStr") == null ? "" : req.get("imgStr").trim();
        if (type == 1 && content.isEmpty() && imgStr.isEmpty()) {
            throw new BackendServer.Fail("请输入内容");
        }
        if (type == 2 && imgStr.isEmpty()) {
            throw new BackendServer.Fail("请上传视频");
        }
        if (type != 1 && type != 2) {
            throw new BackendServer.Fail("参数错误type");
        }
        List<String> pictures = new ArrayList<>();
        for (String key : imgStr.split(",")) {
            if (!key.trim().isEmpty()) {
                pictures.add(fileUrl(key.trim()));
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("postId", server.nextId());
        d.addProperty("userId", userId);
        d.addProperty("type", type);
        d.addProperty("content", content);
        d.add("pictureList", server.gson.toJsonTree(pictures));
        d.addProperty("imgs", String.join(",", pictures));
        if (req.get("coverImg") != null && !req.get("coverImg").trim().isEmpty()) {
            d.addProperty("coverImg", fileUrl(req.get("coverImg").trim()));
        }
        double[] at = point(req.get("latitude"), req.get("longitude"));
        if (at != null) {
            d.addProperty("latitude", at[0]);
            d.addProperty("longitude", at[1]);
        }
        if (req.get("address") != null) {
            d.addProperty("address", req.get("address").trim());
        }
        d.addProperty("releaseTime", BackendServer.now());
        dynamics.add(d);
        return record(d, userId, at);
    }

    private Object like(BackendServer.Req req) {
        String userId = req.need("userId");
        server.user(userId);
        JsonObject d = dynamic(req.need("contentId"));
        int fabulous = req.intOr("fabulous", -1);
        Set<String> users = likes.computeIfAbsent(d.get("postId").getAsInt(), k -> new HashSet<>());
        if (fabulous == 1) {
            users.add(userId);
        } else if (fabulous == 0) {
            users.remove(userId);
        } else {
            throw new BackendServer.Fail("参数错误fabulous");
        }
        return null;
    }

    private Object follow(BackendServer.Req req) {
        String userId = req.need("userId");
        String youId = req.need("youId");
        server.user(userId);
        server.user(youId);
        if (userId.equals(youId)) {
            throw new BackendServer.Fail("不能关注自己");
        }
        int follow = req.intOr("follow", -1);
        Set<String> mine = server.follows.computeIfAbsent(userId, k -> new LinkedHashSet<>());
        if (follow == 1) {
            mine.add(youId);
        } else if (follow == 0) {
            mine.remove(youId);
        } else {
            throw new BackendServer.Fail("参数错误follow");
        }
        return null;
    }

    /** Newest first, paged; myId is the reader, userId the dynamic's author. */
    private Object commentList(BackendServer.Req req) {
        JsonObject reader = server.user(req.need("myId"));
        JsonObject d = dynamic(req.need("contentId"));
        List<JsonObject> all = new ArrayList<>(comments.getOrDefault(d.get("postId").getAsInt(), new ArrayList<>()));
        java.util.Collections.reverse(all);
        double[] at = point(BackendServer.str(reader, "latitude"), BackendServer.str(reader, "longitude"));
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject c : BackendServer.page(all, req)) {
            JsonObject author = server.user(BackendServer.str(c, "userId"));
            JsonObject r = c.deepCopy();
            r.addProperty("nickName", BackendServer.str(author, "userName"));
            r.addProperty("picture", BackendServer.str(author, "headImg"));
            r.addProperty("gender", intOf(author, "gender"));
            r.addProperty("age", intOf(author, "age"));
            r.addProperty("mil", mil(at, point(BackendServer.str(author, "latitude"), BackendServer.str(author, "longitude"))));
            records.add(r);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("records", records);
        data.put("total", all.size());
        return data;
    }

    private Object sendComment(BackendServer.Req req) {
        String userId = req.need("userId");
        server.user(userId);
        JsonObject d = dynamic(req.need("contentId"));
        String text = req.get("reviewContent");
        if (text == null || text.trim().isEmpty()) {
            throw new BackendServer.Fail("请输入评论内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("userId", userId);
        c.addProperty("reviewContent", text.trim());
        c.addProperty("reviewTime", BackendServer.now());
        comments.computeIfAbsent(d.get("postId").getAsInt(), k -> new ArrayList<>()).add(c);
        return null;
    }

    private JsonObject dynamic(String postId) {
        for (JsonObject d : dynamics) {
            if (d.get("postId").getAsString().equals(postId)) {
                return d;
            }
        }
        throw new BackendServer.Fail("动态不存在");
    }

    /** A dynamic as the reader sees it, with its author's profile, counts and distance. */
    private JsonObject record(JsonObject d, String reader, double[] at) {
        JsonObject r = d.deepCopy();
        int postId = d.get("postId").getAsInt();
        String authorId = BackendServer.str(d, "userId");
        JsonObject author = server.user(authorId);
        Set<String> liked = likes.getOrDefault(postId, new HashSet<>());
        r.addProperty("nickName", BackendServer.str(author, "userName"));
        r.addProperty("picture", BackendServer.str(author, "headImg"));
        r.addProperty("gender", String.valueOf(intOf(author, "gender")));
        r.addProperty("age", intOf(author, "age"));
        r.addProperty("canVip", intOf(author, "canVip"));
        r.addProperty("vipExpirationTime", BackendServer.str(author, "vipExpirationTime"));
        r.addProperty("likeCount", liked.size());
        r.addProperty("fabulous", liked.contains(reader) ? "1" : "0");
        r.addProperty("follow", server.follows.getOrDefault(reader, new HashSet<>()).contains(authorId) ? "1" : "0");
        r.addProperty("commentCount", comments.getOrDefault(postId, new ArrayList<>()).size());
        r.addProperty("mil", mil(at, point(BackendServer.str(d, "latitude"), BackendServer.str(d, "longitude"))));
        return r;
    }

    private String fileUrl(String key) {
        if (key.startsWith("http://") || key.startsWith("https://")) {
            return key;
        }
        if (!server.files.containsKey(key)) {
            throw new BackendServer.Fail("文件未上传:" + key);
        }
        return server.baseUrl() + "oss/" + key;
    }

    private static int intOf(JsonObject o, String key) {
        String v = BackendServer.str(o, key);
        try {
            return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A point from the given texts, or null when missing or not a place on earth (no fix sends Double.MIN_VALUE). */
    static double[] point(String lat, String lng) {
        try {
            double a = Double.parseDouble(lat);
            double b = Double.parseDouble(lng);
            if (Math.abs(a) < 1e-9 && Math.abs(b) < 1e-9 || Math.abs(a) > 90 || Math.abs(b) > 180) {
                return null;
            }
            return new double[]{a, b};
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km, or -1 when a point is unknown. */
    static double distance(double[] a, double[] b) {
        if (a == null || b == null) {
            return -1;
        }
        double la1 = Math.toRadians(a[0]);
        double la2 = Math.toRadians(b[0]);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(b[1] - a[1]) / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static String mil(double[] a, double[] b) {
        double km = distance(a, b);
        return km < 0 ? "--" : String.format(Locale.US, "%.2f", km);
    }
}
