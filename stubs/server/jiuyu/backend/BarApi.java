/*
 * Stand-in for the app's backend server: notes, bars, bookings, drinks orders, merchant and staff roles.
 * Bars exist only through approved merchant applications; roles (商务 "2", 佳丽 "1") only through
 * approved applications; store edits wait for review. Reviews are what an administrator does: a
 * test calls BarApi.of(backend).approveAll().
 */
package jiuyu.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import static jiuyu.backend.BackendServer.str;

public class BarApi {

    private static final Map<BackendServer, BarApi> OF = Collections.synchronizedMap(new WeakHashMap<>());
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private final BackendServer server;
    /** Shop types: parent id to its children. */
    private final Map<Integer, List<JsonObject>> deptTypes = new LinkedHashMap<>();
    private final List<JsonObject> wineCategories = new ArrayList<>();
    /** Bars by deptId; "leaders" holds user ids, "beauties" leader id to a list of {userId, workState, serviceContent}. */
    private final Map<Integer, JsonObject> bars = new LinkedHashMap<>();
    /** Applications and store edits waiting for review. */
    private final List<JsonObject> pending = new ArrayList<>();
    private final Set<String> follows = new HashSet<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<Integer, List<JsonObject>> projects = new LinkedHashMap<>();
    private final List<JsonObject> notes = new ArrayList<>();

    BarApi(BackendServer server) {
        this.server = server;
        OF.put(server, this);
        addType(0, 1, "酒吧");
        addType(0, 2, "KTV");
        addType(1, 11, "清吧");
        addType(1, 12, "夜店");
        addType(2, 21, "量贩KTV");
        addType(2, 22, "商务KTV");
        String[] cats = {"啤酒", "洋酒", "红酒", "小吃"};
        for (int i = 0; i < cats.length; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", i + 1);
            c.addProperty("title", cats[i]);
            wineCategories.add(c);
        }
        // notes
        server.route("app/collect/list", this::collectList);
        server.route("app/collect/", this::collectAdd);
        server.route("app/collect/update", this::collectUpdate);
        server.route("app/collect/delete", this::collectDelete);
        // bars
        server.route("app/store/getBarList", this::barList);
        server.route("app/store/getBarById", this::barById);
        server.route("app/store/like", this::like);
        server.route("app/store/checkCommentAuth", req -> {
            checkCommentAuth(req.need("userId"), req.intOr("deptId", 0));
            return "ok";
        });
        server.route("app/comment/putBarReviews", this::putReview);
        server.route("app/comment/getBarEvaluatePage", this::reviews);
        server.route("app/store/getDeptByLeader", this::deptByLeader);
        server.route("app/user/order/leader/list", req -> leaderList(held(req.intOr("deptId", 0))));
        server.route("app/my/getBeautyListByLeaderId", this::beautyList);
        // bookings
        server.route("app/user/order/dateList", req -> dateList(held(req.intOr("deptId", 0))));
        server.route("app/user/order/create/do", this::orderCreate);
        server.route("app/user/order/list", req -> orderPage(req, o -> req.need("userId").equals(str(o, "userId"))
                && !o.get("userDel").getAsBoolean()));
        server.route("app/user/order/business/list", this::businessOrders);
        server.route("app/user/order/detail", this::orderDetail);
        server.route("app/user/order/cancel", this::orderCancel);
        server.route("app/user/order/del", this::orderDelete);
        server.route("app/user/order/modify", this::orderModify);
        server.route("app/user/order/accept/do", this::orderAccept);
        server.onPaid.put("booking", o -> o.addProperty("status", 8));
        // drinks
        server.route("app/project/getCategoryAll", req -> wineCategories);
        server.route("app/project/getProjectByTitleAndStoreId", this::wineList);
        server.route("app/project/updateProject", this::updateProject);
        server.route("app/user/prodOrder/create/do", this::prodOrderCreate);
        // roles and store
        server.route("app/application/getDeptType", req -> deptTypes.getOrDefault(req.intOr("parentId", 0), new ArrayList<>()));
        server.route("app/application/merchant", this::applyMerchant);
        server.route("app/application/leader", this::applyLeader);
        server.route("app/application/beauty/do", this::applyBeauty);
        server.route("app/application/changeBeauty/do", this::changeBeauty);
        server.route("app/store/updateDeptInfo", req -> review(req, "deptInfo"));
        server.route("app/store/updateDeptActivity", req -> reviewJson(req, "deptActivity", "deptRoomStr"));
        server.route("app/store/updateDeptImg", req -> reviewJson(req, "deptImg", "deptImgStr"));
        server.route("app/store/delDeptImg", this::delDeptImg);
    }

    /** The bar area of a running stand-in. */
    public static BarApi of(BackendServer server) {
        return OF.get(server);
    }

    /** What the administrator does: approves every waiting application and store edit, in order. */
    public int approveAll() {
        synchronized (server) {
            List<JsonObject> todo = new ArrayList<>(pending);
            pending.clear();
            for (JsonObject p : todo) {
                apply(p);
            }
            return todo.size();
        }
    }

    /** A bar as the stand-in holds it (for a test's checks). */
    public JsonObject barByName(String name) {
        synchronized (server) {
            for (JsonObject b : bars.values()) {
                if (name.equals(str(b, "deptName"))) {
                    return b;
                }
            }
            return null;
        }
    }

    /** Applications and store edits waiting for review (for a test's checks). */
    public List<JsonObject> pending() {
        synchronized (server) {
            return new ArrayList<>(pending);
        }
    }

    public JsonObject bar(int deptId) {
        synchronized (server) {
            return bars.get(deptId);
        }
    }

    public JsonObject order(String orderNo) {
        synchronized (server) {
            return server.orders.get(orderNo);
        }
    }

    /** The newest order of a kind. */
    public JsonObject lastOrder(String kind) {
        synchronized (server) {
            JsonObject last = null;
            for (JsonObject o : server.orders.values()) {
                if (kind.equals(str(o, "kind"))) {
                    last = o;
                }
            }
            return last;
        }
    }

    public List<JsonObject> projects(int storeId) {
        synchronized (server) {
            return new ArrayList<>(projects.getOrDefault(storeId, new ArrayList<>()));
        }
    }

    public List<JsonObject> notes() {
        synchronized (server) {
            return new ArrayList<>(notes);
        }
    }

    private void addType(int parent, int id, String name) {
        JsonObject t = new JsonObject();
        t.addProperty("id", id);
        t.addProperty("typeName", name);
        t.addProperty("parentId", parent);
        deptTypes.computeIfAbsent(parent, k -> new ArrayList<>()).add(t);
    }

    private JsonObject type(int id) {
        for (List<JsonObject> list : deptTypes.values()) {
            for (JsonObject t : list) {
                if (t.get("id").getAsInt() == id) {
                    return t;
                }
            }
        }
        return null;
    }

    // --- notes ---

    private Object collectList(BackendServer.Req req) {
        String userId = req.need("userId");
        server.user(userId);
        List<JsonObject> mine = new ArrayList<>();
        for (int i = notes.size() - 1; i >= 0; i--) {
            if (userId.equals(str(notes.get(i), "userId"))) {
                mine.add(notes.get(i));
            }
        }
        int num = Math.max(1, req.intOr("pageNo", 1));
        int size = Math.max(1, req.intOr("pageSize", 10));
        int from = Math.min(mine.size(), (num - 1) * size);
        JsonArray list = new JsonArray();
        for (JsonObject n : mine.subList(from, Math.min(mine.size(), from + size))) {
            JsonObject item = new JsonObject();
            item.addProperty("collectId", n.get("collectId").getAsInt());
            item.addProperty("jsonStr", str(n, "jsonStr"));
            item.addProperty("sourceType", n.get("sourceType").getAsInt());
            item.addProperty("createTime", str(n, "createTime"));
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    private Object collectAdd(BackendServer.Req req) {
        String userId = req.need("myUserId");
        server.user(userId);
        String list = req.need("list");
        JsonParser.parseString(list);
        JsonObject n = new JsonObject();
        n.addProperty("collectId", server.nextId());
        n.addProperty("userId", userId);
        n.addProperty("jsonStr", list);
        n.addProperty("sourceType", req.intOr("type", 1));
        n.addProperty("messageUId", req.get("messageUId"));
        n.addProperty("createTime", BackendServer.now());
        notes.add(n);
        return n.get("collectId").getAsInt();
    }

    private JsonObject note(String userId, int collectId) {
        for (JsonObject n : notes) {
            if (n.get("collectId").getAsInt() == collectId && userId.equals(str(n, "userId"))) {
                return n;
            }
        }
        throw new BackendServer.Fail("收藏不存在");
    }

    private Object collectUpdate(BackendServer.Req req) {
        JsonObject n = note(req.need("myUserId"), req.intOr("collectId", 0));
        String list = req.need("list");
        JsonParser.parseString(list);
        n.addProperty("jsonStr", list);
        n.addProperty("createTime", BackendServer.now());
        return n.get("collectId").getAsInt();
    }

    private Object collectDelete(BackendServer.Req req) {
        String userId = req.need("userId");
        List<JsonObject> gone = new ArrayList<>();
        for (JsonElement id : JsonParser.parseString(req.need("collectIds")).getAsJsonArray()) {
            gone.add(note(userId, id.getAsInt()));
        }
        notes.removeAll(gone);
        return null;
    }

    // --- bars ---

    private JsonObject held(int deptId) {
        JsonObject b = bars.get(deptId);
        if (b == null) {
            throw new BackendServer.Fail("店铺不存在");
        }
        return b;
    }

    private static List<String> ids(JsonObject b, String key) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : b.getAsJsonArray(key)) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static JsonArray beautiesOf(JsonObject b, String leaderId) {
        JsonObject all = b.getAsJsonObject("beauties");
        if (!all.has(leaderId)) {
            all.add(leaderId, new JsonArray());
        }
        return all.getAsJsonArray(leaderId);
    }

    private static JsonObject beautyEntry(JsonObject b, String userId) {
        for (Map.Entry<String, JsonElement> e : b.getAsJsonObject("beauties").entrySet()) {
            for (JsonElement x : e.getValue().getAsJsonArray()) {
                if (userId.equals(str(x.getAsJsonObject(), "userId"))) {
                    return x.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private boolean isLeader(JsonObject b, String userId) {
        return ids(b, "leaders").contains(userId);
    }

    private double grade(int deptId) {
        double sum = 0;
        int n = 0;
        for (JsonObject c : comments) {
            if (c.get("dataId").getAsInt() == deptId) {
                sum += c.get("grade").getAsDouble();
                n++;
            }
        }
        return n == 0 ? 0 : Math.round(sum / n * 10) / 10.0;
    }

    private int commentCount(int deptId) {
        int n = 0;
        for (JsonObject c : comments) {
            if (c.get("dataId").getAsInt() == deptId) {
                n++;
            }
        }
        return n;
    }

    private int followers(int deptId) {
        int n = 0;
        for (String f : follows) {
            if (f.endsWith(":" + deptId)) {
                n++;
            }
        }
        return n;
    }

    /** Kilometres from the given point (or the user's last location) to the bar, one decimal. */
    private double mileage(JsonObject b, String lat, String lng, String userId) {
        if ((lat == null || lat.isEmpty()) && userId != null && server.users.containsKey(userId)) {
            lat = str(server.users.get(userId), "latitude");
            lng = str(server.users.get(userId), "longitude");
        }
        String blat = str(b, "latitude");
        String blng = str(b, "longitude");
        if (lat == null || lng == null || lat.isEmpty() || lng.isEmpty() || blat == null || blng == null || blat.isEmpty()) {
            return 0;
        }
        try {
            double la1 = Math.toRadians(Double.parseDouble(lat));
            double la2 = Math.toRadians(Double.parseDouble(blat));
            double dLa = la2 - la1;
            double dLo = Math.toRadians(Double.parseDouble(blng) - Double.parseDouble(lng));
            double a = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
            return Math.round(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 10) / 10.0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private Object barList(BackendServer.Req req) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject b : bars.values()) {
            int id = b.get("deptId").getAsInt();
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("deptName", str(b, "deptName"));
            o.addProperty("img", str(b, "img"));
            o.addProperty("grade", String.valueOf(grade(id)));
            o.addProperty("totalComment", commentCount(id));
            o.addProperty("price", String.valueOf(b.get("price").getAsInt()));
            o.addProperty("hotPoint", followers(id) + commentCount(id));
            o.addProperty("nameSkills", str(b, "deptTypeName"));
            o.addProperty("deptTags", str(b, "deptTags"));
            o.addProperty("mileage", String.valueOf(mileage(b, req.get("latitude"), req.get("longitude"), req.get("userId"))));
            all.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("records", server.gson.toJsonTree(BackendServer.page(all, req)));
        return data;
    }

    private JsonObject leaderBean(String leaderId, JsonObject b) {
        JsonObject u = server.user(leaderId);
        JsonObject l = new JsonObject();
        l.addProperty("userId", leaderId);
        l.addProperty("userName", str(u, "userName"));
        l.addProperty("headImg", str(u, "headImg"));
        if (b != null) {
            JsonArray list = new JsonArray();
            for (JsonElement e : beautiesOf(b, leaderId)) {
                list.add(beautyBean(e.getAsJsonObject()));
            }
            l.add("beautyList", list);
        }
        return l;
    }

    private JsonObject beautyBean(JsonObject entry) {
        JsonObject u = server.user(str(entry, "userId"));
        JsonObject o = new JsonObject();
        o.addProperty("userId", Integer.parseInt(str(entry, "userId")));
        o.addProperty("userName", str(u, "userName"));
        o.addProperty("headImg", str(u, "headImg"));
        o.addProperty("height", u.has("height") ? u.get("height").getAsInt() : 0);
        o.addProperty("workState", entry.get("workState").getAsInt());
        o.addProperty("serviceContent", str(entry, "serviceContent"));
        return o;
    }

    private JsonArray leaderList(JsonObject b) {
        JsonArray out = new JsonArray();
        for (String id : ids(b, "leaders")) {
            out.add(leaderBean(id, b));
        }
        return out;
    }

    /** The next seven days; a day is open when it is one of the bar's business days, with hourly times. */
    private JsonArray dateList(JsonObject b) {
        List<String> days = Arrays.asList(String.valueOf(str(b, "businessDays")).split(","));
        int start = minutes(str(b, "startTime"));
        int end = minutes(str(b, "endTime"));
        if (end <= start) {
            end += 24 * 60;
        }
        JsonArray out = new JsonArray();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat fmt = new SimpleDateFormat("MM-dd", Locale.CHINA);
        for (int i = 0; i < 7; i++) {
            int dow = c.get(Calendar.DAY_OF_WEEK) - 1;
            boolean open = days.contains(String.valueOf(dow == 0 ? 7 : dow));
            JsonObject d = new JsonObject();
            d.addProperty("state", open ? 1 : 0);
            d.addProperty("weekDay", i == 0 ? "今天" : WEEK[dow]);
            d.addProperty("date", fmt.format(c.getTime()));
            JsonArray times = new JsonArray();
            for (int m = start; m <= end; m += 60) {
                JsonObject t = new JsonObject();
                t.addProperty("timePoint", String.format(Locale.CHINA, "%02d:%02d", (m / 60) % 24, m % 60));
                t.addProperty("state", open ? 1 : 0);
                times.add(t);
            }
            d.add("timeDtoList", times);
            out.add(d);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }

    private static int minutes(String hhmm) {
        try {
            String[] p = hhmm.split(":");
            return Integer.parseInt(p[0].trim()) * 60 + Integer.parseInt(p[1].trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private Object barById(BackendServer.Req req) {
        String userId = req.need("userId");
        JsonObject b = held(req.intOr("deptId", 0));
        int id = b.get("deptId").getAsInt();
        JsonObject o = new JsonObject();
        for (String k : new String[]{"deptId", "deptName", "addressing", "city", "img", "phone", "des", "type", "startTime",
                "endTime", "businessDays", "price", "priceType", "deptTags", "deptType", "deptTypeName", "deptParentTypeName",
                "deptParentType", "longitude", "latitude", "deptRoomList", "deptImgList", "deptVideoList"}) {
            if (b.has(k)) {
                o.add(k, b.get(k));
            }
        }
        o.addProperty("mileage", mileage(b, null, null, userId));
        o.addProperty("commentNumber", commentCount(id));
        o.addProperty("grade", grade(id));
        o.addProperty("hotPoint", followers(id) + commentCount(id));
        o.addProperty("follow", follows.contains(userId + ":" + id) ? 1 : 0);
        String role;
        boolean mine = true;
        if (isLeader(b, userId)) {
            role = "2";
        } else if (beautyEntry(b, userId) != null) {
            role = "1";
        } else {
            mine = false;
            role = String.valueOf(server.user(userId).get("userType").getAsInt());
        }
        o.addProperty("userType", role);
        o.addProperty("hasMyMerchant", mine ? 1 : 0);
        o.add("leaderList", leaderList(b));
        o.add("deptBussinessDateList", dateList(b));
        JsonArray friends = new JsonArray();
        for (JsonObject c : comments) {
            if (c.get("dataId").getAsInt() == id) {
                for (JsonElement img : c.getAsJsonArray("imgs")) {
                    friends.add(img);
                }
            }
        }
        o.add("netFriend", friends);
        return o;
    }

    private Object like(BackendServer.Req req) {
        String userId = req.need("userId");
        server.user(userId);
        JsonObject b = held(req.intOr("bardId", 0));
        String key = userId + ":" + b.get("deptId").getAsInt();
        if (req.intOr("fabulous", 0) == 1) {
            follows.add(key);
            return "已关注";
        }
        follows.remove(key);
        return "已取消关注";
    }

    /** Only a guest whose booking there the 商务 has taken (or who paid, or finished) may review. */
    private void checkCommentAuth(String userId, int deptId) {
        held(deptId);
        for (JsonObject o : server.orders.values()) {
            if ("booking".equals(str(o, "kind")) && userId.equals(str(o, "userId")) && o.get("deptId").getAsInt() == deptId
                    && Arrays.asList(2, 5, 6, 7, 8).contains(o.get("status").getAsInt())) {
                return;
            }
        }
        throw new BackendServer.Fail(1, "下单后方可评论");
    }

    private Object putReview(BackendServer.Req req) {
        String userId = req.need("userId");
        int deptId = req.intOr("dataId", 0);
        checkCommentAuth(userId, deptId);
        String content = req.need("content");
        double grade;
        try {
            grade = Double.parseDouble(req.need("grade"));
        } catch (NumberFormatException e) {
            throw new BackendServer.Fail("评分错误");
        }
        if (grade < 0 || grade > 5) {
            throw new BackendServer.Fail("评分错误");
        }
        JsonObject u = server.user(userId);
        JsonObject c = new JsonObject();
        c.addProperty("dataId", deptId);
        c.addProperty("userId", userId);
        c.addProperty("content", content);
        c.addProperty("grade", grade);
        c.addProperty("createDate", BackendServer.now());
        c.addProperty("customerName", str(u, "userName"));
        c.addProperty("customerImg", str(u, "headImg"));
        JsonArray imgs = new JsonArray();
        String list = req.get("imgs");
        if (list != null) {
            for (String s : list.split(",")) {
                if (!s.trim().isEmpty()) {
                    imgs.add(s.trim());
                }
            }
        }
        c.add("imgs", imgs);
        comments.add(c);
        return null;
    }

    private Object reviews(BackendServer.Req req) {
        int deptId = req.intOr("dataId", 0);
        held(deptId);
        List<JsonObject> all = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).get("dataId").getAsInt() == deptId) {
                all.add(comments.get(i));
            }
        }
        JsonObject data = new JsonObject();
        data.add("records", server.gson.toJsonTree(BackendServer.page(all, req)));
        data.addProperty("total", all.size());
        return data;
    }

    private Object deptByLeader(BackendServer.Req req) {
        String userId = req.need("userId");
        JsonArray out = new JsonArray();
        for (JsonObject b : bars.values()) {
            if (isLeader(b, userId) || beautyEntry(b, userId) != null) {
                JsonObject d = new JsonObject();
                d.addProperty("deptId", String.valueOf(b.get("deptId").getAsInt()));
                d.addProperty("deptName", str(b, "deptName"));
                out.add(d);
            }
        }
        return out;
    }

    private Object beautyList(BackendServer.Req req) {
        String leaderId = req.need("leaderId");
        JsonObject b = held(req.intOr("deptId", 0));
        if (!isLeader(b, leaderId)) {
            throw new BackendServer.Fail("该商务不属于本店");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : beautiesOf(b, leaderId)) {
            out.add(beautyBean(e.getAsJsonObject()));
        }
        return out;
    }

    // --- bookings ---

    private JsonObject booking(int id) {
        for (JsonObject o : server.orders.values()) {
            if ("booking".equals(str(o, "kind")) && o.get("id").getAsInt() == id) {
                return o;
            }
        }
        throw new BackendServer.Fail("订单不存在");
    }

    /** The beauty ids given, each one working under the leader at the bar. */
    private JsonArray beautyIds(JsonObject b, String leaderId, String list) {
        JsonArray out = new JsonArray();
        if (list == null) {
            return out;
        }
        for (String s : list.split(",")) {
            if (s.trim().isEmpty()) {
                continue;
            }
            boolean found = false;
            for (JsonElement e : beautiesOf(b, leaderId)) {
                found |= s.trim().equals(str(e.getAsJsonObject(), "userId"));
            }
            if (!found) {
                throw new BackendServer.Fail("佳丽不属于该商务");
            }
            out.add(s.trim());
        }
        return out;
    }

    private void bookingFields(JsonObject o, BackendServer.Req req, JsonObject b) {
        String leaderId = req.need("confirmUserId");
        if (!isLeader(b, leaderId)) {
            throw new BackendServer.Fail("该商务不属于本店");
        }
        if (leaderId.equals(str(o, "userId"))) {
            throw new BackendServer.Fail("不能给自己下单");
        }
        int roomId = req.intOr("roomId", 0);
        JsonObject room = null;
        for (JsonElement r : b.getAsJsonArray("deptRoomList")) {
            if (r.getAsJsonObject().get("id").getAsInt() == roomId) {
                room = r.getAsJsonObject();
            }
        }
        if (room == null) {
            throw new BackendServer.Fail("房型不存在");
        }
        String mobile = req.need("mobile");
        if (!mobile.matches("1[3-9]\\d{9}")) {
            throw new BackendServer.Fail("手机号格式不正确");
        }
        int number = req.intOr("number", 0);
        if (number <= 0) {
            throw new BackendServer.Fail("请输入人数");
        }
        o.addProperty("confirmUserId", Integer.parseInt(leaderId));
        o.addProperty("roomId", roomId);
        o.addProperty("roomName", str(room, "roomName"));
        o.addProperty("roomNumber", str(room, "numPeople"));
        o.addProperty("roomCount", str(room, "price"));
        o.addProperty("money", str(room, "price"));
        o.addProperty("arrivalTime", req.need("arrivalTime"));
        o.addProperty("contacts", req.need("contacts"));
        o.addProperty("mobile", mobile);
        o.addProperty("number", number);
        o.addProperty("sex", req.intOr("sex", 1));
        o.add("beautyIds", beautyIds(b, leaderId, req.get("beautyUserId")));
    }

    private Object orderCreate(BackendServer.Req req) {
        String userId = req.need("userId");
        server.user(userId);
        JsonObject b = held(req.intOr("deptId", 0));
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        bookingFields(o, req, b);
        JsonObject order = server.newOrder("booking", userId, str(o, "money"));
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            order.add(e.getKey(), e.getValue());
        }
        order.addProperty("id", server.nextId());
        order.addProperty("status", 1);
        order.addProperty("deptId", b.get("deptId").getAsInt());
        order.addProperty("type", req.intOr("type", 1));
        order.addProperty("userDel", false);
        return str(order, "orderNo");
    }

    private JsonObject orderBean(JsonObject o) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"id", "orderNo", "status", "deptId", "roomId", "roomName", "roomNumber", "roomCount",
                "roomNo", "number", "arrivalTime", "contacts", "mobile", "sex", "confirmUserId"}) {
            if (o.has(k)) {
                out.add(k, o.get(k));
            }
        }
        JsonObject b = bars.get(o.get("deptId").getAsInt());
        out.addProperty("deptDelFlag", b == null ? 0 : 1);
        if (b != null) {
            out.addProperty("deptName", str(b, "deptName"));
            out.addProperty("deptImg", str(b, "img"));
            out.addProperty("activityInfo", str(b, "deptTags"));
        }
        out.add("confirmUserInfo", leaderBean(String.valueOf(o.get("confirmUserId").getAsInt()), null));
        JsonArray beauties = new JsonArray();
        for (JsonElement id : o.getAsJsonArray("beautyIds")) {
            JsonObject entry = b == null ? null : beautyEntry(b, id.getAsString());
            if (entry != null) {
                beauties.add(beautyBean(entry));
            }
        }
        out.add("beautyUserInfo", beauties);
        out.addProperty("beautyAmount", 0);
        return out;
    }

    /** Tab 1 = waiting (1, 4), 2 = booked (2, 5, 7), 3 = cancelled; empty = all. */
    private Object orderPage(BackendServer.Req req, java.util.function.Predicate<JsonObject> whose) {
        String status = req.get("status");
        List<Integer> wanted = status == null || status.isEmpty() ? null
                : "1".equals(status) ? Arrays.asList(1, 4) : "2".equals(status) ? Arrays.asList(2, 5, 7)
                : Collections.singletonList(Integer.parseInt(status));
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> list = new ArrayList<>(server.orders.values());
        Collections.reverse(list);
        for (JsonObject o : list) {
            if ("booking".equals(str(o, "kind")) && whose.test(o)
                    && (wanted == null || wanted.contains(o.get("status").getAsInt()))) {
                all.add(orderBean(o));
            }
        }
        JsonObject data = new JsonObject();
        data.add("records", server.gson.toJsonTree(BackendServer.page(all, req)));
        return data;
    }

    private Object businessOrders(BackendServer.Req req) {
        JsonObject b = held(req.intOr("deptId", 0));
        if (!isLeader(b, req.need("userId"))) {
            throw new BackendServer.Fail("无权查看");
        }
        int deptId = b.get("deptId").getAsInt();
        return orderPage(req, o -> o.get("deptId").getAsInt() == deptId);
    }

    private Object orderDetail(BackendServer.Req req) {
        String userId = req.need("userId");
        JsonObject o = booking(req.intOr("id", 0));
        JsonObject b = bars.get(o.get("deptId").getAsInt());
        if (!userId.equals(str(o, "userId")) && !(b != null && isLeader(b, userId))) {
            throw new BackendServer.Fail("订单不存在");
        }
        return orderBean(o);
    }

    private JsonObject ownBooking(BackendServer.Req req) {
        JsonObject o = booking(req.intOr("id", 0));
        if (!req.need("userId").equals(str(o, "userId"))) {
            throw new BackendServer.Fail("订单不存在");
        }
        return o;
    }

    private Object orderCancel(BackendServer.Req req) {
        JsonObject o = ownBooking(req);
        if (!Arrays.asList(1, 2, 4, 5, 7).contains(o.get("status").getAsInt())) {
            throw new BackendServer.Fail("该订单不能取消");
        }
        o.addProperty("status", 3);
        return "已取消";
    }

    private Object orderDelete(BackendServer.Req req) {
        JsonObject o = ownBooking(req);
        if (!Arrays.asList(3, 6, 9).contains(o.get("status").getAsInt())) {
            throw new BackendServer.Fail("该订单不能删除");
        }
        o.addProperty("userDel", true);
        return "已删除";
    }

    private Object orderModify(BackendServer.Req req) {
        String orderNo = req.need("orderNo");
        JsonObject o = server.orders.get(orderNo);
        if (o == null || !"booking".equals(str(o, "kind")) || !req.need("userId").equals(str(o, "userId"))) {
            throw new BackendServer.Fail("订单不存在");
        }
        if (!Arrays.asList(1, 4).contains(o.get("status").getAsInt())) {
            throw new BackendServer.Fail("该订单不能修改");
        }
        bookingFields(o, req, held(o.get("deptId").getAsInt()));
        o.addProperty("status", 4);
        return orderNo;
    }

    /** The 商务 takes a booking: it becomes confirmed, to be paid, with the room number he gives. */
    private Object orderAccept(BackendServer.Req req) {
        JsonObject o = booking(req.intOr("id", 0));
        if (!String.valueOf(o.get("confirmUserId").getAsInt()).equals(req.need("userId"))) {
            throw new BackendServer.Fail("无权操作");
        }
        if (!Arrays.asList(1, 4).contains(o.get("status").getAsInt())) {
            throw new BackendServer.Fail("订单状态已变更");
        }
        o.addProperty("roomNo", req.get("roomNo"));
        o.addProperty("status", 2);
        return null;
    }

    // --- drinks ---

    private Object wineList(BackendServer.Req req) {
        int storeId = req.intOr("storeId", 0);
        held(storeId);
        String title = req.get("title") == null ? "" : req.get("title").trim();
        JsonArray list = new JsonArray();
        for (JsonObject p : projects.getOrDefault(storeId, new ArrayList<>())) {
            if (title.isEmpty() || String.valueOf(str(p, "title")).contains(title)) {
                list.add(p);
            }
        }
        JsonObject data = new JsonObject();
        data.add("project", list);
        data.add("category", server.gson.toJsonTree(wineCategories));
        return data;
    }

    /** The store's whole menu as sent: rows left out are dropped, new rows get an id. */
    private Object updateProject(BackendServer.Req req) {
        if (req.json == null || !req.json.isJsonArray() || req.json.getAsJsonArray().size() == 0) {
            throw new BackendServer.Fail("酒单不能为空");
        }
        Integer storeId = null;
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : req.json.getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            int sid = Integer.parseInt(str(p, "storeId"));
            if (storeId != null && storeId != sid) {
                throw new BackendServer.Fail("参数错误storeId");
            }
            storeId = sid;
            for (String k : new String[]{"title", "price", "eiscountPrice", "number", "unit", "categoryId", "briefPicture"}) {
                if (str(p, k) == null || str(p, k).trim().isEmpty()) {
                    throw new BackendServer.Fail("缺少参数" + k);
                }
            }
            if (str(p, "projectId") == null) {
                p.addProperty("projectId", String.valueOf(server.nextId()));
            }
            if (str(p, "briefPictureThumbnail") == null) {
                p.addProperty("briefPictureThumbnail", str(p, "briefPicture"));
            }
            p.remove("selectNum");
            p.remove("ItemViewType");
            list.add(p);
        }
        held(storeId);
        projects.put(storeId, list);
        return null;
    }

    private Object prodOrderCreate(BackendServer.Req req) {
        String userId = req.need("userId");
        server.user(userId);
        JsonObject b = held(req.intOr("deptId", 0));
        int deptId = b.get("deptId").getAsInt();
        String leaderId = req.need("confirmUserId");
        if (!isLeader(b, leaderId)) {
            throw new BackendServer.Fail("该商务不属于本店");
        }
        String mobile = req.need("mobile");
        String contacts = req.need("contacts");
        String roomNo = req.need("roomNo");
        JsonArray lines = JsonParser.parseString(req.need("prodOrderDetailStrs")).getAsJsonArray();
        double total = 0;
        JsonArray details = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = null;
            for (JsonObject x : projects.getOrDefault(deptId, new ArrayList<>())) {
                if (String.valueOf(str(x, "projectId")).equals(str(line, "prodProjectId"))) {
                    p = x;
                }
            }
            int n = line.get("number").getAsInt();
            if (p == null || n <= 0) {
                throw new BackendServer.Fail("酒水不存在");
            }
            total += Double.parseDouble(str(p, "eiscountPrice")) * n;
            details.add(line);
        }
        if (details.size() == 0) {
            throw new BackendServer.Fail("请选择酒水");
        }
        JsonObject order = server.newOrder("drinks", userId, String.format(Locale.CHINA, "%.2f", total));
        order.addProperty("id", server.nextId());
        order.addProperty("status", 1);
        order.addProperty("deptId", deptId);
        order.addProperty("deptName", str(b, "deptName"));
        order.addProperty("confirmUserId", leaderId);
        order.addProperty("mobile", mobile);
        order.addProperty("contacts", contacts);
        order.addProperty("roomNo", roomNo);
        order.addProperty("sex", req.intOr("sex", 1));
        order.addProperty("remark", req.get("remark"));
        order.add("details", details);
        return str(order, "orderNo");
    }

    // --- roles and store ---

    private JsonObject application(String kind, BackendServer.Req req) {
        JsonObject p = new JsonObject();
        p.addProperty("kind", kind);
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            p.addProperty(e.getKey(), e.getValue());
        }
        return p;
    }

    private boolean waiting(String kind, String userId) {
        for (JsonObject p : pending) {
            if (kind.equals(str(p, "kind")) && userId.equals(str(p, "userId"))) {
                return true;
            }
        }
        return false;
    }

    private Object applyMerchant(BackendServer.Req req) {
        String userId = req.need("userId");
        server.user(userId);
        req.need("name");
        JsonObject t = type(req.intOr("deptTypeId", 0));
        if (t == null || t.get("parentId").getAsInt() == 0) {
            throw new BackendServer.Fail("商户类型不能为空");
        }
        req.need("city");
        req.need("address");
        req.need("merchantTel");
        req.need("businessDays");
        req.need("startTime");
        req.need("endTime");
        if (req.get("imgPath") == null && req.get("videoPath") == null) {
            throw new BackendServer.Fail("请上传图片或者视频");
        }
        if (waiting("merchant", userId)) {
            throw new BackendServer.Fail("您已提交申请，请等待审核");
        }
        pending.add(application("merchant", req));
        return "提交成功,请等待后台审核";
    }

    private Object applyLeader(BackendServer.Req req) {
        String userId = req.need("userId");
        JsonObject u = server.user(userId);
        JsonObject b = held(req.intOr("barId", 0));
        req.need("name");
        String phone = req.need("phone");
        String sent = server.codes.get(phone);
        if (sent == null || !sent.equals(req.need("code"))) {
            throw new BackendServer.Fail("验证码错误");
        }
        server.codes.remove(phone);
        if (isLeader(b, userId) || beautyEntry(b, userId) != null) {
            throw new BackendServer.Fail("您已是本店成员");
        }
        if (u.get("userType").getAsInt() == 1) {
            throw new BackendServer.Fail("佳丽不能申请商务");
        }
        if (waiting("leader", userId)) {
            throw new BackendServer.Fail("您已提交申请，请等待审核");
        }
        pending.add(application("leader", req));
        return "申请已提交，请等待审核";
    }

    private Object applyBeauty(BackendServer.Req req) {
        String userId = req.need("userId");
        JsonObject u = server.user(userId);
        JsonObject b = held(req.intOr("barId", 0));
        if (!isLeader(b, req.need("leaderId"))) {
            throw new BackendServer.Fail("该商务不属于本店");
        }
        if (isLeader(b, userId) || beautyEntry(b, userId) != null) {
            throw new BackendServer.Fail("您已是本店成员");
        }
        if (u.get("userType").getAsInt() == 2) {
            throw new BackendServer.Fail("商务不能申请佳丽");
        }
        if (waiting("beauty", userId)) {
            throw new BackendServer.Fail("您已提交申请，请等待审核");
        }
        pending.add(application("beauty", req));
        return "申请已提交，请等待审核";
    }

    /** A 佳丽 signs in (1) or asks to leave (2, her 商务 confirms); her 商务 signs her in or ends it at once. */
    private Object changeBeauty(BackendServer.Req req) {
        JsonObject b = held(req.intOr("barId", 0));
        String leaderId = req.need("leaderId");
        String beautyId = req.need("beautyId");
        String userId = req.need("userId");
        int option = req.intOr("optionType", 0);
        int workState = req.intOr("workState", 1);
        if (option != 1 && option != 2 || workState < 1 || workState > 3) {
            throw new BackendServer.Fail("参数错误optionType");
        }
        JsonObject entry = null;
        for (JsonElement e : beautiesOf(b, leaderId)) {
            if (beautyId.equals(str(e.getAsJsonObject(), "userId"))) {
                entry = e.getAsJsonObject();
            }
        }
        if (entry == null) {
            throw new BackendServer.Fail("该佳丽不属于该商务");
        }
        boolean byLeader = req.intOr("userType", 0) == 2;
        if (!userId.equals(byLeader ? leaderId : beautyId)) {
            throw new BackendServer.Fail("无权操作");
        }
        if (option == 2 && !byLeader) {
            entry.addProperty("leaving", true);
            return "已发送，请等待商务确认";
        }
        if (option == 2) {
            beautiesOf(b, leaderId).remove(entry);
            return "操作成功";
        }
        entry.addProperty("workState", workState);
        if (req.get("serviceContent") != null) {
            entry.addProperty("serviceContent", req.get("serviceContent"));
        }
        return "操作成功";
    }

    private JsonObject ownBar(String userId, int deptId) {
        JsonObject b = held(deptId);
        if (!isLeader(b, userId)) {
            throw new BackendServer.Fail("无权修改");
        }
        return b;
    }

    private Object review(BackendServer.Req req, String kind) {
        ownBar(req.need("userId"), req.intOr("deptId", 0));
        req.need("name");
        req.need("address");
        req.need("merchantTel");
        if (type(req.intOr("deptTypeId", 0)) == null) {
            throw new BackendServer.Fail("商户类型不能为空");
        }
        pending.add(application(kind, req));
        return "提交成功,请等待后台审核";
    }

    private Object reviewJson(BackendServer.Req req, String kind, String field) {
        JsonObject body = JsonParser.parseString(req.need(field)).getAsJsonObject();
        ownBar(String.valueOf(body.get("userId").getAsInt()), body.get("deptId").getAsInt());
        if ("deptActivity".equals(kind) && (!body.has("deptRoomList") || body.getAsJsonArray("deptRoomList").size() == 0)) {
            throw new BackendServer.Fail("房间信息不能为空！");
        }
        if ("deptImg".equals(kind) && size(body, "deptImgList") + size(body, "deptVideoList") == 0) {
            throw new BackendServer.Fail("请选择");
        }
        body.addProperty("kind", kind);
        pending.add(body);
        return "已提交，请等待后台审核";
    }

    private static int size(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key).size() : 0;
    }

    private Object delDeptImg(BackendServer.Req req) {
        JsonObject body = JsonParser.parseString(req.need("deptImgStr")).getAsJsonObject();
        JsonObject b = ownBar(String.valueOf(body.get("userId").getAsInt()), body.get("deptId").getAsInt());
        int removed = removeMedia(b.getAsJsonArray("deptImgList"), body, "deptImgList", "imgDesc")
                + removeMedia(b.getAsJsonArray("deptVideoList"), body, "deptVideoList", "videoPath");
        if (removed == 0) {
            throw new BackendServer.Fail("请选择要删除的图片或者视频");
        }
        b.addProperty("img", b.getAsJsonArray("deptImgList").size() > 0
                ? str(b.getAsJsonArray("deptImgList").get(0).getAsJsonObject(), "imgDesc") : "");
        return "删除成功";
    }

    private static int removeMedia(JsonArray held, JsonObject body, String key, String field) {
        int n = 0;
        if (!body.has(key) || !body.get(key).isJsonArray()) {
            return 0;
        }
        for (JsonElement e : body.getAsJsonArray(key)) {
            String url = str(e.getAsJsonObject(), field);
            for (int i = held.size() - 1; i >= 0; i--) {
                if (url != null && url.equals(str(held.get(i).getAsJsonObject(), field))) {
                    held.remove(i);
                    n++;
                }
            }
        }
        return n;
    }

    private void apply(JsonObject p) {
        String kind = str(p, "kind");
        if ("merchant".equals(kind)) {
            int id = server.nextId();
            JsonObject b = new JsonObject();
            b.addProperty("deptId", id);
            b.add("leaders", new JsonArray());
            b.add("beauties", new JsonObject());
            b.addProperty("price", 0);
            b.addProperty("priceType", 2);
            b.addProperty("deptTags", "");
            b.add("deptRoomList", new JsonArray());
            JsonArray imgs = new JsonArray();
            if (str(p, "imgPath") != null) {
                for (String s : str(p, "imgPath").split(",")) {
                    JsonObject m = new JsonObject();
                    m.addProperty("imgDesc", s);
                    m.addProperty("imgDescThumbnail", s);
                    imgs.add(m);
                }
            }
            JsonArray videos = new JsonArray();
            if (str(p, "videoPath") != null) {
                String[] firsts = String.valueOf(str(p, "videoFirstPic")).split(",");
                String[] paths = str(p, "videoPath").split(",");
                for (int i = 0; i < paths.length; i++) {
                    JsonObject m = new JsonObject();
                    m.addProperty("videoPath", paths[i]);
                    m.addProperty("videoFirstPic", i < firsts.length ? firsts[i] : "");
                    videos.add(m);
                }
            }
            b.add("deptImgList", imgs);
            b.add("deptVideoList", videos);
            bars.put(id, b);
            setInfo(b, p);
            b.addProperty("img", imgs.size() > 0 ? str(imgs.get(0).getAsJsonObject(), "imgDesc")
                    : videos.size() > 0 ? str(videos.get(0).getAsJsonObject(), "videoFirstPic") : "");
            addLeader(b, str(p, "userId"));
        } else if ("leader".equals(kind)) {
            addLeader(held(Integer.parseInt(str(p, "barId"))), str(p, "userId"));
        } else if ("beauty".equals(kind)) {
            JsonObject b = held(Integer.parseInt(str(p, "barId")));
            JsonObject entry = new JsonObject();
            entry.addProperty("userId", str(p, "userId"));
            entry.addProperty("workState", 1);
            beautiesOf(b, str(p, "leaderId")).add(entry);
            server.user(str(p, "userId")).addProperty("userType", 1);
        } else if ("deptInfo".equals(kind)) {
            setInfo(held(Integer.parseInt(str(p, "deptId"))), p);
        } else if ("deptActivity".equals(kind)) {
            JsonObject b = held(p.get("deptId").getAsInt());
            b.addProperty("price", (int) Double.parseDouble(str(p, "price")));
            b.addProperty("priceType", p.get("priceType").getAsInt());
            if (p.has("deptTags")) {
                b.addProperty("deptTags", str(p, "deptTags"));
            }
            JsonArray rooms = new JsonArray();
            for (JsonElement r : p.getAsJsonArray("deptRoomList")) {
                JsonObject room = r.getAsJsonObject().deepCopy();
                if (!room.has("id") || room.get("id").getAsInt() == 0) {
                    room.addProperty("id", server.nextId());
                }
                rooms.add(room);
            }
            b.add("deptRoomList", rooms);
        } else if ("deptImg".equals(kind)) {
            JsonObject b = held(p.get("deptId").getAsInt());
            if (size(p, "deptImgList") > 0) {
                b.getAsJsonArray("deptImgList").addAll(p.getAsJsonArray("deptImgList"));
            }
            if (size(p, "deptVideoList") > 0) {
                b.getAsJsonArray("deptVideoList").addAll(p.getAsJsonArray("deptVideoList"));
            }
            if (String.valueOf(str(b, "img")).isEmpty() && b.getAsJsonArray("deptImgList").size() > 0) {
                b.addProperty("img", str(b.getAsJsonArray("deptImgList").get(0).getAsJsonObject(), "imgDesc"));
            }
        }
    }

    private void addLeader(JsonObject b, String userId) {
        if (!isLeader(b, userId)) {
            b.getAsJsonArray("leaders").add(userId);
        }
        server.user(userId).addProperty("userType", 2);
    }

    /** The fields of the merchant form, as a new bar or an edit of one. */
    private void setInfo(JsonObject b, JsonObject p) {
        String name = str(p, "name");
        if (str(p, "storeName") != null && !name.contains(str(p, "storeName"))) {
            name = name + "(" + str(p, "storeName") + ")";
        }
        b.addProperty("deptName", name);
        b.addProperty("addressing", str(p, "address"));
        b.addProperty("city", str(p, "city"));
        b.addProperty("phone", str(p, "merchantTel"));
        b.addProperty("type", Integer.parseInt(str(p, "operatingState")));
        int typeId = Integer.parseInt(str(p, "deptTypeId"));
        JsonObject t = type(typeId);
        JsonObject parent = type(t.get("parentId").getAsInt());
        b.addProperty("deptType", typeId);
        b.addProperty("deptTypeName", str(t, "typeName"));
        b.addProperty("deptParentType", parent == null ? 0 : parent.get("id").getAsInt());
        b.addProperty("deptParentTypeName", parent == null ? "" : str(parent, "typeName"));
        for (String k : new String[]{"businessDays", "startTime", "endTime", "longitude", "latitude"}) {
            if (str(p, k) != null) {
                b.addProperty(k, str(p, k));
            }
        }
        if (str(p, "remarks") != null) {
            b.addProperty("des", str(p, "remarks"));
        }
    }
}
