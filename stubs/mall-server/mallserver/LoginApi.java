package mallserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mall back end's login and member endpoints, and for its SMS gateway: each code
 * request makes a fresh code and prints "SMS to <phone>: <code>" to the server's output, where the
 * user would read it on the phone. Members live in the store's list "member"; a login by code
 * makes the member when the phone is new. WeChat and QQ play no part here: the WeChat auth code
 * stands for the WeChat user ("wx_" + code is his unionId), the QQ openid comes in the request.
 * Also the text pages of InstructionsActivity: lists "maintenance" and "notices", object "feedbackExplain".
 */
public class LoginApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The last code sent to each phone; a code is used up by the call that accepts it. */
    private static final Map<String, String> CODES = new HashMap<>();
    /** The country ("1" +86, "2" +81) each phone's last code was sent to; a new member's country. */
    private static final Map<String, String> COUNTRIES = new HashMap<>();

    public static void register(MallServer s) {
        registerTexts(s);
        s.get("/commonApi/sms/login/code", c -> {
            String mobile = c.param("mobile", "");
            // country 1 = China (+86), 2 = Japan (+81), none (a bound phone): either
            String country = c.param("country", "");
            if (!mobile.matches(country.equals("1") ? "1\\d{10}" : country.equals("2") ? "0?[789]0\\d{8}" : "1\\d{10}|0?[789]0\\d{8}")) {
                throw MallServer.fail(400, "手机号格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            CODES.put(mobile, code);
            COUNTRIES.put(mobile, country.equals("2") ? "2" : "1");
            MallServer.log("SMS to " + mobile + ": " + code);
            return null;
        });
        s.post("/appApi/auth/login/code", c -> {
            String mobile = c.field("mobile");
            useCode(mobile, c.field("smsCode"));
            JsonObject m = MallServer.find(s.list("member"), "mobile", mobile);
            if (m == null) {
                m = newMember(s, "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
                m.addProperty("mobile", mobile);
                m.addProperty("country", COUNTRIES.get(mobile));
            } else {
                m.addProperty("newUserFlag", "false");
            }
            JsonObject data = new JsonObject();
            data.addProperty("token", s.login(m));
            return data;
        });
        s.get("/appApi/member/info", c -> {
            JsonObject data = c.member().deepCopy();
            data.addProperty("now", s.now());
            return data;
        });
        s.put("/appApi/member", c -> {
            JsonObject m = c.member();
            for (String f : new String[]{"customerId", "avator", "mobile", "nickname", "sex", "unionId", "openId"}) {
                String v = c.field(f);
                if (v != null && !v.isEmpty()) {
                    m.addProperty(f, v);
                }
            }
            String birthday = c.field("birthday");
            if (birthday != null && !birthday.isEmpty()) {
                m.addProperty("birthday", LocalDate.parse(birthday).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
            return null;
        });
        s.post("/appApi/auth/bindMobile", c -> {
            JsonObject m = c.member();
            String mobile = c.field("mobile");
            useCode(mobile, c.field("smsCode"));
            JsonObject other = MallServer.find(s.list("member"), "mobile", mobile);
            if (other != null && other != m) {
                throw MallServer.fail(400, "该手机号已绑定其他账号");
            }
            m.addProperty("mobile", mobile);
            m.addProperty("country", COUNTRIES.get(mobile));
            return null;
        });
        s.put("/appApi/member/inputInvitationCode/{code}", c -> {
            JsonObject m = c.member();
            JsonObject inviter = MallServer.find(s.list("member"), "myInvitationCode", c.var("code").toUpperCase());
            if (inviter == null || inviter == m) {
                throw MallServer.fail(400, "邀请码无效");
            }
            if (m.has("supMemberId") && !m.get("supMemberId").isJsonNull()) {
                throw MallServer.fail(400, "已填写过邀请码");
            }
            m.add("supMemberId", inviter.get("id"));
            m.addProperty("newUserFlag", "false");
            return null;
        });
        s.get("/appApi/wechat/login", c -> {
            String unionId = "wx_" + c.param("code", "");
            JsonObject m = MallServer.find(s.list("member"), "unionId", unionId);
            if (m == null) {
                m = newMember(s, "微信用户");
                m.addProperty("unionId", unionId);
                m.addProperty("openId", unionId);
            } else {
                m.addProperty("newUserFlag", "false");
            }
            JsonObject data = new JsonObject();
            data.addProperty("token", s.login(m));
            data.add("mobile", m.get("mobile"));
            data.addProperty("newUserFlag", "true".equals(m.get("newUserFlag").getAsString()));
            data.add("openid", m.get("openId"));
            data.add("unionid", m.get("unionId"));
            return data;
        });
        s.post("/appApi/auth/bindWechat", c -> {
            JsonObject m = c.member();
            String unionId = "wx_" + c.param("code", "");
            JsonObject other = MallServer.find(s.list("member"), "unionId", unionId);
            if (other != null && other != m) {
                throw MallServer.fail(400, "该微信已绑定其他账号");
            }
            m.addProperty("unionId", unionId);
            m.addProperty("openId", unionId);
            return null;
        });
        s.post("/appApi/memberTencent/callBack", c -> {
            String openid = c.field("openid");
            if (openid == null || openid.isEmpty()) {
                throw MallServer.fail(400, "QQ授权失败");
            }
            JsonObject m = MallServer.find(s.list("member"), "qqOpenid", openid);
            if (m == null) {
                m = newMember(s, c.field("nickname"));
                m.addProperty("qqOpenid", openid);
                m.addProperty("avator", c.field("headimgurl"));
                m.addProperty("sex", c.field("sex"));
            } else {
                m.addProperty("newUserFlag", "false");
            }
            JsonObject data = new JsonObject();
            data.addProperty("token", s.login(m));
            data.add("mobile", m.get("mobile"));
            return data;
        });
        s.post("/appApi/member/bindTencent", c -> {
            JsonObject m = c.member();
            String openid = c.field("openid");
            JsonObject other = MallServer.find(s.list("member"), "qqOpenid", openid);
            if (openid == null || openid.isEmpty() || other != null && other != m) {
                throw MallServer.fail(400, "该QQ已绑定其他账号");
            }
            m.addProperty("qqOpenid", openid);
            return null;
        });
    }

    /** The pages InstructionsActivity shows: texts by maintenanceType, the two feedback texts, an announcement. */
    static void registerTexts(MallServer s) {
        s.get("/appApi/goodsDetailMaintenance", c -> {
            JsonObject page = MallServer.find(s.list("maintenance"), "maintenanceType", c.param("maintenanceType", ""));
            if (page == null) {
                throw MallServer.fail(400, "没有该说明");
            }
            return page;
        });
        s.get("/appApi/feedbackExplain", c -> s.object("feedbackExplain"));
        s.get("/appApi/announcement/{id}", c -> {
            JsonObject notice = MallServer.find(s.list("notices"), "id", c.var("id"));
            if (notice == null) {
                throw MallServer.fail(400, "公告不存在");
            }
            return notice;
        });
    }

    /**
     * Accepts the last code sent to mobile once (also for other parts, e.g. checking a phone
     * before an account is closed); fails with 400 otherwise.
     */
    public static void useCode(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(CODES.get(mobile))) {
            throw MallServer.fail(400, "验证码错误");
        }
        CODES.remove(mobile);
    }

    /** A new member (no phone yet) in the list "member", flagged as new until he enters an invitation code or logs in again. */
    static JsonObject newMember(MallServer s, String nickname) {
        JsonObject m = new JsonObject();
        String id = s.newId();
        m.addProperty("id", id);
        m.addProperty("nickname", nickname);
        m.addProperty("avator", "");
        m.addProperty("sex", "1");
        m.addProperty("mobile", "");
        m.addProperty("memberType", "0");
        m.addProperty("endTime", 0);
        m.addProperty("birthday", 0);
        m.addProperty("point", "0");
        m.addProperty("myInvitationCode", "NM" + id);
        m.addProperty("customerId", "");
        m.addProperty("unionId", "");
        m.addProperty("openId", "");
        m.addProperty("qqOpenid", "");
        m.add("supMemberId", null);
        m.addProperty("newUserFlag", "true");
        m.addProperty("registerDate", LocalDate.now().toString());
        s.list("member").add(m);
        return m;
    }
}
