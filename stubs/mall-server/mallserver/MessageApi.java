package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the mall back end's message endpoints. Each member has system messages (list
 * "systemMessage": messageType 1 notice, 2 web page, 3 goods, 4 category, 5 special list) and
 * transaction messages (list "transactionLogistics": newsState 1 an order's shipping, 2 a refund),
 * each item with its memberId, createTime (epoch ms) and isRead flag. StartApi's
 * systemMessage/red reads the same lists.
 */
public class MessageApi {
    public static void register(MallServer s) {
        s.get("/appApi/systemMessage", c -> mine("systemMessage", c));
        s.get("/appApi/transactionLogistics", c -> mine("transactionLogistics", c));
        s.put("/appApi/systemMessage/read", c -> read("systemMessage", c));
        s.put("/appApi/transactionLogistics/read", c -> read("transactionLogistics", c));
        // The Message tab's two rows: the latest message of each kind (title or state, time) and
        // isRead, true when none of that kind is unread. Both are present even with no messages.
        s.get("/appApi/systemMessage/isRead", c -> {
            JsonObject data = new JsonObject();
            data.add("systemMessage", summary(mine("systemMessage", c), "messageTitle"));
            data.add("transactionMessage", summary(mine("transactionLogistics", c), "state"));
            return data;
        });
    }

    /** The member's messages of the list, newest first. */
    private static JsonArray mine(String list, Call c) {
        return MallServer.newestFirst(c.mine(list));
    }

    private static JsonObject summary(JsonArray messages, String text) {
        JsonObject o = new JsonObject();
        boolean read = true;
        for (JsonElement e : messages) {
            read &= e.getAsJsonObject().get("isRead").getAsBoolean();
        }
        o.addProperty("isRead", read);
        if (messages.size() > 0) {
            JsonObject latest = messages.get(0).getAsJsonObject();
            o.add("createTime", latest.get("createTime"));
            o.add(text, latest.get(text));
        }
        return o;
    }

    private static Object read(String list, Call c) {
        JsonObject msg = MallServer.find(c.mine(list), "id", c.param("id", ""));
        if (msg == null) {
            throw MallServer.fail(400, "消息不存在");
        }
        msg.addProperty("isRead", true);
        return null;
    }
}
