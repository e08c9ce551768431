/*
 * Stand-in for the app's backend server: private chat and the chat cards: gifts, red packets, orders.
 */
package jiuyu.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongIM;

/**
 * Gifts cost 鱼币 (the user's "ybBalance"), red packets cost money (the user's "balance"); both
 * start at zero and only a paid recharge fills them. What is given goes to server.gifts; a red
 * packet holds its amount until its receiver opens it. Booking and drinks-order cards reach the
 * chat through the IM server's send (RongIM.publishPrivate), after BarApi's endpoints make or
 * accept the order.
 */
class ChatApi {

    /** The business's gifts and red packets (type 1 gifts, 2 and 3 red packets), price in giftnumber. */
    private final List<JsonObject> catalog = new ArrayList<>();
    /** The entries of server.gifts by id; a red packet's state: 0 unclaimed, 1 claimed, 2 returned. */
    private final Map<Integer, JsonObject> gives = new LinkedHashMap<>();
    private final BackendServer server;

    ChatApi(BackendServer server) {
        this.server = server;
        addGift(server, "1", "玫瑰", "10");
        addGift(server, "1", "香槟", "100");
        addGift(server, "2", "红包", "5");
        addGift(server, "2", "红包", "20");
        addGift(server, "3", "大红包", "100");
        server.route("app/gift/getBusinessList", this::giftList);
        server.route("app/gift/sendGive/do", this::sendGive);
        server.route("app/gift/gifts/status", this::redPackageStatus);
        server.route("app/gift/receiveGifts/do", this::receiveGifts);
        // BarApi's booking and drinks endpoints, each followed by its chat card.
        BackendServer.Handler create = server.handler("app/user/order/create/do");
        server.route("app/user/order/create/do", req -> {
            Object orderNo = create.handle(req);
            bookingCard(server, server.orders.get(String.valueOf(orderNo)));
            return orderNo;
        });
        BackendServer.Handler accept = server.handler("app/user/order/accept/do");
        server.route("app/user/order/accept/do", req -> {
            Object reply = accept.handle(req);
            bookingAccepted(server, order("booking", req.intOr("id", -1)));
            return reply;
        });
        BackendServer.Handler drinks = server.handler("app/user/prodOrder/create/do");
        server.route("app/user/prodOrder/create/do", req -> {
            Object orderNo = drinks.handle(req);
            drinksCard(server, server.orders.get(String.valueOf(orderNo)));
            return orderNo;
        });
        server.route("app/user/prodOrder/accept/do", req -> drinksStep(req, 1, 2, "userId"));
        server.route("app/user/prodOrder/userConfirm/do", req -> drinksStep(req, 2, 4, "confirmUserId"));
        server.route("app/user/prodOrder/forward/do", this::drinksForward);
        server.route("app/user/prodOrder/waiterConfirm/do", req -> drinksStep(req, 6, 7, null));
        server.route("app/user/prodOrder/waiterToOrder/do", this::drinksWaiterDone);
        server.route("app/user/prodOrder/sharePaymentOrder", this::sharePaymentOrder);
    }

    private void addGift(BackendServer server, String type, String name, String price) {
        JsonObject gift = new JsonObject();
        gift.addProperty("id", server.nextId());
        gift.addProperty("type", type);
        gift.addProperty("giftName", name);
        gift.addProperty("descs", name);
        gift.addProperty("giftnumber", price);
        catalog.add(gift);
        server.files.put(giftFile(gift), solidPng(GIFT_COLOURS[catalog.size() % GIFT_COLOURS.length]));
    }

    /** One plain colour per gift for its picture on the file host. */
    private static final int[] GIFT_COLOURS = {0xE53935, 0xFDD835, 0x43A047, 0x1E88E5, 0x8E24AA, 0xFB8C00};

    private static String giftFile(JsonObject gift) {
        return "gift/" + gift.get("id").getAsInt() + ".png";
    }

    private static byte[] solidPng(int rgb) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** The gift's picture on the file host (its address is known once the server has started). */
    private String giftImg(JsonObject gift) {
        return server.baseUrl() + "oss/" + giftFile(gift);
    }

    private Object giftList(BackendServer.Req req) {
        String type = req.need("type");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject gift : catalog) {
            if (type.equals(BackendServer.str(gift, "type"))) {
                gift.addProperty("giftImg", giftImg(gift));
                list.add(gift);
            }
        }
        return list;
    }

    private Object sendGive(BackendServer.Req req) {
        JsonObject from = server.user(req.need("userId"));
        JsonObject to = server.user(req.need("userIdYou"));
        if (from == to) {
            throw new BackendServer.Fail("不能送给自己");
        }
        JsonObject gift = null;
        for (JsonObject g : catalog) {
            if (g.get("id").getAsInt() == req.intOr("giftId", -1)) {
                gift = g;
            }
        }
        if (gift == null) {
            throw new BackendServer.Fail("礼物不存在");
        }
        int count = req.intOr("giftNumber", 1);
        if (count < 1) {
            throw new BackendServer.Fail("数量错误");
        }
        boolean redPacket = !"1".equals(BackendServer.str(gift, "type"));
        BigDecimal cost = new BigDecimal(BackendServer.str(gift, "giftnumber")).multiply(BigDecimal.valueOf(count));
        if (redPacket) {
            BigDecimal have = amount(from, "balance");
            if (have.compareTo(cost) < 0) {
                throw new BackendServer.Fail("余额不足，请先充值");
            }
            from.addProperty("balance", have.subtract(cost).setScale(2).toPlainString());
        } else {
            int have = from.has("ybBalance") ? from.get("ybBalance").getAsInt() : 0;
            if (have < cost.intValue()) {
                throw new BackendServer.Fail("鱼币不足，请先充值");
            }
            from.addProperty("ybBalance", have - cost.intValue());
            // A gift is the receiver's at once.
            to.addProperty("ybBalance", (to.has("ybBalance") ? to.get("ybBalance").getAsInt() : 0) + cost.intValue());
        }
        JsonObject give = new JsonObject();
        int id = server.nextId();
        give.addProperty("giftId", gift.get("id").getAsInt());
        give.addProperty("fromUserId", BackendServer.str(from, "userId"));
        give.addProperty("toUserId", BackendServer.str(to, "userId"));
        give.addProperty("giftName", BackendServer.str(gift, "giftName"));
        give.addProperty("giftImg", giftImg(gift));
        give.addProperty("descs", BackendServer.str(gift, "descs"));
        give.addProperty("giftNumber", cost.toPlainString());
        give.addProperty("redPacket", redPacket);
        give.addProperty("state", redPacket ? 0 : 1);
        give.addProperty("createDate", BackendServer.now());
        server.gifts.add(give);
        gives.put(id, give);
        Map<String, Object> data = new HashMap<>();
        data.put("id", id);
        return data;
    }

    private JsonObject redPacket(BackendServer.Req req) {
        JsonObject give = gives.get(req.intOr("id", -1));
        if (give == null || !give.get("redPacket").getAsBoolean()) {
            throw new BackendServer.Fail("红包不存在");
        }
        return give;
    }

    private Object redPackageStatus(BackendServer.Req req) {
        Map<String, Object> data = new HashMap<>();
        data.put("state", redPacket(req).get("state").getAsInt());
        return data;
    }

    private Object receiveGifts(BackendServer.Req req) {
        String me = req.need("userId");
        JsonObject give = redPacket(req);
        if (!me.equals(BackendServer.str(give, "toUserId"))
                || !req.need("userIdYou").equals(BackendServer.str(give, "fromUserId"))) {
            throw new BackendServer.Fail("这不是给您的红包");
        }
        if (give.get("state").getAsInt() != 0) {
            throw new BackendServer.Fail(5, give.get("state").getAsInt() == 1 ? "红包已领取" : "红包已退回");
        }
        JsonObject user = server.user(me);
        give.addProperty("state", 1);
        user.addProperty("balance", amount(user, "balance").add(new BigDecimal(BackendServer.str(give, "giftNumber")))
                .setScale(2).toPlainString());
        return new HashMap<>();
    }

    private static BigDecimal amount(JsonObject user, String purse) {
        String v = BackendServer.str(user, purse);
        return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    // --- booking and drinks cards ---

    /** The server's IM send of an order card: CustomOrderMessage and its kin read {"context", "extra"}. */
    static void sendCard(String fromUserId, String toUserId, String objectName, String context, JsonObject extra) {
        JsonObject json = new JsonObject();
        json.addProperty("context", context);
        json.addProperty("extra", extra.toString());
        RongIM.publishPrivate(fromUserId, toUserId, objectName, json.toString());
    }

    /**
     * A new booking (kind "booking" in server.orders, as BarApi makes it: id, orderNo, userId,
     * confirmUserId = the 商务, contacts, mobile, roomName, arrivalTime, number, beautyIds,
     * status 1): its card goes from the guest to the 商务.
     */
    static void bookingCard(BackendServer server, JsonObject booking) {
        sendCard(BackendServer.str(booking, "userId"), BackendServer.str(booking, "confirmUserId"),
                "YBRCOrderMessage", "订单确认", card(server, booking));
    }

    /** The booking accepted: the success card goes to the guest and to the 商务's own chat with him. */
    static void bookingAccepted(BackendServer server, JsonObject booking) {
        String guest = BackendServer.str(booking, "userId");
        String leader = BackendServer.str(booking, "confirmUserId");
        JsonObject card = card(server, booking);
        sendCard(leader, guest, "YBRCSuccessOrderMessage", "接单成功", card);
        sendCard(guest, leader, "YBRCSuccessOrderMessage", "接单成功", card);
    }

    /** The fields the cards read (ReceiveOrderBean, ReceiveWineOrderBean) from an order. */
    private static JsonObject card(BackendServer server, JsonObject order) {
        JsonObject card = order.deepCopy();
        card.addProperty("orderId", BackendServer.str(order, "id"));
        card.addProperty("userName", BackendServer.str(server.user(BackendServer.str(order, "userId")), "userName"));
        if (order.has("arrivalTime")) {
            card.addProperty("arrivalTimeStamp", String.valueOf(millis(BackendServer.str(order, "arrivalTime"))));
        }
        if (order.has("beautyIds")) {
            JsonArray beauties = new JsonArray();
            for (com.google.gson.JsonElement id : order.getAsJsonArray("beautyIds")) {
                JsonObject u = server.user(id.getAsString());
                JsonObject beauty = new JsonObject();
                beauty.addProperty("userId", u.get("id").getAsInt());
                beauty.addProperty("userName", BackendServer.str(u, "userName"));
                beauty.addProperty("headImg", BackendServer.str(u, "headImg"));
                beauties.add(beauty);
            }
            card.add("orderBeautyList", beauties);
        }
        if (order.has("details")) {
            card.add("prodDetailResponseDtos", order.get("details"));
        }
        return card;
    }

    private static long millis(String time) {
        for (String format : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new java.text.SimpleDateFormat(format, java.util.Locale.CHINA).parse(time).getTime();
            } catch (java.text.ParseException ignored) {
            }
        }
        throw new BackendServer.Fail("到访时间格式错误");
    }

    private JsonObject order(String kind, int id) {
        for (JsonObject order : server.orders.values()) {
            if (kind.equals(BackendServer.str(order, "kind")) && order.has("id") && order.get("id").getAsInt() == id) {
                return order;
            }
        }
        throw new BackendServer.Fail("订单不存在");
    }

    /**
     * A new drinks order (kind "drinks", as BarApi makes it: id, orderNo, userId, confirmUserId =
     * the 商务, deptId, contacts, mobile, roomNo, remark, details, status 1): its card goes to the 商务.
     */
    static void drinksCard(BackendServer server, JsonObject order) {
        sendCard(BackendServer.str(order, "userId"), BackendServer.str(order, "confirmUserId"),
                "YBRCProdOrderMessage", "酒水订单", card(server, order));
    }

    /** Who acts in each state: 1 and 4 the 商务, 2 the guest, 6 and 7 the waiter. */
    private static String actor(JsonObject order) {
        int status = order.get("status").getAsInt();
        String who = status == 2 ? "userId" : status == 6 || status == 7 ? "waiterId" : "confirmUserId";
        return BackendServer.str(order, who);
    }

    private JsonObject drinksOrder(BackendServer.Req req, int status) {
        JsonObject order = order("drinks", req.intOr("id", -1));
        if (!req.need("userId").equals(actor(order))) {
            throw new BackendServer.Fail("这不是您的订单");
        }
        if (order.get("status").getAsInt() != status) {
            throw new BackendServer.Fail("订单状态已变更");
        }
        return order;
    }

    /** Moves the order on and sends the card for the next step to whoever acts on it. */
    private Object drinksStep(BackendServer.Req req, int from, int to, String next) {
        JsonObject order = drinksOrder(req, from);
        String me = req.need("userId");
        if (req.get("prodOrderDetailStrs") != null) {
            order.add("details", com.google.gson.JsonParser.parseString(req.get("prodOrderDetailStrs")));
        }
        if (req.get("roomNo") != null) {
            order.addProperty("roomNo", req.get("roomNo"));
        }
        order.addProperty("status", to);
        if (next != null) {
            sendCard(me, BackendServer.str(order, next), "YBRCProdOrderMessage",
                    to == 2 ? "酒水确认" : "酒水订单", card(server, order));
        }
        return null;
    }

    private Object drinksForward(BackendServer.Req req) {
        JsonObject order = drinksOrder(req, 4);
        String waiter = req.need("waiterId");
        server.user(waiter);
        order.addProperty("waiterId", waiter);
        order.addProperty("status", 6);
        sendCard(req.need("userId"), waiter, "YBRCProdOrderMessage", "酒水配送", card(server, order));
        return null;
    }

    private Object drinksWaiterDone(BackendServer.Req req) {
        JsonObject order = drinksOrder(req, 7);
        order.addProperty("status", 8);
        order.addProperty("finishTime", BackendServer.now());
        return null;
    }

    /** A payment order for the drinks, which the guest's friend pays through the shared link. */
    private Object sharePaymentOrder(BackendServer.Req req) {
        JsonObject order = order("drinks", req.intOr("orderId", -1));
        if (order.get("status").getAsInt() != 1) {
            throw new BackendServer.Fail("订单状态已变更");
        }
        BigDecimal total = BigDecimal.ZERO;
        JsonArray items = order.getAsJsonArray("details");
        for (int i = 0; items != null && i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            total = total.add(new BigDecimal(BackendServer.str(item, "eiscountPrice"))
                    .multiply(BigDecimal.valueOf(item.get("number").getAsInt())));
        }
        JsonObject pay = server.newOrder("prodOrderPay", BackendServer.str(order, "userId"), total.setScale(2).toPlainString());
        pay.addProperty("prodOrderNo", BackendServer.str(order, "orderNo"));
        return BackendServer.str(pay, "orderNo");
    }
}
