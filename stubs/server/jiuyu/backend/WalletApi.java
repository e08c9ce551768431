/*
 * Stand-in for the app's backend server: wallet, real name, bank card, withdrawal, payments, VIP, coins, gift records, referrals, invoices.
 * Every order starts unpaid and no payment provider here pays it: only BackendServer.markPaid does,
 * as the provider's notification would.
 */
package jiuyu.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import jiuyu.backend.BackendServer.Fail;
import jiuyu.backend.BackendServer.Req;

class WalletApi {

    /** Cash record types (transactionType 1) and 鱼币 record types (transactionType 2). */
    private static final String[][] CASH_TYPES = {{"1", "充值"}, {"2", "提现"}, {"3", "收款"}, {"4", "付款"}};
    private static final String[][] YB_TYPES = {{"1", "充值"}, {"2", "送礼"}};
    /** 鱼币 packages: id, money, 鱼币. */
    private static final String[][] YB_PACKAGES = {{"1", "6", "60"}, {"2", "30", "300"}, {"3", "68", "680"}};
    /** VIP plans: id, price, duration in days. */
    private static final long[][] VIP_PLANS = {{1, 30, 30}, {2, 88, 90}, {3, 298, 365}};
    private static final String[] INVOICE_TYPES = {"餐饮服务", "酒水", "娱乐服务"};
    /** Invoice service fee, a share of the invoiced amount. */
    private static final BigDecimal INVOICE_FEE = new BigDecimal("0.06");
    /** Referral earnings, a share of what an invited user has paid. */
    private static final BigDecimal INVITE_SHARE = new BigDecimal("0.10");

    private final BackendServer server;
    private final Map<String, List<JsonObject>> cards = new HashMap<>();
    /** Balance changes, newest first: userId, transactionType, rechargeType, descs, money, time. */
    private final List<JsonObject> records = new ArrayList<>();
    private final List<JsonObject> invoices = new ArrayList<>();
    /** Quick-pay requests by request number. */
    private final Map<String, JsonObject> quickPays = new LinkedHashMap<>();

    WalletApi(BackendServer server) {
        this.server = server;
        server.route("app/my/getUserPayInfo/doToken", this::payInfo);
        server.route("app/my/sendSmsCertification", this::sendSms);
        server.route("app/my/authentication/doToken", this::authenticate);
        server.route("app/my/bindBankCard/doToken", this::bindCard);
        server.route("app/my/getBankCardList/doToken", req -> cardList(server.userByToken(req)));
        server.route("app/pay/transferFixedHuiChao/doToken", this::withdraw);
        server.route("app/user/agentPay/payment/do", this::corporateWithdraw);
        server.route("app/pay/signParams/do", this::signParams);
        server.route("app/pay/getOrderNoByMoneybag/doToken", this::rechargeOrder);
        server.route("app/pay/getOrderNoByQRCode/doToken", this::transferOrder);
        server.route("app/pay/createVipIm/doToken", this::vipOrder);
        server.route("app/pay/getOrderNoByInvoice/doToken", this::invoiceOrder);
        server.route("app/pay/checkOrderNo", this::checkOrder);
        server.route("app/pay/createPayHuiChao/doToken", this::unionPay);
        server.route("app/pay/sendHuicaoSMS/doToken", this::quickPayOrder);
        server.route("app/pay/fastPaySubmitHuiChao/doToken", this::quickPaySubmit);
        server.route("app/pay/getMyPayQRCode", this::payQrCode);
        server.route("app/my/vipIMList", req -> vipPlans());
        server.route("app/yb/list", req -> ybPackages());
        server.route("app/history/consumptionTypeList", req -> recordTypes());
        server.route("app/history/consumptionList", this::recordList);
        server.route("app/gift/getGiftList", this::giftList);
        server.route("app/inviteRecord/list", this::inviteList);
        server.route("app/invoice/type/list", req -> invoiceTypes());
        server.route("app/invoice/realPrice", this::invoicePrice);
        server.route("app/invoice/create", this::createInvoice);
        server.route("app/invoice/list", this::invoiceList);
        server.onPaid.put("recharge", o -> addBalance(o.get("userId").getAsString(), money(o), 1, 1, "钱包充值"));
        server.onPaid.put("transfer", this::transferPaid);
        server.onPaid.put("vip", this::vipPaid);
        server.onPaid.put("yb", this::ybPaid);
        server.onPaid.put("invoice", o -> invoice(BackendServer.str(o, "invoiceId")).addProperty("status", 1));
    }

    // --- real name and cards ---

    private Object payInfo(Req req) {
        JsonObject u = server.userByToken(req);
        Map<String, Object> data = new HashMap<>();
        data.put("isAuthentication", u.get("isAuthentication").getAsInt());
        data.put("isBindCardChannel", cards(u).isEmpty() ? 0 : 1);
        return data;
    }

    private Object sendSms(Req req) {
        String phone = req.need("phone");
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw new Fail("手机号格式不正确");
        }
        server.codes.put(phone, String.format("%06d", (int) (Math.random() * 1000000)));
        return null;
    }

    private Object authenticate(Req req) {
        JsonObject u = server.userByToken(req);
        String realName = req.need("realName");
        server.checkSmsCode(req.need("phone"), req.need("code"));
        String idCard = req.need("idCard").toUpperCase(Locale.ROOT);
        if (!idCard.matches("\\d{17}[\\dX]")) {
            throw new Fail("身份证号格式不正确");
        }
        u.addProperty("name", realName);
        u.addProperty("idCardNo", idCard);
        u.addProperty("isAuthentication", 1);
        if (req.get("idCardFrontImg") != null) {
            u.addProperty("idCardFrontImg", req.get("idCardFrontImg"));
        }
        return null;
    }

    private Object bindCard(Req req) {
        JsonObject u = server.userByToken(req);
        if (u.get("isAuthentication").getAsInt() == 0) {
            throw new Fail("请先实名认证");
        }
        String cardNo = req.need("bankCardNo").replace(" ", "");
        String phone = req.need("phone");
        String sent = server.codes.get(phone);
        if (sent == null || !sent.equals(req.need("smsCode"))) {
            throw new Fail("验证码错误");
        }
        if (!cardNo.matches("\\d{12,19}")) {
            throw new Fail("银行卡号格式不正确");
        }
        for (JsonObject c : cards(u)) {
            if (cardNo.equals(BackendServer.str(c, "bankCardNo"))) {
                throw new Fail("该银行卡已绑定");
            }
        }
        server.codes.remove(phone);
        JsonObject card = new JsonObject();
        card.addProperty("cardType", req.intOr("cardType", 1));
        card.addProperty("bankCardNo", cardNo);
        card.addProperty("bankName", req.get("bankName") == null ? "" : req.get("bankName"));
        card.addProperty("idCard", BackendServer.str(u, "idCardNo"));
        card.addProperty("phone", phone);
        card.addProperty("realName", BackendServer.str(u, "name"));
        cards(u).add(card);
        return null;
    }

    private List<JsonObject> cards(JsonObject u) {
        return cards.computeIfAbsent(BackendServer.str(u, "userId"), k -> new ArrayList<>());
    }

    private Object cardList(JsonObject u) {
        Map<String, Object> data = new HashMap<>();
        data.put("records", cards(u));
        return data;
    }

    // --- wallet ---

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new Fail("金额格式不正确");
        }
    }

    private static BigDecimal money(JsonObject order) {
        return amount(order.get("money").getAsString());
    }

    private static BigDecimal balance(JsonObject u) {
        return amount(BackendServer.str(u, "balance") == null ? "0" : BackendServer.str(u, "balance"));
    }

    /** Changes a user's cash balance (a negative delta takes money out) and records it. */
    private void addBalance(String userId, BigDecimal delta, int transactionType, int rechargeType, String descs) {
        JsonObject u = server.user(userId);
        if (transactionType == 1) {
            u.addProperty("balance", balance(u).add(delta).toPlainString());
        }
        JsonObject r = new JsonObject();
        r.addProperty("userId", userId);
        r.addProperty("userPhone", BackendServer.str(u, "userPhone"));
        r.addProperty("transactionType", transactionType);
        r.addProperty("rechargeType", rechargeType);
        r.addProperty("descs", descs);
        r.addProperty("money", (delta.signum() > 0 ? "+" : "") + delta.toPlainString());
        r.addProperty("time", BackendServer.now());
        r.addProperty("type", 0);
        records.add(0, r);
    }

    private Object withdraw(Req req) {
        JsonObject u = server.userByToken(req);
        BigDecimal amount = amount(req.need("amount"));
        if (amount.compareTo(BigDecimal.ONE) < 0) {
            throw new Fail("提现金额最低1元");
        }
        if (amount.compareTo(balance(u)) > 0) {
            throw new Fail("您的余额不足");
        }
        String cardNo = req.need("bankCardNo");
        JsonObject card = null;
        for (JsonObject c : cards(u)) {
            if (cardNo.equals(BackendServer.str(c, "bankCardNo"))) {
                card = c;
            }
        }
        if (card == null) {
            throw new Fail("请先绑定该银行卡");
        }
        addBalance(BackendServer.str(u, "userId"), amount.negate(), 1, 2,
                "提现到" + BackendServer.str(card, "bankName") + "(" + cardNo.substring(cardNo.length() - 4) + ")");
        return null;
    }

    private Object corporateWithdraw(Req req) {
        JsonObject u = server.user(req.need("userId"));
        req.need("accNo");
        req.need("accName");
        req.need("bankName");
        BigDecimal amount = new BigDecimal(req.intOr("tranAmt", 0)).movePointLeft(2);
        if (amount.compareTo(BigDecimal.ONE) < 0) {
            throw new Fail("提现金额最低1元");
        }
        if (amount.compareTo(balance(u)) > 0) {
            throw new Fail("您的余额不足");
        }
        addBalance(BackendServer.str(u, "userId"), amount.negate(), 1, 2, "提现到对公账户" + req.get("accName"));
        return null;
    }

    // --- orders ---

    private static Map<String, Object> orderNo(JsonObject order) {
        Map<String, Object> data = new HashMap<>();
        data.put("orderNo", BackendServer.str(order, "orderNo"));
        return data;
    }

    private static BigDecimal positive(String money) {
        BigDecimal m = amount(money);
        if (m.signum() <= 0) {
            throw new Fail("金额必须大于0");
        }
        return m;
    }

    /** Order numbers for bar bills (1, 2) and 鱼币 (3), in the shape OrderNumberBean reads. */
    private Object signParams(Req req) {
        JsonObject u = server.user(req.need("userId"));
        String userId = BackendServer.str(u, "userId");
        int type = req.intOr("businessOrderType", 1);
        JsonObject order;
        if (type == 3) {
            String[] pack = ybPackage(req.need("ybId"));
            order = server.newOrder("yb", userId, pack[1]);
            order.addProperty("ybId", pack[0]);
            order.addProperty("yb", Integer.parseInt(pack[2]));
        } else if (type == 2 && server.orders.containsKey(req.get("businessOrderNo"))) {
            order = server.orders.get(req.get("businessOrderNo"));
        } else if (type == 1 || type == 2) {
            order = server.newOrder("store", userId, positive(req.need("money")).toPlainString());
            // the invoice's quick pay (QuickPaymentActivity) sends type 1 with no store
            if (req.get("storeId") != null) {
                order.addProperty("storeId", req.get("storeId"));
            }
        } else {
            throw new Fail("订单类型错误");
        }
        JsonObject aliMap = new JsonObject();
        aliMap.addProperty("outTradeNo", BackendServer.str(order, "orderNo"));
        JsonObject inner = new JsonObject();
        inner.add("aliMap", aliMap);
        JsonObject data = new JsonObject();
        data.add("data", inner);
        return data;
    }

    private Object rechargeOrder(Req req) {
        JsonObject u = server.userByToken(req);
        return orderNo(server.newOrder("recharge", BackendServer.str(u, "userId"), positive(req.need("money")).toPlainString()));
    }

    /** Paying another user (types 4 and 7): the payee gets the money once the order is paid. */
    private Object transferOrder(Req req) {
        JsonObject u = server.userByToken(req);
        JsonObject payee = server.user(req.need("uid"));
        if (payee == u) {
            throw new Fail("不能向自己付款");
        }
        JsonObject order = server.newOrder("transfer", BackendServer.str(u, "userId"), positive(req.need("money")).toPlainString());
        order.addProperty("payee", BackendServer.str(payee, "userId"));
        return orderNo(order);
    }

    private void transferPaid(JsonObject order) {
        JsonObject payer = server.user(BackendServer.str(order, "userId"));
        JsonObject payee = server.user(BackendServer.str(order, "payee"));
        addBalance(BackendServer.str(payee, "userId"), money(order), 1, 3, "收到" + BackendServer.str(payer, "userName") + "的付款");
        JsonObject r = new JsonObject();
        r.addProperty("userId", BackendServer.str(payer, "userId"));
        r.addProperty("userPhone", BackendServer.str(payer, "userPhone"));
        r.addProperty("transactionType", 1);
        r.addProperty("rechargeType", 4);
        r.addProperty("descs", "付款给" + BackendServer.str(payee, "userName"));
        r.addProperty("money", money(order).negate().toPlainString());
        r.addProperty("time", BackendServer.now());
        r.addProperty("type", 0);
        records.add(0, r);
    }

    private static boolean isVip(JsonObject u) {
        String time = BackendServer.str(u, "vipExpirationTime");
        return time != null && !time.isEmpty() && time.compareTo(BackendServer.now()) > 0;
    }

    private Object vipOrder(Req req) {
        JsonObject u = server.userByToken(req);
        if (isVip(u)) {
            throw new Fail("您已经购买过会员");
        }
        long[] plan = null;
        for (long[] p : VIP_PLANS) {
            if (String.valueOf(p[0]).equals(req.need("gid"))) {
                plan = p;
            }
        }
        if (plan == null) {
            throw new Fail("会员套餐不存在");
        }
        if (amount(req.need("money")).compareTo(new BigDecimal(plan[1])) != 0) {
            throw new Fail("金额与套餐不符");
        }
        JsonObject order = server.newOrder("vip", BackendServer.str(u, "userId"), String.valueOf(plan[1]));
        order.addProperty("days", plan[2]);
        return orderNo(order);
    }

    private void vipPaid(JsonObject order) {
        JsonObject u = server.user(BackendServer.str(order, "userId"));
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        if (isVip(u)) {
            try {
                c.setTime(f.parse(BackendServer.str(u, "vipExpirationTime")));
            } catch (java.text.ParseException ignored) {
                // an unreadable expiry counts from now
            }
        }
        c.add(Calendar.DAY_OF_MONTH, order.get("days").getAsInt());
        u.addProperty("vipExpirationTime", f.format(c.getTime()));
    }

    private void ybPaid(JsonObject order) {
        JsonObject u = server.user(BackendServer.str(order, "userId"));
        int yb = u.has("ybBalance") ? u.get("ybBalance").getAsInt() : 0;
        u.addProperty("ybBalance", yb + order.get("yb").getAsInt());
        addBalance(BackendServer.str(u, "userId"), new BigDecimal(order.get("yb").getAsInt()), 2, 1,
                "充值" + order.get("yb").getAsInt() + "鱼币");
    }

    /** Pending (1) until the provider's notification marks the order paid (3). */
    private Object checkOrder(Req req) {
        JsonObject order = server.orders.get(req.need("orderNo"));
        if (order == null) {
            throw new Fail("订单不存在");
        }
        return order.get("paid").getAsBoolean() ? 3 : 1;
    }

    private JsonObject unpaidOrder(String orderNo) {
        JsonObject order = server.orders.get(orderNo);
        if (order == null) {
            throw new Fail("订单不存在");
        }
        if (order.get("paid").getAsBoolean()) {
            throw new Fail("订单已支付");
        }
        return order;
    }

    /** A UnionPay transaction number; the UnionPay stand-in never completes it. */
    private Object unionPay(Req req) {
        JsonObject order = unpaidOrder(req.need("orderNo"));
        Map<String, Object> data = new HashMap<>();
        data.put("tn", "TN" + BackendServer.str(order, "orderNo"));
        return data;
    }

    /**
     * Quick pay: the provider texts a code to the card's phone and answers with a request number
     * of its own, which only that code can pay.
     */
    private Object quickPayOrder(Req req) {
        JsonObject order = unpaidOrder(req.need("orderNo"));
        String phone = req.need("phone");
        req.need("bankCardNo");
        req.need("realName");
        sendSms(req);
        JsonObject pay = new JsonObject();
        String requestNo = "QP" + BackendServer.str(order, "orderNo") + "-" + (quickPays.size() + 1);
        pay.addProperty("orderNo", BackendServer.str(order, "orderNo"));
        pay.addProperty("code", server.codes.get(phone));
        quickPays.put(requestNo, pay);
        Map<String, Object> data = new HashMap<>();
        data.put("orderNo", requestNo);
        return data;
    }

    /** The quick-pay provider stand-in answers unpaid. */
    private Object quickPaySubmit(Req req) {
        JsonObject pay = quickPays.get(req.need("requestNo"));
        if (pay == null) {
            throw new Fail("支付请求不存在");
        }
        if (!BackendServer.str(pay, "code").equals(req.need("msgCode"))) {
            throw new Fail("验证码错误");
        }
        throw new Fail("支付未完成，请稍后查询订单");
    }

    /** The user's collection code: a PNG whose pattern is drawn from the pay link for this user. */
    private Object payQrCode(Req req) {
        JsonObject u = null;
        for (JsonObject x : server.users.values()) {
            if (req.need("token").equals(BackendServer.str(x, "token"))) {
                u = x;
            }
        }
        if (u == null) {
            throw new Fail(401, "请先登录");
        }
        int cells = 21;
        int scale = 8;
        BufferedImage img = new BufferedImage(cells * scale, cells * scale, BufferedImage.TYPE_INT_RGB);
        long seed = ("pay:" + BackendServer.str(u, "userId")).hashCode();
        java.util.Random bits = new java.util.Random(seed);
        for (int y = 0; y < cells; y++) {
            for (int x = 0; x < cells; x++) {
                int rgb = bits.nextBoolean() ? 0x000000 : 0xFFFFFF;
                for (int dy = 0; dy < scale; dy++) {
                    for (int dx = 0; dx < scale; dx++) {
                        img.setRGB(x * scale + dx, y * scale + dy, rgb);
                    }
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new Fail("二维码生成失败");
        }
        return out.toByteArray();
    }

    // --- plans, packages, records ---

    private Object vipPlans() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (long[] p : VIP_PLANS) {
            Map<String, Object> m = new HashMap<>();
            m.put("id", p[0]);
            m.put("price", (double) p[1]);
            m.put("time", p[2] * 24 * 3600 * 1000);
            list.add(m);
        }
        return list;
    }

    private static String[] ybPackage(String id) {
        for (String[] p : YB_PACKAGES) {
            if (p[0].equals(id)) {
                return p;
            }
        }
        throw new Fail("充值套餐不存在");
    }

    private Object ybPackages() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] p : YB_PACKAGES) {
            Map<String, Object> m = new HashMap<>();
            m.put("id", Integer.parseInt(p[0]));
            m.put("money", p[1]);
            m.put("taskYb", p[2]);
            list.add(m);
        }
        return list;
    }

    private static List<Map<String, String>> codeNames(String[][] types) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String[] t : types) {
            Map<String, String> m = new HashMap<>();
            m.put("code", t[0]);
            m.put("name", t[1]);
            list.add(m);
        }
        return list;
    }

    private Object recordTypes() {
        Map<String, Object> data = new HashMap<>();
        data.put("cashTypeList", codeNames(CASH_TYPES));
        data.put("ybTypeList", codeNames(YB_TYPES));
        return data;
    }

    /** A page of one user's records, newest first, grouped by month; filtered by type or month. */
    private Object recordList(Req req) {
        String userId = BackendServer.str(server.user(req.need("userId")), "userId");
        int transactionType = req.intOr("transactionType", 1);
        String rechargeType = req.get("rechargeType");
        String month = req.get("createTimeFrom");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : records) {
            if (userId.equals(BackendServer.str(r, "userId"))
                    && r.get("transactionType").getAsInt() == transactionType
                    && (rechargeType == null || rechargeType.equals(BackendServer.str(r, "rechargeType")))
                    && (month == null || BackendServer.str(r, "time").startsWith(month))) {
                mine.add(r);
            }
        }
        Map<String, JsonObject> byMonth = new LinkedHashMap<>();
        for (JsonObject r : BackendServer.page(mine, req)) {
            String m = BackendServer.str(r, "time").substring(0, 7);
            JsonObject group = byMonth.get(m);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("month", m);
                group.add("historyList", new JsonArray());
                byMonth.put(m, group);
            }
            group.getAsJsonArray("historyList").add(r);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("records", new ArrayList<>(byMonth.values()));
        return data;
    }

    /** Gifts received (type 0) or sent (type 1); received ones by state (1 received, 0 not yet). */
    private Object giftList(Req req) {
        String userId = BackendServer.str(server.user(req.need("userId")), "userId");
        int type = req.intOr("type", 0);
        String state = req.get("state");
        List<JsonObject> list = new ArrayList<>();
        for (int i = server.gifts.size() - 1; i >= 0; i--) {
            JsonObject g = server.gifts.get(i);
            String mine = type == 1 ? "fromUserId" : "toUserId";
            String other = type == 1 ? "toUserId" : "fromUserId";
            if (!userId.equals(BackendServer.str(g, mine))
                    || state != null && !state.equals(BackendServer.str(g, "state"))) {
                continue;
            }
            JsonObject item = g.deepCopy();
            item.addProperty("id", i + 1);
            item.addProperty("type", String.valueOf(type));
            item.addProperty("userName", BackendServer.str(server.user(BackendServer.str(g, other)), "userName"));
            list.add(item);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("records", BackendServer.page(list, req));
        return data;
    }

    // --- referrals ---

    private BigDecimal paidBy(String userId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : server.orders.values()) {
            if (userId.equals(BackendServer.str(o, "userId")) && o.get("paid").getAsBoolean()) {
                sum = sum.add(money(o));
            }
        }
        return sum;
    }

    /** Users registered with my invite code (my phone number or user id); type 1 ordered, 2 not yet. */
    private Object inviteList(Req req) {
        JsonObject me = server.user(req.need("userId"));
        int type = req.intOr("type", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        int ordered = 0;
        int notOrdered = 0;
        BigDecimal earned = BigDecimal.ZERO;
        for (JsonObject u : server.users.values()) {
            String code = BackendServer.str(u, "inviteCode");
            if (code == null || !code.equals(BackendServer.str(me, "userPhone")) && !code.equals(BackendServer.str(me, "userId"))) {
                continue;
            }
            BigDecimal paid = paidBy(BackendServer.str(u, "userId"));
            BigDecimal income = paid.multiply(INVITE_SHARE).setScale(2, RoundingMode.HALF_UP);
            earned = earned.add(income);
            boolean hasOrdered = paid.signum() > 0;
            if (hasOrdered) {
                ordered++;
            } else {
                notOrdered++;
            }
            if (type == 1 && !hasOrdered || type == 2 && hasOrdered) {
                continue;
            }
            Map<String, Object> m = new HashMap<>();
            m.put("userName", BackendServer.str(u, "userName"));
            m.put("userPhone", BackendServer.str(u, "userPhone"));
            m.put("headImg", BackendServer.str(u, "headImg"));
            m.put("expenses", paid.setScale(2, RoundingMode.HALF_UP).toPlainString());
            m.put("income", income.toPlainString());
            list.add(m);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("isExpensesCount", ordered);
        data.put("notExpensesCount", notOrdered);
        data.put("allAmount", earned.setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.put("userInviteRecordList", BackendServer.page(list, req));
        return data;
    }

    // --- invoices ---

    private Object invoiceTypes() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < INVOICE_TYPES.length; i++) {
            Map<String, Object> m = new HashMap<>();
            m.put("id", i + 1);
            m.put("name", INVOICE_TYPES[i]);
            list.add(m);
        }
        return list;
    }

    private static BigDecimal fee(BigDecimal price) {
        return price.multiply(INVOICE_FEE).setScale(2, RoundingMode.HALF_UP);
    }

    private Object invoicePrice(Req req) {
        Map<String, Object> data = new HashMap<>();
        data.put("price", fee(positive(req.need("price"))));
        return data;
    }

    private Object createInvoice(Req req) {
        JsonObject u = server.user(req.need("userId"));
        int type = req.intOr("type", 0);
        int taxInfo = req.intOr("taxInfo", -1);
        if (taxInfo < 1 || taxInfo > INVOICE_TYPES.length) {
            throw new Fail("请选择发票内容");
        }
        BigDecimal price = positive(req.need("price"));
        JsonObject inv = new JsonObject();
        inv.addProperty("id", String.valueOf(server.nextId()));
        inv.addProperty("userId", BackendServer.str(u, "userId"));
        inv.addProperty("type", type);
        inv.addProperty("status", 0);
        inv.addProperty("name", req.need("name"));
        inv.addProperty("taxNum", req.need("taxNum"));
        inv.addProperty("taxInfo", INVOICE_TYPES[taxInfo - 1]);
        inv.addProperty("price", price);
        inv.addProperty("realPrice", fee(price));
        inv.addProperty("img", req.need("img"));
        inv.addProperty("address", req.need("address"));
        inv.addProperty("contactName", req.get("contactName"));
        inv.addProperty("contactPhone", req.need("contactPhone"));
        inv.addProperty("email", req.get("email"));
        inv.addProperty("createTime", BackendServer.now());
        invoices.add(0, inv);
        Map<String, Object> data = new HashMap<>();
        data.put("id", BackendServer.str(inv, "id"));
        return data;
    }

    private JsonObject invoice(String id) {
        for (JsonObject inv : invoices) {
            if (BackendServer.str(inv, "id").equals(id)) {
                return inv;
            }
        }
        throw new Fail("发票不存在");
    }

    /** The invoice's fee order; one unpaid order per invoice, reused while unpaid. */
    private Object invoiceOrder(Req req) {
        JsonObject u = server.userByToken(req);
        JsonObject inv = invoice(req.need("invoiceId"));
        if (!BackendServer.str(inv, "userId").equals(BackendServer.str(u, "userId"))) {
            throw new Fail("发票不存在");
        }
        if (inv.get("status").getAsInt() != 0) {
            throw new Fail("该发票已支付");
        }
        JsonObject order = inv.has("orderNo") ? server.orders.get(BackendServer.str(inv, "orderNo")) : null;
        if (order == null) {
            order = server.newOrder("invoice", BackendServer.str(u, "userId"), inv.get("realPrice").getAsString());
            order.addProperty("invoiceId", BackendServer.str(inv, "id"));
            inv.addProperty("orderNo", BackendServer.str(order, "orderNo"));
        }
        return orderNo(order);
    }

    private Object invoiceList(Req req) {
        String userId = BackendServer.str(server.user(req.need("userId")), "userId");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject inv : invoices) {
            if (userId.equals(BackendServer.str(inv, "userId"))) {
                mine.add(inv);
            }
        }
        if (req.get("pageNo") != null) {
            req.params.put("pageNum", req.get("pageNo"));
        }
        Map<String, Object> data = new HashMap<>();
        data.put("list", BackendServer.page(mine, req));
        return data;
    }
}
