package mallserver;

import static mallserver.MallServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the mall back end's home and goods-list endpoints: banners, homepage images, the
 * first-level categories of the lucky-bag strip, goods lists (filtered by sale state, category,
 * barcode, goods type, special type, name and place of dispatch; sorted by "field,dir"; pages
 * from 1), places of dispatch, adverts and the lucky-bag zones, all from the store's goods,
 * categories, banners, homeImages, adverts, places and luckyBags.
 */
public class HomeApi {
    /** The fields of a goods that a list row carries (its SKUs, pictures and detail stay out). */
    static final String[] ROW = {"id", "goodsBarcode", "name", "categoryId", "categoryIds", "goodsType", "isOnSale",
            "defaultUrl", "salePriceJpy", "priceRmb", "pointJpy", "placeOfDispatch", "buyCount", "browseCount",
            "inventoryIcon", "updateTime"};

    public static void register(MallServer s) {
        s.get("/appApi/banner", c -> s.list("banners"));
        s.get("/appApi/homepageImage", c -> s.list("homeImages"));
        s.get("/appApi/advertisement", c -> s.list("adverts"));
        s.get("/appApi/payment/place", c -> s.list("places"));
        s.get("/appApi/goodsCategory/first", c -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("categories")) {
                if (e.getAsJsonObject().get("level").getAsInt() == 1) {
                    out.add(e);
                }
            }
            return out;
        });
        s.get("/appApi/goods", c -> goods(s, c));
        s.get("/appApi/specialGoods/threeDay", c -> goods(s, c));
        s.get("/appApi/goodsPassage/luckyBag", c -> {
            JsonObject bag = null;
            for (JsonElement e : s.list("luckyBags")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("goodsType").getAsString().equals(c.param("goodsType", "")) && b.get("passageType").getAsString().equals(c.param("passageType", ""))) {
                    bag = b;
                }
            }
            if (bag == null) {
                throw MallServer.fail(400, "该福袋专区暂无商品");
            }
            JsonArray goods = new JsonArray();
            for (JsonElement id : bag.getAsJsonArray("goodsIds")) {
                JsonObject g = MallServer.find(s.list("goods"), "id", id.getAsString());
                if (g != null && "1".equals(str(g, "isOnSale"))) {
                    goods.add(row(g));
                }
            }
            JsonObject describe = new JsonObject();
            describe.addProperty("id", bag.get("id").getAsString());
            describe.addProperty("passageId", bag.get("id").getAsString());
            describe.addProperty("goodsDescribe", bag.get("goodsDescribe").getAsString());
            JsonObject withGoods = describe.deepCopy();
            withGoods.add("goods", goods);
            JsonObject data = new JsonObject();
            data.addProperty("id", bag.get("id").getAsString());
            data.addProperty("goodsType", bag.get("goodsType").getAsString());
            data.add("goodsDescribeList", one(describe));
            data.add("goodsDescribeDTOList", one(withGoods));
            return data;
        });
    }

    /** A page of list rows of the goods that match every filter the request names. */
    static JsonArray goods(MallServer s, Call c) {
        String place = "";
        if (!c.param("placeOfDispatch", "").isEmpty()) {
            JsonObject p = MallServer.find(s.list("places"), "id", c.param("placeOfDispatch"));
            place = p == null ? "?" : p.get("place").getAsString();
        }
        String name = c.param("name", "").toLowerCase();
        String category = c.param("categoryId", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("goods")) {
            JsonObject g = e.getAsJsonObject();
            if ((c.param("isOnSale", "").isEmpty() || c.param("isOnSale").equals(str(g, "isOnSale")))
                    && (category.isEmpty() || category.equals(str(g, "categoryId")) || str(g, "categoryIds").contains("\"" + category + "\""))
                    && matches(c, g, "goodsBarcode") && matches(c, g, "goodsType") && matches(c, g, "specialType")
                    && (place.isEmpty() || place.equals(str(g, "placeOfDispatch")))
                    && str(g, "name").toLowerCase().contains(name)) {
                found.add(g);
            }
        }
        String[] sort = c.param("sort", "").split(",");
        if (!sort[0].isEmpty()) {
            Comparator<JsonObject> by = Comparator.comparing(g -> number(str(g, sort[0])));
            found.sort(sort.length > 1 && sort[1].equalsIgnoreCase("desc") ? by.reversed() : by);
        }
        JsonArray all = new JsonArray(), out = new JsonArray();
        found.forEach(all::add);
        for (JsonElement g : c.page(all)) {
            out.add(row(g.getAsJsonObject()));
        }
        return out;
    }

    static JsonObject row(JsonObject g) {
        JsonObject r = new JsonObject();
        for (String f : ROW) {
            r.addProperty(f, str(g, f));
        }
        return r;
    }

    private static boolean matches(Call c, JsonObject g, String field) {
        return c.param(field, "").isEmpty() || c.param(field).equals(str(g, field));
    }

    private static BigDecimal number(String v) {
        return v.matches("-?\\d+(\\.\\d+)?") ? new BigDecimal(v) : BigDecimal.ZERO;
    }


    private static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }
}
