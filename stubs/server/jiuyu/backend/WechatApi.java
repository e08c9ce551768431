/*
 * Stand-in for WeChat's sign-in server (api.weixin.qq.com), which can't be had. The app trades the
 * code that WeChat handed it for an access token and an openid, then reads the account's profile with
 * them. Replies are WeChat's plain JSON, errors {"errcode":...,"errmsg":...}. Tests play the WeChat app:
 * they add accounts and get a code for one, as the app would receive it once the user approves.
 */
package jiuyu.backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Codes from authorize are traded once for tokens, which then read the stored profile; all state
 * is in memory under one lock.
 */
public class WechatApi {

    private final BackendServer server;
    /** WeChat accounts by openid: openid, nickname, headimgurl, unionid. */
    private final Map<String, JsonObject> accounts = new HashMap<>();
    /** Codes not yet traded, each for an openid; a code serves once. */
    private final Map<String, String> codes = new HashMap<>();
    /** Access tokens, each for an openid. */
    private final Map<String, String> tokens = new HashMap<>();

    WechatApi(BackendServer server) {
        this.server = server;
    }

    /** A WeChat account whose head picture the stand-in serves at its headimgurl. */
    public synchronized JsonObject addAccount(String nickname, byte[] headPicture) {
        String openid = "o" + UUID.randomUUID().toString().replace("-", "");
        String picture = "wx/head/" + openid + ".jpg";
        server.files.put(picture, headPicture);
        JsonObject account = new JsonObject();
        account.addProperty("openid", openid);
        account.addProperty("nickname", nickname);
        account.addProperty("headimgurl", server.baseUrl() + picture);
        account.addProperty("unionid", "u" + UUID.randomUUID().toString().replace("-", ""));
        accounts.put(openid, account);
        return account.deepCopy();
    }

    /** The code that WeChat hands the app once the account's user approves the sign-in. */
    public synchronized String authorize(JsonObject account) {
        String openid = BackendServer.str(account, "openid");
        if (!accounts.containsKey(openid)) {
            throw new IllegalArgumentException("no such WeChat account: " + openid);
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, openid);
        return code;
    }

    synchronized JsonObject handle(BackendServer.Req req) {
        switch (req.path) {
            case "sns/oauth2/access_token":
                return accessToken(req);
            case "sns/userinfo":
                return userInfo(req);
            default:
                return error(40066, "invalid url");
        }
    }

    private JsonObject accessToken(BackendServer.Req req) {
        String openid = codes.remove(String.valueOf(req.get("code")));
        if (openid == null) {
            return error(40029, "invalid code");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, openid);
        JsonObject reply = new JsonObject();
        reply.addProperty("access_token", token);
        reply.addProperty("openid", openid);
        return reply;
    }

    private JsonObject userInfo(BackendServer.Req req) {
        String openid = tokens.get(String.valueOf(req.get("access_token")));
        if (openid == null) {
            return error(40001, "invalid credential, access_token is invalid or not latest");
        }
        if (!openid.equals(req.get("openid"))) {
            return error(40003, "invalid openid");
        }
        // Only the four stored fields come back, while WeChat also sends sex, province, city,
        // country and privilege.
        return accounts.get(openid).deepCopy();
    }

    private static JsonObject error(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", code);
        reply.addProperty("errmsg", msg);
        return reply;
    }
}
