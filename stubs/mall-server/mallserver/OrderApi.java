package mallserver;

import static mallserver.MallServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the mall back end's order, logistics, review, after-sales and picture-upload endpoints.
 * <p>
 * Orders (list "orders", made by CartApi's checkout): {orderId, memberId, status, createTime,
 * confirmTimeDown, platformOrderId, orderInfo{id, orderCode, orderState, orderAmountJpy/Rmb,
 * shouldPayAmountJpy/Rmb, paidPoint, getPoint, passLock, lockTime, passState (customs, "1" declared),
 * expressCode, createTime, payTime, sendTime}, address{name, mobile, provinceAreaName, cityAreaName,
 * districtAreaName, address}, goodsList[{id, orderInfoId, goodsId, goodsSpecId, goodsName, goodsSpec (JSON
 * array text), imageUrl, priceJpy, priceRmb, goodsCount, goodsState, evaluate ("2" may be reviewed)}]}.
 * States (status and orderInfo.orderState move together): 100 unpaid, 201 paid, 300 shipped, 400 received,
 * 501 reviewed, 900 cancelled, 901 closed; times epoch ms, money numbers. An unpaid order is cancelled 10
 * minutes after it was made (points and stock go back), a shipped one received confirmTimeDown days after.
 * <p>
 * Refunds (list "refunds"): {id, refundCode, orderInfoId (the order), memberId, refundType (1 money only,
 * 2 goods and money, 4 exchange), refundReasonType, refundExplain, refundPricePointType, returnState,
 * refundAmountJpy, refundPoint, refundProgress (0 applied, 1 in hand, 2 refused, 3 done), returnExpressCode,
 * createTime, refundGoodsList[{refundOrderGoodsId, orderGoodsId, goodsCount}], pictures[url]}. Goods under
 * a refund that is not refused leave the order's goods list and come back as refund rows.
 * <p>
 * Logistics (list "logistics"): {orderCode, mailNo, website, traces[{acceptTime, opName, remark,
 * acceptAddress}]}, oldest trace first. Reviews go to list "comments", refund reasons come from list
 * "refundReasons". Uploaded pictures go to the server's picture store, served at the URL /oss/upload answers.
 */
public class OrderApi {
    private static final List<String> AFTER_SALE = Arrays.asList("201", "300", "400", "501");

    public static void register(MallServer s) {
        s.get("/appApi/order/my", c -> {
            String status = c.param("status", ""), name = c.param("name", "");
            JsonArray mine = new JsonArray(), content = new JsonArray();
            for (JsonElement e : c.mine("orders")) {
                JsonObject o = e.getAsJsonObject();
                expire(s, o);
                if ((status.isEmpty() || status.equals(str(o, "status"))) && named(o, name)) {
                    mine.add(o);
                }
            }
            for (JsonElement e : c.page(MallServer.newestFirst(mine))) {
                content.add(view(s, e.getAsJsonObject()));
            }
            JsonObject data = new JsonObject();
            data.add("content", content);
            data.addProperty("totalElements", mine.size());
            return data;
        });
        s.get("/appApi/order/{orderId}", c -> view(s, order(s, c, c.var("orderId"))));
        s.post("/appApi/order/cancel/{orderId}", c -> {
            JsonObject o = order(s, c, c.var("orderId"));
            need(o, "订单已不能取消", "100", "200");
            cancel(s, o);
            return null;
        });
        s.delete("/appApi/order/delete/{orderId}", c -> {
            JsonObject o = order(s, c, c.var("orderId"));
            need(o, "只能删除已取消或已关闭的订单", "900", "901");
            s.list("orders").remove(o);
            return null;
        });
        s.post("/appApi/order/confirmReceived/{orderId}", c -> {
            JsonObject o = order(s, c, c.var("orderId"));
            need(o, "订单尚未发货", "300");
            receive(s, o);
            return null;
        });
        // lock ("1") while the buyer chooses an after-sale, unlock ("0")
        s.post("/appApi/order", c -> {
            JsonObject o = order(s, c, c.field("id"));
            boolean lock = "1".equals(c.field("passLock"));
            if (lock) {
                need(o, "该订单不能申请售后", AFTER_SALE.toArray(new String[0]));
            }
            info(o).addProperty("passLock", lock ? "1" : "0");
            info(o).addProperty("lockTime", lock ? s.now() : 0);
            return null;
        });

        s.get("/appApi/logistics/first", c -> {
            JsonObject l = MallServer.find(s.list("logistics"), "orderCode", c.param("orderNo", ""));
            JsonArray traces = l == null ? new JsonArray() : l.getAsJsonArray("traces");
            if (traces.size() == 0) {
                throw MallServer.fail(400, "暂无物流信息");
            }
            JsonObject first = traces.get(traces.size() - 1).getAsJsonObject().deepCopy();
            first.add("mailNo", l.get("mailNo"));
            first.add("orderNo", l.get("orderCode"));
            return first;
        });
        s.get("/appApi/order/logistics", c -> {
            JsonObject l = MallServer.find(s.list("logistics"), "orderCode", c.param("orderCode", ""));
            JsonArray data = new JsonArray();
            for (JsonElement e : l == null ? new JsonArray() : l.getAsJsonArray("traces")) {
                JsonObject t = e.getAsJsonObject(), d = new JsonObject();
                d.add("title", t.get("opName"));
                d.add("message", t.get("remark"));
                d.add("time", t.get("acceptTime"));
                d.add("location", t.get("acceptAddress"));
                d.add("website", l.get("website"));
                data.add(d);
            }
            return data;
        });

        s.post("/appApi/orderGoodsEvaluate", c -> {
            JsonObject m = c.member(), o = order(s, c, c.field("orderInfoId"));
            JsonObject line = line(o, c.field("orderGoodsId"));
            int star = c.jsonObject().has("starCount") ? c.jsonObject().get("starCount").getAsInt() : 0;
            String text = c.field("evaluate") == null ? "" : c.field("evaluate");
            if (!"400".equals(str(o, "status")) || line == null || !"2".equals(str(line, "evaluate"))) {
                throw MallServer.fail(400, "该商品不能评价");
            }
            if (star < 1 || star > 5) {
                throw MallServer.fail(400, "请您给商品评分");
            }
            if (text.length() > 300) {
                throw MallServer.fail(400, "评价最多300字");
            }
            JsonObject cm = new JsonObject();
            cm.addProperty("id", s.newId());
            cm.add("goodsId", line.get("goodsId"));
            cm.add("orderGoodsId", line.get("id"));
            cm.add("orderInfoId", o.get("orderId"));
            cm.add("memberId", m.get("id"));
            cm.add("nickname", m.get("nickname"));
            cm.add("avator", m.get("avator"));
            cm.add("goodsSpec", line.get("goodsSpec"));
            cm.addProperty("starCount", String.valueOf(star));
            cm.addProperty("evaluate", text);
            cm.addProperty("createTime", s.now());
            JsonArray pics = c.jsonObject().getAsJsonArray("orderGoodsEvaluatePictureList");
            cm.add("orderGoodsEvaluatePictureList", pics == null ? new JsonArray() : pics);
            s.list("comments").add(cm);
            line.addProperty("evaluate", "1");
            boolean all = true;
            for (JsonElement g : o.getAsJsonArray("goodsList")) {
                all &= !"2".equals(str(g.getAsJsonObject(), "evaluate"));
            }
            if (all) {
                state(o, "501");
            }
            return null;
        });

        // ---- after-sales ----
        s.get("/appApi/refundOrder/refundableGoods/{orderId}", c -> {
            JsonObject o = order(s, c, c.var("orderId"));
            JsonArray data = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("goodsList")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                int left = left(s, o, g);
                if (left > 0) {
                    g.addProperty("refundableGoodsCount", String.valueOf(left));
                    data.add(g);
                }
            }
            return data;
        });
        s.get("/appApi/refundOrder/orderPassState", c -> {
            String pass = str(info(order(s, c, c.param("id"))), "passState");
            return pass.isEmpty() ? "0" : pass;
        });
        // The reasons (list "refundReasons": {code, desc, returnStates}) offered by returnState (0 goods not received, 1 received).
        s.get("/appApi/refundOrder/reasonType", c -> {
            JsonArray data = new JsonArray();
            JsonPrimitive state = new JsonPrimitive("1".equals(c.param("returnState")) ? "1" : "0");
            for (JsonElement r : s.list("refundReasons")) {
                if (r.getAsJsonObject().getAsJsonArray("returnStates").contains(state)) {
                    data.add(r);
                }
            }
            return data;
        });
        s.post("/appApi/refundOrder/refundMoneyPoint", c -> {
            BigDecimal yen = BigDecimal.ZERO;
            JsonObject o = null;
            for (JsonElement e : c.jsonObject().getAsJsonArray("refundOrderGoodsDTOList")) {
                JsonObject g = e.getAsJsonObject();
                o = order(s, c, str(g, "orderInfoId"));
                for (JsonElement l : o.getAsJsonArray("goodsList")) {
                    JsonObject line = l.getAsJsonObject();
                    if (str(line, "goodsId").equals(str(g, "goodsId")) && str(line, "goodsSpecId").equals(str(g, "goodsSpecId"))) {
                        yen = yen.add(line.get("priceJpy").getAsBigDecimal().multiply(g.get("goodsCount").getAsBigDecimal()));
                    }
                }
            }
            return money(o, yen, c.field("refundType"));
        });
        s.post("/appApi/refundOrder/add", c -> {
            JsonObject b = c.jsonObject(), o = order(s, c, c.field("orderInfoId"));
            need(o, "该订单不能申请售后", AFTER_SALE.toArray(new String[0]));
            String type = str(b, "refundType");
            if (!Arrays.asList("1", "2", "3", "4").contains(type)) {
                throw MallServer.fail(400, "售后类型不正确");
            }
            boolean exchange = type.equals("3") || type.equals("4");
            if (!exchange && str(b, "refundReasonType").isEmpty()) {
                throw MallServer.fail(400, "请选择退款原因");
            }
            if (!exchange && !Arrays.asList("1", "2").contains(str(b, "refundPricePointType"))) {
                throw MallServer.fail(400, "请选择退款方式");
            }
            JsonArray goods = new JsonArray(), pics = new JsonArray();
            BigDecimal yen = BigDecimal.ZERO;
            for (JsonElement e : b.getAsJsonArray("refundGoodsList")) {
                JsonObject g = e.getAsJsonObject(), line = line(o, str(g, "orderGoodsId"));
                int n = Integer.parseInt(str(g, "goodsCount"));
                if (line == null || n < 1 || n > left(s, o, line)) {
                    throw MallServer.fail(400, "可退款商品不足");
                }
                JsonObject rg = new JsonObject();
                rg.addProperty("refundOrderGoodsId", s.newId());
                rg.add("orderGoodsId", line.get("id"));
                rg.addProperty("goodsCount", n);
                goods.add(rg);
                yen = yen.add(line.get("priceJpy").getAsBigDecimal().multiply(BigDecimal.valueOf(n)));
            }
            if (goods.size() == 0) {
                throw MallServer.fail(400, "请选择退款商品");
            }
            JsonArray dtos = b.getAsJsonArray("refundOrderPictureDTOList");
            for (JsonElement e : dtos == null ? new JsonArray() : dtos) {
                pics.add(e.getAsJsonObject().get("url"));
            }
            JsonObject r = money(o, exchange ? BigDecimal.ZERO : yen, str(b, "refundPricePointType"));
            String id = s.newId();
            r.addProperty("id", id);
            r.addProperty("refundCode", "RF" + id);
            r.add("orderInfoId", o.get("orderId"));
            r.add("memberId", o.get("memberId"));
            for (String f : new String[]{"refundType", "refundReasonType", "refundExplain", "refundPricePointType", "returnState"}) {
                r.addProperty(f, str(b, f));
            }
            r.addProperty("refundProgress", "0");
            r.addProperty("returnExpressCode", "");
            r.addProperty("createTime", s.now());
            r.add("refundGoodsList", goods);
            r.add("pictures", pics);
            s.list("refunds").add(r);
            // the refund now holds the goods, so the order needs no lock
            info(o).addProperty("passLock", "0");
            return null;
        });
        s.get("/appApi/refundOrder/{refundId}", c -> {
            JsonObject r = refund(c, c.var("refundId")), o = order(s, c, str(r, "orderInfoId"));
            JsonObject data = new JsonObject();
            data.add("orderId", o.get("orderId"));
            data.add("state", o.get("status"));
            for (String f : new String[]{"createTime", "refundAmountJpy", "refundPoint", "refundCode", "refundProgress", "refundType"}) {
                data.add(f, r.get(f));
            }
            data.addProperty("refundReasonType", str(MallServer.find(s.list("refundReasons"), "code", str(r, "refundReasonType")), "desc"));
            data.addProperty("refundJpyTax", "0");
            data.addProperty("refundPointTax", "0");
            JsonArray goods = new JsonArray();
            int count = 0;
            for (JsonElement e : r.getAsJsonArray("refundGoodsList")) {
                JsonObject g = e.getAsJsonObject(), line = line(o, str(g, "orderGoodsId")), d = new JsonObject();
                d.add("refundOrderGoodsId", g.get("refundOrderGoodsId"));
                d.add("orderGoodsId", g.get("orderGoodsId"));
                d.add("goodsCount", g.get("goodsCount"));
                for (String f : new String[]{"goodsName", "goodsSpec", "imageUrl"}) {
                    d.add(f, line.get(f));
                }
                d.add("goodsAmountRmb", line.get("priceRmb"));
                goods.add(d);
                count += g.get("goodsCount").getAsInt();
            }
            data.addProperty("goodsCount", String.valueOf(count));
            data.add("refundGoodsList", goods);
            return data;
        });
        s.post("/appApi/refundOrder/addAddress", c -> {
            JsonObject r = refund(c, c.field("orderInfoId"));
            String code = c.field("returnExpressCode") == null ? "" : c.field("returnExpressCode").trim();
            if ("1".equals(str(r, "refundType"))) {
                throw MallServer.fail(400, "该售后无需退货");
            }
            if (!Arrays.asList("0", "1").contains(str(r, "refundProgress"))) {
                throw MallServer.fail(400, "售后已结束");
            }
            if (code.isEmpty()) {
                throw MallServer.fail(400, "请填写快递单号");
            }
            r.addProperty("returnExpressCode", code);
            return null;
        });
        s.delete("/appApi/refundOrder/{refundId}", c -> {
            JsonObject r = refund(c, c.var("refundId"));
            if (!"0".equals(str(r, "refundProgress"))) {
                throw MallServer.fail(400, "售后处理中，不能撤销");
            }
            s.list("refunds").remove(r);
            return null;
        });
        s.put("/appApi/refundOrder/confirm", c -> {
            JsonObject r = refund(c, c.param("id"));
            String type = str(r, "refundType");
            if (!(type.equals("3") || type.equals("4")) || !"0".equals(str(r, "refundProgress"))) {
                throw MallServer.fail(400, "该售后不能确认收货");
            }
            r.addProperty("refundProgress", "3");
            return null;
        });

        // ---- pictures ----
        s.post("/oss/upload", c -> {
            byte[] f = c.file("file");
            if (f == null || f.length == 0) {
                throw MallServer.fail(400, "请选择图片");
            }
            return MallServer.raw(s.upload(f));
        });
    }


    static JsonObject info(JsonObject o) {
        return o.getAsJsonObject("orderInfo");
    }

    /** The caller's order with that id, brought up to date (expiry, auto-receipt). */
    static JsonObject order(MallServer s, Call c, String id) {
        JsonObject o = MallServer.find(c.mine("orders"), "orderId", String.valueOf(id));
        if (o == null) {
            throw MallServer.fail(400, "订单不存在");
        }
        expire(s, o);
        return o;
    }

    static JsonObject refund(Call c, String id) {
        JsonObject r = MallServer.find(c.mine("refunds"), "id", String.valueOf(id));
        if (r == null) {
            throw MallServer.fail(400, "售后单不存在");
        }
        return r;
    }

    static JsonObject line(JsonObject o, String orderGoodsId) {
        return MallServer.find(o.getAsJsonArray("goodsList"), "id", String.valueOf(orderGoodsId));
    }

    static void need(JsonObject o, String msg, String... states) {
        if (!Arrays.asList(states).contains(str(o, "status"))) {
            throw MallServer.fail(400, msg);
        }
    }

    static void state(JsonObject o, String st) {
        o.addProperty("status", st);
        info(o).addProperty("orderState", st);
    }

    static boolean named(JsonObject o, String name) {
        boolean hit = name.isEmpty() || str(info(o), "orderCode").contains(name);
        for (JsonElement g : o.getAsJsonArray("goodsList")) {
            hit |= str(g.getAsJsonObject(), "goodsName").contains(name);
        }
        return hit;
    }

    static void expire(MallServer s, JsonObject o) {
        long age = s.now() - o.get("createTime").getAsLong();
        String st = str(o, "status");
        if ((st.equals("100") || st.equals("200")) && age > 600000) {
            cancel(s, o);
        } else if (st.equals("300") && age > o.get("confirmTimeDown").getAsLong() * 86400000L) {
            receive(s, o);
        }
    }

    /** Cancels an unpaid order: its points go back to the member, its goods back to stock. */
    static void cancel(MallServer s, JsonObject o) {
        state(o, "900");
        JsonObject m = MallServer.find(s.list("member"), "id", str(o, "memberId"));
        if (m != null) {
            m.addProperty("point", String.valueOf(Long.parseLong(str(m, "point")) + info(o).get("paidPoint").getAsLong()));
        }
        for (JsonElement e : o.getAsJsonArray("goodsList")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject goods = MallServer.find(s.list("goods"), "id", str(g, "goodsId"));
            JsonObject sku = goods == null ? null
                    : MallServer.find(goods.getAsJsonArray("goodsSpecificationListWithRmbPrice"), "id", str(g, "goodsSpecId"));
            if (sku != null) {
                sku.addProperty("inventory", sku.get("inventory").getAsInt() + g.get("goodsCount").getAsInt());
            }
        }
    }

    /** Marks the order received: its goods may be reviewed and its points are earned. */
    static void receive(MallServer s, JsonObject o) {
        state(o, "400");
        info(o).addProperty("confirmReceivedTime", s.now());
        long points = 0;
        for (JsonElement e : o.getAsJsonArray("goodsList")) {
            JsonObject g = e.getAsJsonObject();
            g.addProperty("evaluate", "2");
            JsonObject goods = MallServer.find(s.list("goods"), "id", str(g, "goodsId"));
            points += goods == null ? 0 : goods.get("pointJpy").getAsLong() * g.get("goodsCount").getAsLong();
        }
        info(o).addProperty("getPoint", points);
        JsonObject m = MallServer.find(s.list("member"), "id", str(o, "memberId"));
        if (m != null) {
            m.addProperty("point", String.valueOf(Long.parseLong(str(m, "point")) + points));
        }
    }

    static List<JsonObject> refundsOf(MallServer s, JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("refunds")) {
            if (str(e.getAsJsonObject(), "orderInfoId").equals(str(o, "orderId"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** How many of the order line are not held by a refund (a refused refund holds none). */
    static int left(MallServer s, JsonObject o, JsonObject line) {
        int n = line.get("goodsCount").getAsInt();
        for (JsonObject r : refundsOf(s, o)) {
            for (JsonElement e : "2".equals(str(r, "refundProgress")) ? new JsonArray() : r.getAsJsonArray("refundGoodsList")) {
                if (str(e.getAsJsonObject(), "orderGoodsId").equals(str(line, "id"))) {
                    n -= e.getAsJsonObject().get("goodsCount").getAsInt();
                }
            }
        }
        return n;
    }

    /**
     * The refund of goods worth yen: all as points (method "1"), or as paid, the points part in the
     * share the order was paid with points and the rest in yen.
     */
    static JsonObject money(JsonObject o, BigDecimal yen, String method) {
        BigDecimal points = yen;
        if (!"1".equals(method)) {
            BigDecimal total = info(o).get("orderAmountJpy").getAsBigDecimal();
            points = total.signum() == 0 ? BigDecimal.ZERO
                    : yen.multiply(info(o).get("paidPoint").getAsBigDecimal()).divide(total, 0, RoundingMode.DOWN);
            yen = yen.subtract(points);
        } else {
            yen = BigDecimal.ZERO;
        }
        JsonObject d = new JsonObject();
        d.addProperty("refundAmountJpy", yen.setScale(2, RoundingMode.DOWN).toPlainString());
        d.addProperty("refundPoint", points.setScale(0, RoundingMode.DOWN).toPlainString());
        return d;
    }

    /** The order as the app reads it: goods not under refund, refund rows, the refund flag, "now". */
    static JsonObject view(MallServer s, JsonObject o) {
        JsonObject v = o.deepCopy();
        v.addProperty("now", s.now());
        JsonArray goods = new JsonArray(), refunds = new JsonArray();
        boolean open = false;
        for (JsonObject r : refundsOf(s, o)) {
            String p = str(r, "refundProgress");
            open |= p.equals("0") || p.equals("1");
            JsonObject d = new JsonObject();
            for (String f : new String[]{"id", "orderInfoId", "refundType", "refundCode", "createTime", "refundReasonType"}) {
                d.add(f, r.get(f));
            }
            String label = ("4".equals(str(r, "refundType")) || "3".equals(str(r, "refundType")) ? "换货" : "退款")
                    + new String[]{"中", "中", "失败", "完成"}[Integer.parseInt(p)];
            JsonArray rows = new JsonArray();
            for (JsonElement e : r.getAsJsonArray("refundGoodsList")) {
                JsonObject g = line(o, str(e.getAsJsonObject(), "orderGoodsId")).deepCopy();
                g.add("id", e.getAsJsonObject().get("refundOrderGoodsId"));
                g.add("orderInfoId", r.get("id"));
                g.add("goodsCount", e.getAsJsonObject().get("goodsCount"));
                g.addProperty("goodsState", label);
                rows.add(g);
            }
            d.add("refundOrderGoodsDTOList", rows);
            refunds.add(d);
        }
        for (JsonElement e : o.getAsJsonArray("goodsList")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            int left = left(s, o, g);
            if (left > 0) {
                g.addProperty("goodsCount", left);
                goods.add(g);
            }
        }
        v.add("goodsList", goods);
        v.add("refundOrderInfoDTOList", refunds);
        v.addProperty("orderRefundType", open ? "1" : "0");
        return v;
    }
}
