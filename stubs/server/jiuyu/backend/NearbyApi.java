/*
 * Stand-in for the app's backend server: people nearby, appointments and videos.
 */
package jiuyu.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static jiuyu.backend.BackendServer.Fail;
import static jiuyu.backend.BackendServer.Req;
import static jiuyu.backend.BackendServer.str;

class NearbyApi {

    private final BackendServer server;
    /** Base configuration: type lists by config type, typeCode -> typeDesc. */
    private final Map<String, Map<String, String>> typeConfig = new LinkedHashMap<>();
    private final Map<String, JsonObject> appointments = new LinkedHashMap<>();

    NearbyApi(BackendServer server) {
        this.server = server;
        Map<String, String> appointTypes = new LinkedHashMap<>();
        appointTypes.put("DRINK", "喝酒");
        appointTypes.put("SING", "唱歌");
        appointTypes.put("DINNER", "吃饭");
        appointTypes.put("MOVIE", "看电影");
        appointTypes.put("TRAVEL", "旅游");
        typeConfig.put("APPOINTMENT_TYPE", appointTypes);
        server.route("app/my/getFriendPage", this::friendPage);
        server.route("app/base/typeConfig/listByType", this::listByType);
        server.route("app/appointment/create", this::createAppoint);
        server.route("app/appointment/update", this::updateAppoint);
        server.route("app/appointment/delete", this::deleteAppoint);
        server.route("app/appointment/list", this::appointList);
        server.route("app/appointment/myList", this::myAppointList);
    }

    // --- people nearby ---

    private Object friendPage(Req req) {
        String me = req.need("userId");
        server.user(me);
        double lat = number(req.get("latitude"));
        double lng = number(req.get("longitude"));
        int gender = req.intOr("gender", 0);
        int ageMin = req.intOr("ageMin", 0);
        int ageMax = req.intOr("ageMax", Integer.MAX_VALUE);
        boolean followed = "1".equals(req.get("concern"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject u : server.users.values()) {
            if (me.equals(str(u, "userId")) || str(u, "latitude") == null || !matches(u, gender, ageMin, ageMax)
                    || followed && !server.follows.getOrDefault(me, java.util.Collections.emptySet()).contains(str(u, "userId"))) {
                continue;
            }
            double meters = distance(lat, lng, number(str(u, "latitude")), number(str(u, "longitude")));
            JsonObject p = new JsonObject();
            p.addProperty("acId", u.get("id").getAsInt());
            p.addProperty("userId", str(u, "userId"));
            p.addProperty("userName", str(u, "userName"));
            p.addProperty("headImg", str(u, "headImg"));
            p.addProperty("gender", intOf(str(u, "gender")));
            p.addProperty("age", age(u));
            p.addProperty("height", intOf(str(u, "height")));
            p.addProperty("city", str(u, "liveCity"));
            p.addProperty("think", str(u, "think"));
            p.addProperty("canVip", u.has("canVip") ? u.get("canVip").getAsInt() : 0);
            p.addProperty("vipExpirationTime", str(u, "vipExpirationTime"));
            p.addProperty("mil", String.format(Locale.US, "%.2f", meters / 1000));
            p.addProperty("meters", meters);
            found.add(p);
        }
        found.sort(Comparator.comparingDouble(p -> p.get("meters").getAsDouble()));
        JsonArray records = new JsonArray();
        for (JsonObject p : BackendServer.page(found, req)) {
            p.remove("meters");
            records.add(p);
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("total", found.size());
        return data;
    }

    /** A user's gender and age against the filters; 0 and Integer.MAX_VALUE mean no filter. */
    private static boolean matches(JsonObject u, int gender, int ageMin, int ageMax) {
        if (gender > 0 && intOf(str(u, "gender")) != gender) {
            return false;
        }
        if (ageMin > 0 || ageMax < Integer.MAX_VALUE) {
            int age = age(u);
            return age > 0 && age >= ageMin && age <= ageMax;
        }
        return true;
    }

    /** Whole years since birthDay (yyyy-MM-dd); 0 when unknown. */
    private static int age(JsonObject u) {
        String birthDay = str(u, "birthDay");
        if (birthDay == null || birthDay.isEmpty()) {
            return 0;
        }
        try {
            Calendar born = Calendar.getInstance();
            born.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthDay));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
                age--;
            }
            return age;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double number(String v) {
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail("参数错误");
        }
    }

    private static int intOf(String v) {
        try {
            return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // --- appointments ---

    private Object listByType(Req req) {
        Map<String, String> types = typeConfig.get(req.need("type"));
        if (types == null) {
            throw new Fail("类型不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, String> e : types.entrySet()) {
            JsonObject t = new JsonObject();
            t.addProperty("typeCode", e.getKey());
            t.addProperty("typeDesc", e.getValue());
            list.add(t);
        }
        return list;
    }

    private Object createAppoint(Req req) {
        JsonObject a = new JsonObject();
        a.addProperty("id", String.valueOf(server.nextId()));
        a.addProperty("userId", server.user(req.need("userId")).get("id").getAsInt());
        a.addProperty("status", "VALID");
        fill(a, req);
        appointments.put(str(a, "id"), a);
        return null;
    }

    private Object updateAppoint(Req req) {
        JsonObject a = mine(req);
        String status = req.get("status");
        if (status != null && !status.equals("VALID") && !status.equals("CLOSED")) {
            throw new Fail("状态错误");
        }
        fill(a, req);
        if (status != null) {
            a.addProperty("status", status);
        }
        return null;
    }

    private Object deleteAppoint(Req req) {
        appointments.remove(str(mine(req), "id"));
        return null;
    }

    /** The appointment named by id, which must belong to userId. */
    private JsonObject mine(Req req) {
        JsonObject a = appointments.get(req.need("id"));
        if (a == null) {
            throw new Fail("约单不存在");
        }
        if (a.get("userId").getAsInt() != server.user(req.need("userId")).get("id").getAsInt()) {
            throw new Fail("只能修改自己的约单");
        }
        return a;
    }

    /** Text, place, types and attachments (attachments[i].type/url/previewUrl) from a create or update. */
    private void fill(JsonObject a, Req req) {
        String introduction = req.need("introduction");
        List<String> codes = new ArrayList<>();
        List<String> descs = new ArrayList<>();
        for (String code : req.need("type").split(",")) {
            String desc = typeConfig.get("APPOINTMENT_TYPE").get(code.trim());
            if (desc == null) {
                throw new Fail("服务类型不存在");
            }
            codes.add(code.trim());
            descs.add(desc);
        }
        JsonArray attachments = new JsonArray();
        for (int i = 0; req.get("attachments[" + i + "].url") != null; i++) {
            String type = req.need("attachments[" + i + "].type");
            if (!type.equals("IMAGE") && !type.equals("VIDEO")) {
                throw new Fail("附件类型错误");
            }
            JsonObject att = new JsonObject();
            att.addProperty("type", type);
            att.addProperty("url", req.need("attachments[" + i + "].url"));
            att.addProperty("previewUrl", req.get("attachments[" + i + "].previewUrl"));
            attachments.add(att);
        }
        a.addProperty("introduction", introduction);
        a.addProperty("type", String.join(",", codes));
        a.addProperty("typeDesc", String.join(",", descs));
        a.addProperty("latitude", number(req.get("latitude")));
        a.addProperty("longitude", number(req.get("longitude")));
        a.addProperty("addressDetail", req.get("addressDetail"));
        a.add("attachments", attachments);
        a.addProperty("modifiedTime", BackendServer.now());
    }

    /** An appointment as the lists show it: with its poster's profile and the distance in metres. */
    private JsonObject shown(JsonObject a, double lat, double lng) {
        JsonObject s = a.deepCopy();
        JsonObject u = server.user(String.valueOf(a.get("userId").getAsInt()));
        s.addProperty("userName", str(u, "userName"));
        s.addProperty("headImg", str(u, "headImg"));
        s.addProperty("gender", intOf(str(u, "gender")));
        s.addProperty("age", age(u));
        s.addProperty("height", intOf(str(u, "height")));
        s.addProperty("liveCity", str(u, "liveCity"));
        s.addProperty("canVip", u.has("canVip") ? u.get("canVip").getAsInt() : 0);
        s.addProperty("vipExpirationTime", str(u, "vipExpirationTime"));
        s.addProperty("distance", distance(lat, lng, a.get("latitude").getAsDouble(), a.get("longitude").getAsDouble()));
        return s;
    }

    private Object appointList(Req req) {
        double lat = number(req.get("latitude"));
        double lng = number(req.get("longitude"));
        int gender = req.intOr("gender", 0);
        int minAge = req.intOr("minAge", 0);
        int maxAge = req.intOr("maxAge", Integer.MAX_VALUE);
        int maxDistance = req.intOr("maxDistance", Integer.MAX_VALUE);
        String type = req.get("type");
        List<String> wanted = type == null || type.isEmpty() ? null : Arrays.asList(type.split(","));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : appointments.values()) {
            JsonObject s = shown(a, lat, lng);
            if (!"VALID".equals(str(a, "status")) || s.get("distance").getAsDouble() > maxDistance
                    || !matches(server.user(String.valueOf(a.get("userId").getAsInt())), gender, minAge, maxAge)) {
                continue;
            }
            if (wanted != null && Arrays.stream(str(a, "type").split(",")).noneMatch(wanted::contains)) {
                continue;
            }
            found.add(s);
        }
        found.sort(Comparator.comparingDouble(s -> s.get("distance").getAsDouble()));
        return BackendServer.page(found, req);
    }

    private Object myAppointList(Req req) {
        int id = server.user(req.need("userId")).get("id").getAsInt();
        double lat = number(req.get("latitude"));
        double lng = number(req.get("longitude"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : appointments.values()) {
            if (a.get("userId").getAsInt() == id) {
                found.add(0, shown(a, lat, lng));
            }
        }
        return BackendServer.page(found, req);
    }
}
