/*
 * Stand-in for the app's backend server: friends, requests, follows, groups, search, lists, system messages.
 */
package jiuyu.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMGroupManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.ContactNotificationMessage;

/**
 * Keeps friendships, pending friend requests, per-user lists by groupType (1 reads the friend set,
 * 2 to 4 their own sets), chosen center friends, chat groups and work-invitation messages in
 * memory, and the constructor binds each handler to its route on the shared BackendServer. The
 * "app/application/beauty/do" route wraps whatever handler is already registered for that path, so
 * the bar handler must be routed before this constructor runs. A friend request from invite must
 * exist before addFriends can accept it. Messages from applyBeauty are answered through msgConfirm
 * or msgReadOnly, and an accepted type 11 invitation adds the invited user to the leader's list 3.
 */
class ContactApi {

    private final BackendServer server;
    /** Pending friend requests: receiver -> senders. */
    private final Map<String, Set<String>> requests = new HashMap<>();
    /** A user's own lists by groupType: 2 商务, 3 佳丽, 4 客人. */
    private final Map<String, Map<Integer, Set<String>>> lists = new HashMap<>();
    /** Friends chosen for a user's center. */
    private final Map<String, Set<String>> center = new HashMap<>();
    /** Chat groups by id: owner, name and members. */
    final Map<String, JsonObject> groups = new LinkedHashMap<>();

    ContactApi(BackendServer server) {
        this.server = server;
        server.route("app/group/groupList", this::groupList);
        server.route("app/my/delFriends", this::delFriends);
        server.route("app/my/invite", this::invite);
        server.route("app/my/addFriends", this::addFriends);
        server.route("app/my/getFriends", this::getFriends);
        server.route("app/dynamic/myConcernPage", this::concernPage);
        server.route("app/my/createGroupMessage", this::createGroup);
        server.route("app/my/getSearchName", this::search);
        server.route("app/my/checkphones", this::checkPhones);
        server.route("app/group/operateGroup/do", this::operateGroup);
        // One endpoint, two callers: a 商务 inviting 佳丽 (beautyIds), or a 佳丽 applying to a bar (BarApi).
        BackendServer.Handler applyToBar = server.handler("app/application/beauty/do");
        server.route("app/application/beauty/do", req -> req.get("beautyIds") != null ? applyBeauty(req)
                : applyToBar.handle(req));
        server.route("app/msg/list", this::msgList);
        server.route("app/application/msg/confirm/do", this::msgConfirm);
        server.route("app/application/msg/readOnly/do", this::msgReadOnly);
        server.route("app/my/add2MyCenter", this::addToCenter);
        server.route("app/my/myCenterFriendList", this::centerList);
        server.route("app/my/del2MyCenter", this::delFromCenter);
    }

    private static Set<String> of(Map<String, Set<String>> map, String key) {
        return map.computeIfAbsent(key, k -> new LinkedHashSet<>());
    }

    Set<String> friendsOf(String userId) {
        return of(server.friends, userId);
    }

    Set<String> centerOf(String userId) {
        return of(center, userId);
    }

    /** A user as the lists show one (PeopleBean / UserInfoBean fields), distance from the viewer ("--" unless both are located). */
    private JsonObject person(JsonObject u, JsonObject viewer) {
        JsonObject p = new JsonObject();
        for (String key : new String[]{"userId", "id", "userName", "headImg", "gender", "age", "height", "city",
                "think", "canVip", "vipExpirationTime", "userType"}) {
            if (u.has(key)) {
                p.add(key, u.get(key));
            }
        }
        p.addProperty("acId", u.get("id").getAsInt());
        String lat1 = BackendServer.str(u, "latitude");
        String lat2 = viewer == null ? null : BackendServer.str(viewer, "latitude");
        p.addProperty("mil", "--");
        if (lat1 != null && lat2 != null) {
            double km = distance(Double.parseDouble(lat1), Double.parseDouble(BackendServer.str(u, "longitude")),
                    Double.parseDouble(lat2), Double.parseDouble(BackendServer.str(viewer, "longitude")));
            p.addProperty("mil", String.format(java.util.Locale.US, "%.1f", km));
        }
        return p;
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private List<JsonObject> people(Set<String> ids, JsonObject viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) {
            out.add(person(server.user(id), viewer));
        }
        return out;
    }

    private Map<String, Object> records(List<JsonObject> all, BackendServer.Req req) {
        Map<String, Object> data = new HashMap<>();
        data.put("records", req.get("pageNum") == null ? all : BackendServer.page(all, req));
        data.put("total", all.size());
        return data;
    }

    // --- friends and lists ---

    private Object groupList(BackendServer.Req req) {
        String userId = req.need("userId");
        JsonObject me = server.user(userId);
        int type = req.intOr("groupType", 1);
        Set<String> ids;
        if (type == 1) {
            ids = friendsOf(userId);
        } else if (type >= 2 && type <= 4) {
            ids = lists.computeIfAbsent(userId, k -> new HashMap<>()).computeIfAbsent(type, k -> new LinkedHashSet<>());
        } else {
            throw new BackendServer.Fail("参数错误groupType");
        }
        return records(people(ids, me), req);
    }

    private Object getFriends(BackendServer.Req req) {
        String userId = req.need("userId");
        Map<String, Object> data = new HashMap<>();
        data.put("dataFriends", people(friendsOf(userId), server.user(userId)));
        return data;
    }

    private Object delFriends(BackendServer.Req req) {
        String userId = req.need("userId");
        String friendId = req.need("friendName");
        server.user(userId);
        if (!friendsOf(userId).remove(friendId)) {
            throw new BackendServer.Fail("对方不是您的好友");
        }
        friendsOf(friendId).remove(userId);
        centerOf(userId).remove(friendId);
        return null;
    }

    /** A friend request: kept until answered, and sent to the receiver over IM, in the system conversation. */
    private Object invite(BackendServer.Req req) {
        String userId = req.need("userId");
        String friendId = req.need("friendId");
        JsonObject me = server.user(userId);
        JsonObject friend = server.user(friendId);
        if (userId.equals(friendId)) {
            throw new BackendServer.Fail("不能添加自己为好友");
        }
        if (friendsOf(userId).contains(friendId)) {
            throw new BackendServer.Fail("你们已经是好友了");
        }
        if (!of(requests, friendId).add(userId)) {
            throw new BackendServer.Fail("已发送过好友申请，请等待对方同意");
        }
        JsonObject extra = new JsonObject();
        extra.addProperty("sourceUserNickname", BackendServer.str(me, "userName"));
        extra.addProperty("headImg", BackendServer.str(me, "headImg"));
        JsonObject ntf = new JsonObject();
        ntf.addProperty("operation", ContactNotificationMessage.CONTACT_OPERATION_REQUEST);
        ntf.addProperty("sourceUserId", userId);
        ntf.addProperty("targetUserId", BackendServer.str(friend, "userId"));
        ntf.addProperty("message", req.get("message") == null ? "" : req.get("message"));
        ntf.addProperty("extra", extra.toString());
        RongIMClient.getInstance().sendFromServer(Conversation.ConversationType.SYSTEM, "__system__", friendId,
                new ContactNotificationMessage(ntf.toString().getBytes(StandardCharsets.UTF_8)));
        return "已申请";
    }

    /** Agreeing to a request: friendName is the user who sent it. */
    private Object addFriends(BackendServer.Req req) {
        String userId = req.need("userId");
        String fromId = req.need("friendName");
        server.user(userId);
        server.user(fromId);
        if (!of(requests, userId).remove(fromId)) {
            throw new BackendServer.Fail("好友申请不存在");
        }
        friendsOf(userId).add(fromId);
        friendsOf(fromId).add(userId);
        return null;
    }

    /** type 2: the users I follow; type 1: my fans. */
    private Object concernPage(BackendServer.Req req) {
        String userId = req.need("userId");
        JsonObject me = server.user(userId);
        int type = req.intOr("type", 0);
        Set<String> ids = new LinkedHashSet<>();
        if (type == 2) {
            ids.addAll(of(server.follows, userId));
        } else if (type == 1) {
            for (Map.Entry<String, Set<String>> e : server.follows.entrySet()) {
                if (e.getValue().contains(userId)) {
                    ids.add(e.getKey());
                }
            }
        } else {
            throw new BackendServer.Fail("参数错误type");
        }
        return records(people(ids, me), req);
    }

    private Object search(BackendServer.Req req) {
        String key = req.need("userName");
        JsonObject viewer = req.token == null ? null : server.userByToken(req);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : server.users.values()) {
            String name = BackendServer.str(u, "userName");
            if (key.equals(BackendServer.str(u, "userPhone")) || name != null && name.contains(key)) {
                out.add(person(u, viewer));
            }
        }
        return out;
    }

    /** The registered numbers among a comma-separated list (phonestatus 2). */
    private Object checkPhones(BackendServer.Req req) {
        String phones = req.need("userPhone");
        server.user(req.need("userId"));
        List<JsonObject> out = new ArrayList<>();
        for (String phone : phones.split(",")) {
            JsonObject u = server.userByPhone(phone.trim());
            if (u != null) {
                JsonObject c = new JsonObject();
                c.addProperty("phone", phone.trim());
                c.addProperty("phonestatus", 2);
                c.addProperty("userId", u.get("id").getAsInt());
                c.addProperty("userName", BackendServer.str(u, "userName"));
                c.addProperty("headImg", BackendServer.str(u, "headImg"));
                out.add(c);
            }
        }
        return out;
    }

    /** Adds the chosen users to one of my lists (groupToType 2, 3 or 4). */
    private Object operateGroup(BackendServer.Req req) {
        String userId = req.need("userId");
        server.user(userId);
        int type = req.intOr("groupToType", 0);
        if (type < 2 || type > 4) {
            throw new BackendServer.Fail("参数错误groupToType");
        }
        Set<String> list = lists.computeIfAbsent(userId, k -> new HashMap<>()).computeIfAbsent(type, k -> new LinkedHashSet<>());
        for (String id : req.need("operateUserId").split(",")) {
            server.user(id.trim());
            list.add(id.trim());
        }
        return null;
    }

    private Object addToCenter(BackendServer.Req req) {
        String userId = req.need("userId");
        server.user(userId);
        String ids = req.need("friendIds").replace("[", "").replace("]", "");
        for (String id : ids.split(",")) {
            if (!friendsOf(userId).contains(id.trim())) {
                throw new BackendServer.Fail("对方不是您的好友");
            }
        }
        for (String id : ids.split(",")) {
            centerOf(userId).add(id.trim());
        }
        return null;
    }

    private Object delFromCenter(BackendServer.Req req) {
        String userId = req.need("userId");
        server.user(userId);
        for (String id : req.need("friendIds").replace("[", "").replace("]", "").split(",")) {
            if (!centerOf(userId).remove(id.trim())) {
                throw new BackendServer.Fail("对方不在您的朋友圈");
            }
        }
        return null;
    }

    private Object centerList(BackendServer.Req req) {
        String userId = req.need("userId");
        server.user(userId);
        List<JsonObject> out = new ArrayList<>();
        for (String id : centerOf(userId)) {
            JsonObject u = server.user(id);
            JsonObject f = new JsonObject();
            f.addProperty("userId", id);
            f.addProperty("userName", BackendServer.str(u, "userName"));
            f.addProperty("headImg", BackendServer.str(u, "headImg"));
            f.addProperty("autograph", BackendServer.str(u, "autograph"));
            out.add(f);
        }
        return out;
    }

    // --- groups ---

    private Object createGroup(BackendServer.Req req) {
        String owner = req.need("ugAdminId");
        JsonObject me = server.user(owner);
        JsonArray members = new JsonArray();
        members.add(owner);
        StringBuilder name = new StringBuilder(BackendServer.str(me, "userName"));
        for (String id : req.need("members").split(",")) {
            if (!friendsOf(owner).contains(id.trim())) {
                throw new BackendServer.Fail("只能邀请好友入群");
            }
            members.add(id.trim());
            name.append("、").append(BackendServer.str(server.user(id.trim()), "userName"));
        }
        JsonObject group = new JsonObject();
        String groupId = String.valueOf(server.nextId());
        group.addProperty("groupId", groupId);
        group.addProperty("groupName", name.toString());
        group.addProperty("ugAdminId", owner);
        group.add("members", members);
        groups.put(groupId, group);
        List<String> ids = new ArrayList<>();
        members.forEach(m -> ids.add(m.getAsString()));
        EMGroupManager.createOnServer(groupId, name.toString(), ids);
        return group;
    }

    // --- work invitations and system messages ---

    /** A 商务 invites 佳丽 to work at his bar: each gets a system message to accept or refuse. */
    private Object applyBeauty(BackendServer.Req req) {
        String leaderId = req.need("leaderId");
        JsonObject leader = server.user(leaderId);
        int type = req.intOr("applicationType", 0);
        String barName = req.need("barName");
        for (String id : req.need("beautyIds").split(",")) {
            JsonObject beauty = server.user(id.trim());
            JsonObject m = systemMessage(beauty, leader, type,
                    BackendServer.str(leader, "userName") + "邀请您到" + barName + "上班");
            m.addProperty("leaderId", leader.get("id").getAsInt());
            m.addProperty("leaderName", BackendServer.str(leader, "userName"));
            m.addProperty("beautyId", beauty.get("id").getAsInt());
            m.addProperty("beautyName", BackendServer.str(beauty, "userName"));
            m.addProperty("barName", barName);
            m.addProperty("barId", req.need("barId"));
        }
        return "已发送";
    }

    /** A new unread system message (useState 1) to a user. */
    private JsonObject systemMessage(JsonObject to, JsonObject from, int type, String head) {
        JsonObject m = new JsonObject();
        m.addProperty("id", server.nextId());
        m.addProperty("toUser", BackendServer.str(to, "userId"));
        m.addProperty("fromUser", from.get("id").getAsInt());
        m.addProperty("applicationType", type);
        m.addProperty("msgHead", head);
        m.addProperty("useState", 1);
        m.addProperty("workState", 0);
        m.addProperty("createTime", BackendServer.now());
        m.addProperty("updateTime", BackendServer.now());
        server.systemMessages.add(m);
        return m;
    }

    private Object msgList(BackendServer.Req req) {
        String to = req.need("toUser");
        server.user(to);
        List<JsonObject> mine = new ArrayList<>();
        for (int i = server.systemMessages.size() - 1; i >= 0; i--) {
            JsonObject m = server.systemMessages.get(i);
            if (to.equals(BackendServer.str(m, "toUser"))) {
                mine.add(m);
            }
        }
        return BackendServer.page(mine, req);
    }

    private JsonObject message(BackendServer.Req req) {
        String userId = req.need("userId");
        String msgId = req.need("msgId");
        for (JsonObject m : server.systemMessages) {
            if (msgId.equals(BackendServer.str(m, "id")) && userId.equals(BackendServer.str(m, "toUser"))) {
                if (m.get("useState").getAsInt() != 1) {
                    throw new BackendServer.Fail("该消息已处理");
                }
                return m;
            }
        }
        throw new BackendServer.Fail("消息不存在");
    }

    /**
     * useState 2 accepts, 3 refuses; the sender is told by a read-only message (type 13), and an
     * accepted work invitation puts the 佳丽 on the 商务's list.
     */
    private Object msgConfirm(BackendServer.Req req) {
        JsonObject m = message(req);
        int useState = req.intOr("useState", 0);
        if (useState != 2 && useState != 3) {
            throw new BackendServer.Fail("参数错误useState");
        }
        m.addProperty("useState", useState);
        m.addProperty("updateTime", BackendServer.now());
        JsonObject me = server.user(BackendServer.str(m, "toUser"));
        systemMessage(server.user(BackendServer.str(m, "fromUser")), me, 13, BackendServer.str(me, "userName")
                + (useState == 2 ? "已同意" : "已拒绝") + "：" + BackendServer.str(m, "msgHead"));
        if (useState == 2 && m.get("applicationType").getAsInt() == 11) {
            lists.computeIfAbsent(BackendServer.str(m, "leaderId"), k -> new HashMap<>())
                    .computeIfAbsent(3, k -> new LinkedHashSet<>()).add(BackendServer.str(m, "toUser"));
        }
        return null;
    }

    private Object msgReadOnly(BackendServer.Req req) {
        JsonObject m = message(req);
        m.addProperty("useState", 2);
        m.addProperty("updateTime", BackendServer.now());
        return null;
    }
}
