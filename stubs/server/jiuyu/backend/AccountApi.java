/*
 * Stand-in for the app's backend server: settings, feedback, logout and the update file.
 */
package jiuyu.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

class AccountApi {

    private final BackendServer server;

    AccountApi(BackendServer server) {
        this.server = server;
        server.route("app/my/loginOut", this::loginOut);
        server.route("app/my/feedback", this::feedback);
    }

    /** Ends the session: the token handed out at login is no longer the user's. */
    private Object loginOut(BackendServer.Req req) {
        JsonObject u = server.user(req.need("userId"));
        u.addProperty("token", UUID.randomUUID().toString());
        return null;
    }

    /** Keeps the text, the contact and the uploaded images (comma-separated in img). */
    private Object feedback(BackendServer.Req req) {
        JsonObject f = new JsonObject();
        f.addProperty("id", server.nextId());
        f.addProperty("content", req.need("content"));
        f.addProperty("contact", req.need("contact"));
        JsonArray images = new JsonArray();
        String img = req.get("img");
        if (img != null) {
            for (String key : img.split(",")) {
                if (!key.trim().isEmpty()) {
                    images.add(key.trim());
                }
            }
        }
        f.add("img", images);
        f.addProperty("createTime", BackendServer.now());
        server.feedback.add(f);
        return null;
    }
}
