/*
 * Stand-in for the merchant server's paths that the main screen reads at start and from its
 * drawer: the store's back-cash account (key "backCashAccount"), the merchant centres
 * ("merchantCenters"), the VIP grade settings ("memberVip") and the app versions ("appVersions"):
 * sys/app/version/getLastest answers the newest version of the asked type that is newer than the
 * asked version (none when the client is up to date), and sys/app/download serves that version's
 * APK file without the login token, as a public download would.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class MainRoutes {

    private MainRoutes() {
    }

    static void register(StubServer s) {
        s.route("GET", "mbr/backCashDetails/queryBackCashAccountDetails", r -> s.data.getAsJsonObject("backCashAccount"));
        s.route("GET", "mall/merchantCenter/query", r -> s.data.getAsJsonArray("merchantCenters"));
        s.route("GET", "mbr/member/grade/vip/get", r -> s.data.getAsJsonObject("memberVip"));
        s.route("GET", "sys/app/version/getLastest", r -> {
            long current = r.q("version") == null ? 0 : Long.parseLong(r.q("version"));
            JsonObject latest = null;
            for (JsonElement e : s.data.getAsJsonArray("appVersions")) {
                JsonObject v = e.getAsJsonObject();
                long code = v.get("versionCode").getAsLong();
                if (StubServer.str(v, "type").equals(r.q("type")) && code > current
                        && (latest == null || code > latest.get("versionCode").getAsLong())) {
                    latest = v;
                }
            }
            if (latest == null) {
                return null;
            }
            JsonObject answer = latest.deepCopy();
            answer.remove("size");
            answer.addProperty("downloadUrl", s.baseUrl() + "newretail/api/sys/app/download?id=" + StubServer.str(latest, "id"));
            return answer;
        });
        s.openRoute("GET", "sys/app/download", r -> {
            JsonObject v = s.find("appVersions", r.q("id"));
            if (v == null) {
                throw new StubServer.Refusal(1, "版本不存在");
            }
            return apk(v);
        });
    }

    /** The version's package file: "size" bytes, made of its name over and over. */
    static byte[] apk(JsonObject version) {
        byte[] name = ("newmerchant-" + StubServer.str(version, "versionName") + ".apk;").getBytes(StandardCharsets.UTF_8);
        // These bytes are not an installable APK, unlike the merchant server's real download. Only
        // their count follows the seeded "size".
        byte[] bytes = new byte[version.get("size").getAsInt()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = name[i % name.length];
        }
        return bytes;
    }
}
