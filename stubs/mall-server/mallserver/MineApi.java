package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneId;
import java.util.Map;

/**
 * Stand-in for the mall back end's endpoints of the Mine tab: delivery addresses (list
 * "addresses", each with its ID-card data), real-name identities ("identities"), the favourites
 * list ("favorites" rows {memberId, goodsId, createTime}, shown as their goods), the points
 * wallet ("wallet" records; the balance is the member's "point"), announcements ("notices") and
 * the closing of an account (open orders, phone check, logoff). A member's addresses and his
 * identities each have at most one default ("defaultFlag" "1"); his first identity becomes it.
 * ID-card recognition is more than a stand-in can do: the pictures are stored and the recognised
 * fields come back empty.
 */
public class MineApi {
    public static void register(MallServer s) {
        // ---- addresses ----
        s.get("/appApi/memberAddress/list", c -> c.mine("addresses"));
        s.get("/appApi/memberAddress/getAddressWithIdInfo/{id}", c -> own(s, c, "addresses", c.var("id")));
        s.post("/appApi/memberAddress/addWithIdInfo", c -> {
            JsonObject a = new JsonObject();
            a.addProperty("id", s.newId());
            a.add("memberId", c.member().get("id"));
            a.add("memberIdCardInfoDTO", new JsonObject());
            update(s, c, a);
            s.list("addresses").add(a);
            return null;
        });
        // A whole address, or only {id, defaultFlag "1"} to make it the default.
        s.put("/appApi/memberAddress/updateWithIdCardInfo", c -> update(s, c, own(s, c, "addresses", c.field("id"))));
        s.delete("/appApi/memberAddress/{id}", c -> remove(s, "addresses", own(s, c, "addresses", c.var("id"))));
        s.post("/appApi/memberIdCard/idCard", c -> {
            c.member();
            byte[] file = c.file("file");
            String side = c.param("side", "");
            if (file == null || file.length == 0 || !side.matches("[12]")) {
                throw MallServer.fail(400, "请上传身份证照片");
            }
            JsonObject card = new JsonObject();
            card.addProperty("url", s.upload(file));
            for (String k : side.equals("1") ? new String[]{"cardAddress", "cardBirthday", "cardGender", "cardName", "cardNation", "cardNum"}
                    : new String[]{"issuingAuthority", "validFrom", "validTo"}) {
                card.addProperty(k, "");
            }
            return card;
        });

        // ---- identities ----
        s.get("/appApi/memberIdCardInfo", c -> c.page(c.mine("identities")));
        s.post("/appApi/memberIdCardInfo/add", c -> {
            JsonObject i = new JsonObject();
            i.addProperty("id", s.newId());
            i.add("memberId", c.member().get("id"));
            i.addProperty("defaultFlag", c.mine("identities").size() == 0 ? "1" : "0");
            identity(c, i);
            s.list("identities").add(i);
            return null;
        });
        s.put("/appApi/memberIdCardInfo/update", c -> {
            JsonObject i = own(s, c, "identities", c.field("id"));
            identity(c, i);
            if ("1".equals(c.field("defaultFlag"))) {
                makeDefault(s, c, "identities", i);
            }
            return null;
        });
        s.put("/appApi/memberIdCardInfo/default", c -> makeDefault(s, c, "identities", own(s, c, "identities", c.param("id"))));
        s.delete("/appApi/memberIdCardInfo/delete/{id}", c -> remove(s, "identities", own(s, c, "identities", c.var("id"))));

        // ---- favourites (added and deleted by GoodsApi and CartApi), newest first ----
        s.get("/appApi/goodsFavorite", c -> {
            String like = c.param("like", "");
            JsonArray out = new JsonArray();
            for (JsonElement e : MallServer.newestFirst(c.mine("favorites"))) {
                JsonObject g = MallServer.find(s.list("goods"), "id", MallServer.str(e.getAsJsonObject(), "goodsId"));
                if (g != null && MallServer.str(g, "name").contains(like)) {
                    JsonObject f = new JsonObject();
                    for (String k : new String[]{"id", "name", "priceRmb", "salePriceJpy", "defaultUrl", "isOnSale", "inventoryIcon", "collectionCount"}) {
                        f.add(k, g.get(k));
                    }
                    out.add(f);
                }
            }
            return out;
        });

        // ---- wallet: the month's records (date "yyyy-MM"), newest first ----
        s.get("/appApi/memberPointDetail/inviteInfo", c -> {
            JsonObject m = c.member();
            String month = c.param("date", "");
            JsonArray detail = new JsonArray();
            for (JsonElement e : c.mine("wallet")) {
                long t = e.getAsJsonObject().get("createTime").getAsLong();
                if (Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()).toString().startsWith(month)) {
                    detail.add(e);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("balance", MallServer.str(m, "point"));
            data.add("detail", MallServer.newestFirst(detail));
            return data;
        });

        // ---- announcements, newest first (one is served by LoginApi) ----
        s.get("/appApi/announcement", c -> c.page(MallServer.newestFirst(s.list("notices"))));

        // ---- the account ----
        // Whether the account may be closed: true when none of its orders is unpaid, paid or shipped.
        s.get("/appApi/order/pending", c -> {
            for (JsonElement e : c.mine("orders")) {
                if (MallServer.str(e.getAsJsonObject(), "status").matches("100|201|300")) {
                    return false;
                }
            }
            return true;
        });
        s.post("/appApi/auth/verify/mobile", c -> {
            String mobile = c.field("mobile");
            if (!MallServer.str(c.member(), "mobile").equals(mobile)) {
                throw MallServer.fail(400, "请输入本账号绑定的手机号");
            }
            LoginApi.useCode(mobile, c.field("smsCode"));
            return null;
        });
        s.put("/appApi/member/logoff", c -> {
            for (String list : new String[]{"addresses", "identities", "favorites", "wallet"}) {
                for (JsonElement e : c.mine(list)) {
                    s.list(list).remove(e);
                }
            }
            return remove(s, "member", c.member());
        });
    }

    /** The member's item of list with this id; fails with 400 when there is none. */
    private static JsonObject own(MallServer s, Call c, String list, String id) {
        JsonObject item = MallServer.find(c.mine(list), "id", id);
        if (item == null) {
            throw MallServer.fail(400, "记录不存在");
        }
        return item;
    }

    private static Object remove(MallServer s, String list, JsonElement item) {
        s.list(list).remove(item);
        return null;
    }

    /** Sets item as the member's only default of list. */
    private static Object makeDefault(MallServer s, Call c, String list, JsonObject item) {
        for (JsonElement e : c.mine(list)) {
            e.getAsJsonObject().addProperty("defaultFlag", e == item ? "1" : "0");
        }
        return null;
    }

    /** Writes the fields of the request body into address a (the card number comes as cardNum or idCard). */
    private static Object update(MallServer s, Call c, JsonObject a) {
        JsonObject in = c.jsonObject();
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (e.getValue().isJsonPrimitive() && !e.getKey().matches("id|memberId")) {
                a.add(e.getKey(), e.getValue());
            }
        }
        JsonObject card = in.getAsJsonObject("memberIdCardInfoDTO");
        if (card != null) {
            for (Map.Entry<String, JsonElement> e : card.entrySet()) {
                a.getAsJsonObject("memberIdCardInfoDTO").add(e.getKey().equals("idCard") ? "cardNum" : e.getKey(), e.getValue());
            }
        }
        for (String k : new String[]{"name", "mobile", "address", "cityAreaCode"}) {
            if (MallServer.str(a, k).isEmpty()) {
                throw MallServer.fail(400, "请填写完整的收货地址");
            }
        }
        if ("1".equals(MallServer.str(a, "defaultFlag"))) {
            makeDefault(s, c, "addresses", a);
        }
        return null;
    }

    /** Writes realName and idCard of the request into identity i, checking them. */
    private static void identity(Call c, JsonObject i) {
        String name = c.field("realName"), idCard = c.field("idCard");
        if (name == null || name.trim().isEmpty() || idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            throw MallServer.fail(400, "请输入正确的姓名和身份证号");
        }
        i.addProperty("realName", name.trim());
        i.addProperty("idCard", idCard.toUpperCase());
    }
}
