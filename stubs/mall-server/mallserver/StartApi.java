package mallserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the mall back end's app-start endpoints: theme, app version check, unread flag of
 * the Message tab and the push registration of a member.
 */
public class StartApi {
    public static void register(MallServer s) {
        s.get("/appApi/theme", c -> s.object("theme"));
        // The app's update check: ?versionCode=<installed>; data is the latest release
        // (versionCode, title, desc[], forced) when it is newer, else null.
        s.get("/appApi/message/first", c -> {
            JsonObject latest = s.object("appVersion");
            long installed = Long.parseLong(c.param("versionCode", "0"));
            return latest.has("versionCode") && latest.get("versionCode").getAsLong() > installed ? latest : null;
        });
        // True when a system or transaction message of the member is unread.
        s.get("/appApi/systemMessage/red", c -> {
            JsonObject m = c.memberOrNull();
            if (m == null) {
                return false;
            }
            for (String list : new String[]{"systemMessage", "transactionLogistics"}) {
                for (JsonElement e : s.list(list)) {
                    JsonObject msg = e.getAsJsonObject();
                    boolean mine = !msg.has("memberId") || msg.get("memberId").getAsString().equals(m.get("id").getAsString());
                    if (mine && msg.has("isRead") && !msg.get("isRead").getAsBoolean()) {
                        return true;
                    }
                }
            }
            return false;
        });
        s.post("/appApi/jpushMemberRelation/add", c -> {
            String registrationId = c.field("registrationId");
            if (registrationId == null || registrationId.isEmpty()) {
                throw MallServer.fail(400, "registrationId不能为空");
            }
            JsonObject rel = MallServer.find(s.list("jpushMemberRelation"), "registrationId", registrationId);
            if (rel == null) {
                rel = new JsonObject();
                rel.addProperty("registrationId", registrationId);
                s.list("jpushMemberRelation").add(rel);
            }
            rel.addProperty("memberId", c.field("memberId"));
            return null;
        });
    }
}
