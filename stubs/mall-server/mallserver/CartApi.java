package mallserver;

import static mallserver.MallServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * Stand-in for the mall back end's cart, order confirmation and cashier endpoints.
 * Cart rows (list "carts": {id, memberId, goodsId, goodsSpecificationId, count, checkFlag}) are
 * read against the goods' SKUs (stock, purchase limit, on sale) and split by warehouse
 * ("日本直邮" goods ship from the Japan warehouse, the rest from the bonded one). Orders made from
 * the rows go to list "orders" (state 100, unpaid) and take the rows out of the cart; points (one
 * point a yen) and the RMB amount follow the goods' own yen/RMB rate. Flash sales (list "seckills":
 * {goodsId, stock}) are queued by add/sec and settled by result. The anti-script check asks for the
 * captcha when the member ordered within the last minute; its pictures are drawn here. The cashier
 * offers the pay channels of list "payChannels". Payments
 * (WeChat prepay and Alipay order string, recorded as NOTPAY) stay unpaid: no pay
 * service ever reports back here.
 */
public class CartApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String WX_APP_ID = "YOUR_WX_APP_ID", WX_MCH_ID = "1900000109";
    /** Flash-sale requests waiting to be settled, by member id. */
    private static final Map<String, JsonObject> QUEUE = new HashMap<>();
    private static JsonArray pictures;

    public static void register(MallServer s) {
        s.get("/appApi/GoodsCart", c -> {
            JsonObject data = new JsonObject();
            JsonArray bonded = new JsonArray(), jpa = new JsonArray();
            data.add("bonded", bonded);
            data.add("jpa", jpa);
            JsonArray carts = c.mine("carts");
            for (int i = carts.size() - 1; i >= 0; i--) {
                JsonObject row = carts.get(i).getAsJsonObject();
                JsonObject goods = MallServer.find(s.list("goods"), "id", str(row, "goodsId"));
                JsonObject sku = sku(goods, str(row, "goodsSpecificationId"));
                if (sku == null) {
                    continue;
                }
                JsonObject spec = new JsonObject();
                spec.add("specValue", JsonParser.parseString(str(sku, "specValue")));
                spec.add("price", sku.get("price"));
                spec.add("priceRmb", sku.get("priceRmb"));
                int limit = sku.get("limitationCount").getAsInt();
                spec.addProperty("limitationCount", limit > 0 ? String.valueOf(limit) : "");
                spec.add("memberLimitationCount", sku.get("memberLimitationCount"));
                JsonObject out = row.deepCopy();
                out.addProperty("inOnSale", onSale(goods, sku));
                out.addProperty("goodsSpecification", spec.toString());
                out.add("goods", goods);
                ("日本直邮".equals(str(goods, "placeOfDispatch")) ? jpa : bonded).add(out);
            }
            return data;
        });
        s.put("/appApi/GoodsCart", c -> {
            JsonObject row = row(c, c.field("id"));
            JsonObject goods = MallServer.find(s.list("goods"), "id", str(row, "goodsId"));
            String specId = c.field("goodsSpecificationId");
            JsonObject sku = sku(goods, specId);
            if (sku == null) {
                throw MallServer.fail(400, "商品规格不存在");
            }
            int count = Integer.parseInt(c.field("count"));
            boolean more = count > row.get("count").getAsInt() || !specId.equals(str(row, "goodsSpecificationId"));
            checkCount(goods, sku, count, more);
            row.addProperty("goodsSpecificationId", specId);
            row.addProperty("count", count);
            row.addProperty("checkFlag", "1".equals(c.field("checkFlag")));
            return null;
        });
        s.post("/appApi/GoodsCart/updateCheckFlag", c -> {
            for (JsonElement id : c.jsonObject().getAsJsonArray("ids")) {
                row(c, id.getAsString()).addProperty("checkFlag", "1".equals(c.field("checkFlag")));
            }
            return null;
        });
        s.post("/appApi/GoodsCart/deleteGoodsCarts", c -> {
            for (JsonElement id : c.jsonObject().getAsJsonArray("ids")) {
                s.list("carts").remove(row(c, id.getAsString()));
            }
            return null;
        });
        s.post("/appApi/goodsFavorite/createAll", c -> {
            String mid = c.member().get("id").getAsString();
            for (JsonElement e : c.json().getAsJsonArray()) {
                String goodsId = str(e.getAsJsonObject(), "goodsId");
                JsonObject goods = MallServer.find(s.list("goods"), "id", goodsId);
                if (goods != null && MallServer.find(c.mine("favorites"), "goodsId", goodsId) == null) {
                    goods.addProperty("collectionCount", String.valueOf(Integer.parseInt(str(goods, "collectionCount")) + 1));
                    JsonObject fav = new JsonObject();
                    fav.addProperty("id", s.newId());
                    fav.addProperty("memberId", mid);
                    fav.addProperty("goodsId", goodsId);
                    fav.addProperty("createTime", s.now());
                    s.list("favorites").add(fav);
                }
            }
            return null;
        });

        // ---- order confirmation ----
        s.get("/appApi/preventPicture", c -> pictures());
        s.post("/appApi/order/point", c -> {
            JsonObject m = c.member();
            BigDecimal[] sum = totals(s, c.jsonObject());
            BigDecimal rate = rate(sum);
            long points = Math.min(Long.parseLong(str(m, "point")), sum[0].longValue());
            JsonObject data = new JsonObject();
            data.addProperty("rate", rate);
            data.addProperty("canUsePoints", points);
            data.addProperty("deductJpy", points);
            data.addProperty("deductRmb", rmb(BigDecimal.valueOf(points), rate));
            return data;
        });
        s.get("/appApi/memberAddress/defaultAddress", c -> {
            JsonObject a = MallServer.find(c.mine("addresses"), "defaultFlag", "1");
            if (a == null) {
                throw MallServer.fail(400, "请添加收货地址");
            }
            return a;
        });
        s.get("/appApi/memberIdCardInfo/default", c -> {
            JsonObject id = MallServer.find(c.mine("identities"), "defaultFlag", "1");
            if (id == null) {
                throw MallServer.fail(400, "请先添加默认实名认证信息");
            }
            return id;
        });
        s.post("/appApi/goods/buyGoodsByIsOnSale", c -> {
            check(s, c);
            return null;
        });
        s.post("/appApi/order/preventScript", c -> {
            long last = 0;
            for (JsonElement e : c.mine("orders")) {
                last = Math.max(last, e.getAsJsonObject().get("createTime").getAsLong());
            }
            JsonObject data = new JsonObject();
            data.addProperty("bool", s.now() - last < 60000);
            return data;
        });
        s.post("/appApi/order/seckill", c -> {
            boolean sale = false;
            for (JsonElement e : c.jsonObject().getAsJsonArray("goodsList")) {
                sale |= MallServer.find(s.list("seckills"), "goodsId", str(e.getAsJsonObject(), "goodsId")) != null;
            }
            JsonObject data = new JsonObject();
            data.addProperty("seckill", sale);
            return data;
        });
        s.post("/appApi/order/add/sec", c -> {
            check(s, c);
            JsonObject data = new JsonObject();
            String mid = c.member().get("id").getAsString();
            boolean queued = QUEUE.containsKey(mid);
            if (!queued) {
                QUEUE.put(mid, c.jsonObject());
            }
            data.addProperty("code", queued ? "1" : "0");
            data.addProperty("message", queued ? "您已在抢购排队中" : "排队中");
            return data;
        });
        s.post("/appApi/order/result", c -> {
            JsonObject m = c.member();
            JsonObject body = QUEUE.remove(m.get("id").getAsString());
            if (body == null) {
                throw MallServer.fail(400, "没有抢购记录");
            }
            for (JsonElement e : body.getAsJsonArray("goodsList")) {
                JsonObject sale = MallServer.find(s.list("seckills"), "goodsId", str(e.getAsJsonObject(), "goodsId"));
                if (sale != null && sale.get("stock").getAsInt() < e.getAsJsonObject().get("goodsCount").getAsInt()) {
                    JsonObject lost = new JsonObject();
                    lost.addProperty("orderId", "-1");
                    lost.add("orderInfo", new JsonObject());
                    return lost;
                }
            }
            for (JsonElement e : body.getAsJsonArray("goodsList")) {
                JsonObject sale = MallServer.find(s.list("seckills"), "goodsId", str(e.getAsJsonObject(), "goodsId"));
                if (sale != null) {
                    sale.addProperty("stock", sale.get("stock").getAsInt() - e.getAsJsonObject().get("goodsCount").getAsInt());
                }
            }
            return order(s, m, body);
        });
        s.post("/appApi/order/add", c -> {
            check(s, c);
            return order(s, c.member(), c.jsonObject());
        });

        // ---- cashier ----
        s.get("/appApi/cashier", c -> s.list("payChannels"));
        // The pay services themselves are not rebuilt: a prepay order is recorded as NOTPAY and handed back
        // unsigned, and nothing here ever marks it paid.
        s.post("/appApi/sciPay/wxUnifiedorder", c -> {
            JsonObject info = payable(c).getAsJsonObject("orderInfo");
            String prepayId = "wx" + s.now() + s.newId();
            payment(s, info, "1", prepayId);
            JsonObject data = new JsonObject();
            data.addProperty("appId", WX_APP_ID);
            data.addProperty("mchId", WX_MCH_ID);
            data.addProperty("prepayId", prepayId);
            data.addProperty("nonceStr", Long.toHexString(RANDOM.nextLong()));
            data.addProperty("timeStamp", String.valueOf(s.now() / 1000));
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("paySign", "");
            return data;
        });
        s.post("/appApi/pay/aliPaySign", c -> {
            JsonObject info = payable(c).getAsJsonObject("orderInfo");
            JsonObject biz = new JsonObject();
            biz.add("out_trade_no", info.get("orderCode"));
            biz.add("total_amount", info.get("shouldPayAmountRmb"));
            biz.addProperty("subject", "NightMall订单" + str(info, "orderCode"));
            payment(s, info, "2", str(info, "orderCode"));
            // The order string has only method, charset and the URL-encoded biz_content; Alipay's
            // app-pay order string also carries app_id, timestamp, version, sign_type and sign,
            // none of which this stub adds.
            return "method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + URLEncoder.encode(biz.toString(), StandardCharsets.UTF_8);
        });
    }


    private static JsonObject sku(JsonObject goods, String id) {
        return goods == null ? null : MallServer.find(goods.getAsJsonArray("goodsSpecificationListWithRmbPrice"), "id", id);
    }

    private static boolean onSale(JsonObject goods, JsonObject sku) {
        return "1".equals(str(goods, "isOnSale")) && "1".equals(str(sku, "state"));
    }

    /** The member's cart row; fails when it is someone else's or gone. */
    private static JsonObject row(Call c, String id) {
        JsonObject row = MallServer.find(c.mine("carts"), "id", id);
        if (row == null) {
            throw MallServer.fail(400, "购物车中没有该商品");
        }
        return row;
    }

    /** Fails unless count is allowed: at least 1, within the SKU's limit and, when growing, its stock. */
    private static void checkCount(JsonObject goods, JsonObject sku, int count, boolean growing) {
        int limit = sku.get("limitationCount").getAsInt();
        if (count < 1) {
            throw MallServer.fail(400, "购买数量不能小于1");
        }
        if (limit > 0 && count > limit) {
            throw MallServer.fail(400, str(goods, "name") + " 每单限购" + limit + "件");
        }
        if (growing && count > sku.get("inventory").getAsInt()) {
            throw MallServer.fail(400, str(goods, "name") + " 库存不足");
        }
    }

    /** {yen, rmb} of the order's goods lines. */
    private static BigDecimal[] totals(MallServer s, JsonObject body) {
        BigDecimal[] sum = {BigDecimal.ZERO, BigDecimal.ZERO};
        for (JsonElement e : body.getAsJsonArray("goodsList")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = MallServer.find(s.list("goods"), "id", str(line, "goodsId"));
            JsonObject sku = sku(goods, str(line, "goodsSpecId"));
            if (sku == null) {
                throw MallServer.fail(400, "商品规格不存在");
            }
            BigDecimal n = BigDecimal.valueOf(line.get("goodsCount").getAsInt());
            sum[0] = sum[0].add(sku.get("price").getAsBigDecimal().multiply(n));
            sum[1] = sum[1].add(sku.get("priceRmb").getAsBigDecimal().multiply(n));
        }
        return sum;
    }

    /** RMB for 100 yen, as the goods' prices have it. */
    private static BigDecimal rate(BigDecimal[] sum) {
        return sum[0].signum() == 0 ? BigDecimal.ZERO : sum[1].multiply(BigDecimal.valueOf(100)).divide(sum[0], 2, RoundingMode.HALF_UP);
    }

    private static BigDecimal rmb(BigDecimal jpy, BigDecimal rate) {
        return jpy.multiply(rate).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    /** Fails unless the order can be placed: the member's address, goods on sale, counts allowed, rows his. */
    private static void check(MallServer s, Call c) {
        if (MallServer.find(c.mine("addresses"), "id", c.field("addressId")) == null) {
            throw MallServer.fail(400, "请选择收货地址");
        }
        for (JsonElement e : c.jsonObject().getAsJsonArray("goodsList")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = MallServer.find(s.list("goods"), "id", str(line, "goodsId"));
            JsonObject sku = sku(goods, str(line, "goodsSpecId"));
            if (sku == null || !onSale(goods, sku)) {
                throw MallServer.fail(400, (goods == null ? "商品" : str(goods, "name")) + " 已下架");
            }
            checkCount(goods, sku, line.get("goodsCount").getAsInt(), true);
            if (!str(line, "goodsCartId").isEmpty()) {
                row(c, str(line, "goodsCartId"));
            }
        }
    }

    /** Makes the member's unpaid order (state 100) from the body, takes stock, points and cart rows. */
    private static JsonObject order(MallServer s, JsonObject m, JsonObject body) {
        String id = s.newId();
        long now = s.now();
        BigDecimal[] sum = totals(s, body);
        BigDecimal rate = rate(sum);
        long points = "1".equals(str(body, "userPointFlag")) ? Math.min(Long.parseLong(str(m, "point")), sum[0].longValue()) : 0;
        m.addProperty("point", String.valueOf(Long.parseLong(str(m, "point")) - points));
        BigDecimal payJpy = sum[0].subtract(BigDecimal.valueOf(points));

        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.add("memberId", m.get("id"));
        info.addProperty("orderCode", "NM" + new SimpleDateFormat("yyyyMMdd").format(new Date(now)) + id);
        info.addProperty("orderState", "100");
        info.addProperty("orderAmountJpy", sum[0]);
        info.addProperty("orderAmountRmb", sum[1]);
        info.addProperty("rate", rate);
        info.addProperty("shouldPayAmountJpy", payJpy);
        info.addProperty("shouldPayAmountRmb", points == 0 ? sum[1] : rmb(payJpy, rate));
        info.addProperty("paidPoint", points);
        info.addProperty("getPoint", 0);
        info.addProperty("passLock", "0");
        info.addProperty("lockTime", 0);
        info.addProperty("expressCode", "");
        info.addProperty("createTime", now);
        info.add("payTime", null);
        info.add("sendTime", null);

        JsonObject from = MallServer.find(s.list("addresses"), "id", str(body, "addressId"));
        JsonObject address = new JsonObject();
        for (String f : new String[]{"name", "mobile", "idCard", "provinceAreaName", "cityAreaName", "districtAreaName", "address"}) {
            address.addProperty(f, str(from, f));
        }
        address.addProperty("memberAddressId", str(from, "id"));
        address.addProperty("orderInfoId", id);

        JsonArray lines = new JsonArray();
        for (JsonElement e : body.getAsJsonArray("goodsList")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject goods = MallServer.find(s.list("goods"), "id", str(line, "goodsId"));
            JsonObject sku = sku(goods, str(line, "goodsSpecId"));
            int count = line.get("goodsCount").getAsInt();
            sku.addProperty("inventory", sku.get("inventory").getAsInt() - count);
            JsonObject g = new JsonObject();
            g.addProperty("id", s.newId());
            g.addProperty("orderInfoId", id);
            g.add("goodsId", goods.get("id"));
            g.add("goodsName", goods.get("name"));
            g.add("goodsSpec", sku.get("specValue"));
            g.add("goodsSpecId", sku.get("id"));
            g.add("imageUrl", goods.get("defaultUrl"));
            g.addProperty("priceJpy", sku.get("price").getAsBigDecimal());
            g.addProperty("priceRmb", sku.get("priceRmb").getAsBigDecimal());
            g.addProperty("goodsCount", count);
            g.addProperty("goodsState", "");
            g.addProperty("evaluate", "1");
            lines.add(g);
            Iterator<JsonElement> rows = s.list("carts").iterator();
            while (rows.hasNext()) {
                JsonObject row = rows.next().getAsJsonObject();
                if (str(row, "id").equals(str(line, "goodsCartId")) && str(row, "memberId").equals(str(m, "id"))) {
                    rows.remove();
                }
            }
        }

        JsonObject order = new JsonObject();
        order.addProperty("orderId", id);
        order.add("memberId", m.get("id"));
        order.addProperty("status", "100");
        order.addProperty("orderRefundType", "0");
        order.addProperty("createTime", now);
        order.addProperty("confirmTimeDown", 7);
        order.addProperty("platformOrderId", "");
        order.addProperty("userPointFlag", points > 0 ? "1" : "0");
        order.add("orderInfo", info);
        order.add("address", address);
        order.add("goodsList", lines);
        order.add("refundOrderInfoDTOList", new JsonArray());
        s.list("orders").add(order);
        JsonObject reply = order.deepCopy();
        reply.addProperty("now", now);
        return reply;
    }

    /** The member's order named by the body's orderId, while it waits for payment. */
    private static JsonObject payable(Call c) {
        JsonObject order = MallServer.find(c.mine("orders"), "orderId", c.field("orderId"));
        if (order == null) {
            throw MallServer.fail(400, "订单不存在");
        }
        if (!"100".equals(str(order, "status"))) {
            throw MallServer.fail(400, "订单已支付或已取消");
        }
        return order;
    }

    /** Records a payment request of the order (list "payments"); nothing here ever marks it paid. */
    private static void payment(MallServer s, JsonObject info, String payType, String tradeNo) {
        JsonObject p = new JsonObject();
        p.add("orderId", info.get("id"));
        p.addProperty("payType", payType);
        p.addProperty("tradeNo", tradeNo);
        p.add("amountRmb", info.get("shouldPayAmountRmb"));
        p.addProperty("state", "NOTPAY");
        p.addProperty("createTime", s.now());
        s.list("payments").add(p);
    }

    /** The captcha pictures: three landscapes drawn once, as PNG data URLs. */
    private static synchronized JsonArray pictures() throws Exception {
        if (pictures == null) {
            pictures = new JsonArray();
            Random r = new Random(7);
            Color[][] skies = {{new Color(0x1E3A8A), new Color(0xF59E0B)}, {new Color(0x0F766E), new Color(0xA7F3D0)},
                    {new Color(0x581C87), new Color(0xF472B6)}};
            for (Color[] sky : skies) {
                BufferedImage img = new BufferedImage(300, 160, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setPaint(new GradientPaint(0, 0, sky[0], 0, 160, sky[1]));
                g.fillRect(0, 0, 300, 160);
                for (int i = 0; i < 12; i++) {
                    g.setColor(new Color(r.nextInt(0x1000000)));
                    int x = r.nextInt(300), h = 30 + r.nextInt(70);
                    g.fillPolygon(new int[]{x - h, x, x + h}, new int[]{160, 160 - h, 160}, 3);
                }
                g.dispose();
                pictures.add("data:image/png;base64," + Base64.getEncoder().encodeToString(MallServer.png(img)));
            }
        }
        return pictures;
    }
}
