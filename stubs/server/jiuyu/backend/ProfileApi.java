/*
 * Stand-in for the app's backend server: profiles, tags, album, burn-after-reading.
 */
package jiuyu.backend;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static jiuyu.backend.BackendServer.str;

class ProfileApi {

    /** Fields that app/my/updateOne/do may change. */
    private static final String[] EDITABLE = {"userName", "headImg", "birthDay", "liveCity", "constellation",
            "shape", "education", "industry", "housing", "carBuy", "autograph", "lookTime"};
    /** Profile fields as BasicInfoBean reads them; the birthday (birthDay) goes out as userbirthday. */
    private static final String[] PROFILE = {"userId", "userName", "autograph", "userType", "vipExpirationTime",
            "canVip", "gender", "headImg", "carBuy", "constellation", "education", "housing", "industry",
            "liveCity", "shape", "balance", "ybBalance"};

    private final BackendServer server;
    /** Tag categories (酒标): id -> title, and each category's tags (tagId -> tagName). */
    private final Map<Integer, String> categories = new LinkedHashMap<>();
    private final Map<Integer, Map<Integer, String>> tags = new LinkedHashMap<>();
    /** userId -> category id -> chosen tag ids, in the order chosen. */
    private final Map<String, Map<Integer, List<Integer>>> userTags = new HashMap<>();
    /** Album photos, oldest first, and who has looked at each burn-after-reading photo. */
    private final List<JsonObject> photos = new ArrayList<>();
    private final Map<Long, Set<String>> lookers = new HashMap<>();

    ProfileApi(BackendServer server) {
        this.server = server;
        category(1, "性格", "开朗", "温柔", "幽默", "高冷", "直爽");
        category(2, "爱好", "唱歌", "跳舞", "品酒", "旅行", "健身");
        category(3, "酒量", "一杯倒", "小酌怡情", "千杯不醉");
        server.route("app/my/myOne/do", req -> profile(server.user(req.need("userId")), null, req));
        server.route("app/my/userOne", req -> profile(server.user(req.need("youId")), server.user(req.need("userId")), req));
        server.route("app/my/updateOne/do", this::updateOne);
        server.route("app/my/checkMyFriends", this::checkMyFriends);
        server.route("app/userTitle/list", this::labelList);
        server.route("app/userTitle/add", this::labelAdd);
        server.route("app/photo/addPhoto", this::addPhoto);
        server.route("app/photo/getList", this::photoList);
        server.route("app/photo/updatePhotoLookById", this::updatePhotoLook);
        server.route("app/photo/delPhoto", this::delPhoto);
        server.route("app/photo/delLookedPhoto", this::delLookedPhoto);
        server.route("app/photo/lookedPhoto", this::lookedPhoto);
    }

    private void category(int id, String title, String... names) {
        categories.put(id, title);
        Map<Integer, String> m = new LinkedHashMap<>();
        for (String name : names) {
            m.put(id * 100 + m.size() + 1, name);
        }
        tags.put(id, m);
    }

    /** The user's profile as the viewer (null: the user himself) sees it. */
    private Object profile(JsonObject u, JsonObject viewer, BackendServer.Req req) {
        JsonObject p = new JsonObject();
        for (String key : PROFILE) {
            if (u.has(key)) {
                p.add(key, u.get(key));
            }
        }
        if (u.has("birthDay")) {
            p.add("userbirthday", u.get("birthDay"));
        }
        Integer age = age(str(u, "birthDay"));
        p.addProperty("age", age == null ? "" : String.valueOf(age));
        if (viewer != null) {
            Set<String> followed = server.follows.get(str(viewer, "userId"));
            p.addProperty("follow", followed != null && followed.contains(str(u, "userId")) ? 1 : 0);
            p.addProperty("mil", distance(coordinate(req.get("latitude"), viewer, "latitude"),
                    coordinate(req.get("longitude"), viewer, "longitude"), u));
        }
        return p;
    }

    private static Integer age(String birthday) {
        if (birthday == null || birthday.isEmpty()) {
            return null;
        }
        Calendar birth = Calendar.getInstance();
        try {
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthday));
        } catch (ParseException e) {
            return null;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return age;
    }

    /** A coordinate sent with the request, or else the one last stored for the user; null if neither is known. */
    private static Double coordinate(String sent, JsonObject user, String key) {
        Double v = parseCoordinate(sent);
        return v != null ? v : parseCoordinate(str(user, key));
    }

    private static Double parseCoordinate(String s) {
        try {
            double v = Double.parseDouble(s);
            return Math.abs(v) < 1e-6 || Math.abs(v) > 180 ? null : v;
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km with two decimals, or "--" when a location is unknown. */
    private static String distance(Double lat1, Double lng1, JsonObject other) {
        Double lat2 = parseCoordinate(str(other, "latitude"));
        Double lng2 = parseCoordinate(str(other, "longitude"));
        if (lat1 == null || lng1 == null || lat2 == null || lng2 == null) {
            return "--";
        }
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return String.format(Locale.US, "%.2f", 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    private Object updateOne(BackendServer.Req req) {
        JsonObject u = server.user(req.need("userId"));
        Map<String, String> changes = new LinkedHashMap<>();
        for (String key : EDITABLE) {
            String v = req.get(key);
            if (v != null) {
                changes.put(key, v.trim());
            }
        }
        if (changes.isEmpty()) {
            throw new BackendServer.Fail("没有要修改的资料");
        }
        if ("".equals(changes.get("userName"))) {
            throw new BackendServer.Fail("昵称不能为空");
        }
        if (changes.containsKey("birthDay") && age(changes.get("birthDay")) == null) {
            throw new BackendServer.Fail("生日格式不正确");
        }
        if (changes.containsKey("lookTime")) {
            int lookTime = req.intOr("lookTime", -1);
            if (lookTime < 0) {
                throw new BackendServer.Fail("参数错误lookTime");
            }
            u.addProperty("lookTime", lookTime);
            changes.remove("lookTime");
        }
        for (Map.Entry<String, String> e : changes.entrySet()) {
            u.addProperty(e.getKey(), e.getValue());
        }
        return null;
    }

    private boolean areFriends(String a, String b) {
        Set<String> s = server.friends.get(a);
        return s != null && s.contains(b);
    }

    private Object checkMyFriends(BackendServer.Req req) {
        String me = str(server.user(req.need("userId")), "userId");
        String other = str(server.user(req.need("friendId")), "userId");
        return areFriends(me, other) ? 1 : 0;
    }

    private Object labelList(BackendServer.Req req) {
        String userId = str(server.user(req.need("userId")), "userId");
        Map<Integer, List<Integer>> chosen = userTags.getOrDefault(userId, Collections.emptyMap());
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Integer, String> c : categories.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("id", c.getKey());
            item.addProperty("title", c.getValue());
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map.Entry<Integer, String> t : tags.get(c.getKey()).entrySet()) {
                all.add(tag(t.getKey(), t.getValue()));
            }
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Integer id : chosen.getOrDefault(c.getKey(), Collections.emptyList())) {
                mine.add(tag(id, tags.get(c.getKey()).get(id)));
            }
            item.add("labelList", server.gson.toJsonTree(all));
            item.add("userLabelList", server.gson.toJsonTree(mine));
            list.add(item);
        }
        return list;
    }

    private static Map<String, Object> tag(int id, String name) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tagId", id);
        m.put("tagName", name);
        return m;
    }

    private Object labelAdd(BackendServer.Req req) {
        String userId = str(server.user(req.need("userId")), "userId");
        int category = req.intOr("category", -1);
        Map<Integer, String> known = tags.get(category);
        if (known == null) {
            throw new BackendServer.Fail("标签分类不存在");
        }
        List<Integer> ids = new ArrayList<>();
        for (String s : req.need("idsTagId").split(",")) {
            int id;
            try {
                id = Integer.parseInt(s.trim());
            } catch (NumberFormatException e) {
                throw new BackendServer.Fail("标签不存在");
            }
            if (!known.containsKey(id)) {
                throw new BackendServer.Fail("标签不存在");
            }
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        userTags.computeIfAbsent(userId, k -> new HashMap<>()).put(category, ids);
        return null;
    }

    private JsonObject photo(BackendServer.Req req) {
        long id;
        try {
            id = Long.parseLong(req.need("photoId"));
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail("照片不存在");
        }
        for (JsonObject p : photos) {
            if (p.get("id").getAsLong() == id) {
                return p;
            }
        }
        throw new BackendServer.Fail("照片不存在");
    }

    private Object addPhoto(BackendServer.Req req) {
        String userId = str(server.user(req.need("userId")), "userId");
        JsonObject p = new JsonObject();
        p.addProperty("id", (long) server.nextId());
        p.addProperty("userId", userId);
        p.addProperty("photo", req.need("photo"));
        p.addProperty("look", 0);
        p.addProperty("createTime", BackendServer.now());
        photos.add(p);
        return null;
    }

    /**
     * The user's album, newest first. The request names only the album's owner, so isLook tells
     * whether anyone has looked at a burn-after-reading photo since its last restore.
     */
    private Object photoList(BackendServer.Req req) {
        String userId = str(server.user(req.need("userId")), "userId");
        List<JsonObject> all = new ArrayList<>();
        for (int i = photos.size() - 1; i >= 0; i--) {
            JsonObject p = photos.get(i);
            if (userId.equals(str(p, "userId"))) {
                JsonObject r = new JsonObject();
                r.add("id", p.get("id"));
                r.add("photo", p.get("photo"));
                r.add("look", p.get("look"));
                Set<String> seen = lookers.get(p.get("id").getAsLong());
                r.addProperty("isLook", seen != null && !seen.isEmpty());
                all.add(r);
            }
        }
        Map<String, Object> data = new HashMap<>();
        data.put("records", BackendServer.page(all, req));
        data.put("total", all.size());
        return data;
    }

    private Object updatePhotoLook(BackendServer.Req req) {
        String userId = str(server.user(req.need("userId")), "userId");
        JsonObject p = photo(req);
        if (!userId.equals(str(p, "userId"))) {
            throw new BackendServer.Fail("只能设置自己的照片");
        }
        int look = req.intOr("look", -1);
        if (look != 0 && look != 1) {
            throw new BackendServer.Fail("参数错误look");
        }
        p.addProperty("look", look);
        return null;
    }

    private Object delPhoto(BackendServer.Req req) {
        JsonObject p = photo(req);
        photos.remove(p);
        lookers.remove(p.get("id").getAsLong());
        return null;
    }

    private Object delLookedPhoto(BackendServer.Req req) {
        lookers.remove(photo(req).get("id").getAsLong());
        return null;
    }

    private Object lookedPhoto(BackendServer.Req req) {
        String userId = str(server.user(req.need("userId")), "userId");
        JsonObject p = photo(req);
        if (p.get("look").getAsInt() != 1) {
            throw new BackendServer.Fail("该照片不是阅后即焚照片");
        }
        Set<String> seen = lookers.computeIfAbsent(p.get("id").getAsLong(), k -> new HashSet<>());
        if (!seen.add(userId)) {
            throw new BackendServer.Fail("照片已焚毁");
        }
        return null;
    }

}
