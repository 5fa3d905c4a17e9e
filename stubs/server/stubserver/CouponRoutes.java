/*
 * Stand-in for the merchant server's coupon paths: a coupon activity's detail, and looking up and
 * using (writing off) a member's coupon by its id. Seed data: "couponActivities" (shared with
 * MarketingRoutes) and "coupons" (each a member's coupon of an activity, with its validity and
 * state) in stub-data.json; using a coupon marks it USED.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import static stubserver.StubServer.str;

public final class CouponRoutes {

    private static final String DATE = "yyyy-MM-dd HH:mm:ss";

    private CouponRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "mbr/couponActivity/getById", r -> {
            JsonObject activity = s.find("couponActivities", r.q("id"));
            if (activity == null) {
                throw new StubServer.Refusal(1, "优惠券活动不存在");
            }
            return activity;
        });
        s.route("GET", "mbr/coupon/get", r -> {
            JsonObject coupon = s.find("coupons", r.q("couponId"));
            if (coupon == null) {
                throw new StubServer.Refusal(1, "优惠券不存在");
            }
            if ("USED".equals(str(coupon, "status"))) {
                throw new StubServer.Refusal(1, "该优惠券已使用");
            }
            return view(s, coupon);
        });
        s.route("GET", "mbr/coupon/use", r -> {
            JsonObject coupon = s.find("coupons", r.q("couponId"));
            if (coupon == null) {
                throw new StubServer.Refusal(1, "优惠券不存在");
            }
            String status = str(view(s, coupon), "status");
            if ("USED".equals(status)) {
                throw new StubServer.Refusal(1, "该优惠券已使用");
            }
            if ("EXPIRE".equals(status)) {
                throw new StubServer.Refusal(1, "该优惠券已过期");
            }
            Date start = date(coupon, "bytimeStart");
            if (!"OPEN".equals(status) || start != null && new Date().before(start)) {
                throw new StubServer.Refusal(1, "该优惠券当前不可使用");
            }
            coupon.addProperty("status", "USED");
            coupon.addProperty("updateTime", StubServer.now());
            coupon.addProperty("updatorId", str(r.user, "id"));
            coupon.addProperty("updatorName", str(r.user, "realName"));
            return "success";
        });
    }

    /** The coupon as the app reads it: with its activity's name, kind and rules; an open coupon past its end date reads EXPIRE. */
    private static JsonObject view(StubServer s, JsonObject coupon) {
        JsonObject out = coupon.deepCopy();
        JsonObject activity = s.find("couponActivities", str(coupon, "couponActivityId"));
        if (activity != null) {
            out.addProperty("couponActivityName", str(activity, "name"));
            out.addProperty("couponTypeId", str(activity, "couponTypeId"));
            out.addProperty("couponTypeName", str(activity, "couponTypeName"));
            out.add("function", activity.get("function"));
            out.add("faceValue", activity.get("faceValue"));
            out.add("rate", activity.get("rate"));
            out.addProperty("activityRemark", str(activity, "description"));
        }
        Date end = date(coupon, "bytimeEnd");
        if ("OPEN".equals(str(coupon, "status")) && end != null && new Date().after(end)) {
            out.addProperty("status", "EXPIRE");
        }
        return out;
    }

    private static Date date(JsonObject o, String name) {
        String value = str(o, name);
        try {
            return value == null ? null : new SimpleDateFormat(DATE).parse(value);
        } catch (ParseException e) {
            throw new IllegalStateException(name + ": " + value, e);
        }
    }
}
