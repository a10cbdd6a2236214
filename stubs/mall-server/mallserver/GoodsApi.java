package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the mall back end's category, goods-detail, review, favourite and add-to-cart
 * endpoints. Categories (list "categories": {id, name, pid, level 1-3, picUrl, bannerUrl}) are
 * served as trees. A goods detail is the goods of list "goods" with the member's favourite flag.
 * Reviews (list "comments": {id, goodsId, memberId, nickname, avator, starCount, evaluate,
 * createTime, orderGoodsEvaluatePictureList[{url}]}) are rated by stars: 4-5 good, 3 middle, 1-2
 * bad. Favourites go to list "favorites" ({id, memberId, goodsId, createTime}, as CartApi writes
 * and MineApi reads them; the goods' collectionCount follows), cart additions to list "carts" (as
 * CartApi reads them).
 */
public class GoodsApi {
    public static void register(MallServer s) {
        s.get("/appApi/goodsCategory", c -> children(s, "0"));
        s.get("/appApi/goodsCategory/second", c -> children(s, c.param("id", "")));
        s.get("/appApi/goods/{id}", c -> {
            JsonObject g = goods(s, c.var("id")).deepCopy();
            JsonObject m = c.memberOrNull();
            g.addProperty("isOnCollection", m != null && favorite(c, c.var("id")) != null ? "1" : "0");
            return g;
        });
        s.post("/appApi/goodsFavorite", c -> {
            JsonObject m = c.member();
            JsonObject g = goods(s, c.field("goodsId"));
            if (favorite(c, c.field("goodsId")) == null) {
                count(g, 1);
                JsonObject f = new JsonObject();
                f.addProperty("id", s.newId());
                f.add("memberId", m.get("id"));
                f.add("goodsId", g.get("id"));
                f.addProperty("createTime", s.now());
                s.list("favorites").add(f);
            }
            return null;
        });
        s.post("/appApi/goodsFavorite/delete", c -> {
            int removed = 0;
            for (JsonElement id : c.json().getAsJsonArray()) {
                JsonObject f = favorite(c, id.getAsString());
                if (f != null) {
                    s.list("favorites").remove(f);
                    JsonObject g = MallServer.find(s.list("goods"), "id", id.getAsString());
                    if (g != null) {
                        count(g, -1);
                    }
                    removed++;
                }
            }
            if (removed == 0) {
                throw MallServer.fail(400, "未收藏该商品");
            }
            return null;
        });
        s.post("/appApi/GoodsCart/addOne", c -> {
            JsonObject m = c.member();
            JsonObject g = goods(s, c.field("goodsId"));
            JsonObject sku = MallServer.find(g.getAsJsonArray("goodsSpecificationListWithRmbPrice"), "id", String.valueOf(c.field("goodsSpecificationId")));
            if (sku == null) {
                throw MallServer.fail(400, "商品规格不存在");
            }
            if (!"1".equals(MallServer.str(g, "isOnSale")) || !"1".equals(MallServer.str(sku, "state"))) {
                throw MallServer.fail(400, "商品已下架");
            }
            JsonObject row = MallServer.find(c.mine("carts"), "goodsSpecificationId", MallServer.str(sku, "id"));
            int add = Integer.parseInt(c.field("count"));
            int count = add + (row == null ? 0 : row.get("count").getAsInt());
            int limit = sku.get("limitationCount").getAsInt();
            if (add < 1) {
                throw MallServer.fail(400, "购买数量不能小于1");
            }
            if (limit > 0 && count > limit) {
                throw MallServer.fail(400, "每单限购" + limit + "件");
            }
            if (count > sku.get("inventory").getAsInt()) {
                throw MallServer.fail(400, "库存不足");
            }
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", s.newId());
                row.add("memberId", m.get("id"));
                row.add("goodsId", g.get("id"));
                row.add("goodsSpecificationId", sku.get("id"));
                row.addProperty("checkFlag", true);
                s.list("carts").add(row);
            }
            row.addProperty("count", count);
            return null;
        });
        s.get("/appApi/orderGoodsEvaluate", c -> {
            goods(s, c.param("goodsId"));
            int[] counts = new int[5];
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list("comments")) {
                JsonObject r = e.getAsJsonObject();
                if (!MallServer.str(r, "goodsId").equals(c.param("goodsId"))) {
                    continue;
                }
                int stars = Integer.parseInt(MallServer.str(r, "starCount"));
                String type = stars >= 4 ? "1" : stars == 3 ? "2" : "3";
                boolean pictures = r.getAsJsonArray("orderGoodsEvaluatePictureList").size() > 0;
                counts[0]++;
                counts[1] += pictures ? 1 : 0;
                counts[1 + Integer.parseInt(type)]++;
                if ((!"1".equals(c.param("pictureType")) || pictures) && c.param("evaluateType", type).equals(type)) {
                    found.add(r);
                }
            }
            JsonObject data = new JsonObject();
            String[] names = {"evaluateCount", "pictureEvaluateCount", "bestEvaluateCount", "middleEvaluateCount", "negativeEvaluateCount"};
            for (int i = 0; i < 5; i++) {
                data.addProperty(names[i], String.valueOf(counts[i]));
            }
            data.add("content", c.page(MallServer.newestFirst(found)));
            return data;
        });
    }

    /** The categories under pid ("0": the first level), each with its own children down to level 3. */
    private static JsonArray children(MallServer s, String pid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("categories")) {
            JsonObject cat = e.getAsJsonObject().deepCopy();
            if (MallServer.str(cat, "pid").equals(pid)) {
                if (cat.get("level").getAsInt() < 3) {
                    cat.add("goodsCategoryDTOList", children(s, MallServer.str(cat, "id")));
                }
                out.add(cat);
            }
        }
        return out;
    }

    private static JsonObject goods(MallServer s, String id) {
        JsonObject g = MallServer.find(s.list("goods"), "id", String.valueOf(id));
        if (g == null) {
            throw MallServer.fail(400, "商品不存在");
        }
        return g;
    }

    private static JsonObject favorite(Call c, String goodsId) {
        return MallServer.find(c.mine("favorites"), "goodsId", goodsId);
    }

    private static void count(JsonObject g, int by) {
        g.addProperty("collectionCount", String.valueOf(Integer.parseInt(MallServer.str(g, "collectionCount")) + by));
    }
}
