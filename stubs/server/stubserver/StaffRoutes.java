/*
 * Stand-in for the merchant server's staff paths (clerk list, clerk create/update, disable/enable,
 * password reset, roles) and its file store (dfs/upload), for the clerk screens. Clerks are the
 * "users" of stub-data.json, so sign-in sees every change here; roles are "roles" there, and a
 * clerk's permissions are those of its roles. Uploaded files are kept in memory and served back
 * under dfs/file?id=...
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.StubServer.str;

public class StaffRoutes {

    /** The password a reset gives (the app's reset window tells it to the user). */
    public static final String RESET_PASSWORD = "123456";

    private static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    static void register(StubServer s) {
        // The clerks of an org (the store), those disabled or not as asked, a page at a time.
        s.route("GET", "sys/user/query", r -> {
            List<JsonObject> all = new ArrayList<>();
            String disabled = r.q("disabled");
            String org = r.q("upperOrgIdEquals");
            for (JsonElement e : s.users()) {
                JsonObject u = e.getAsJsonObject();
                if ((disabled == null || Boolean.parseBoolean(disabled) == off(u))
                        && (org == null || org.equals(orgId(s, u)))) {
                    all.add(dto(u));
                }
            }
            return StubServer.page(all, r, 15);
        });
        s.route("GET", "sys/user/getById", r -> dto(clerk(s, r.q("id"))));
        // The roles a user holds.
        s.route("GET", "sys/user/getRoles", r -> {
            List<JsonObject> roles = new ArrayList<>();
            for (JsonElement id : clerk(s, r.q("id")).getAsJsonArray("roles")) {
                JsonObject role = role(s, id.getAsString());
                JsonObject dto = new JsonObject();
                dto.add("id", role.get("id"));
                dto.add("name", role.get("name"));
                roles.add(dto);
            }
            return roles;
        });
        s.route("PUT", "sys/user/disable", r -> {
            need(r, "mall:store_clerk:update");
            clerk(s, r.q("id")).addProperty("disabled", true);
            return "success";
        });
        s.route("PUT", "sys/user/enable", r -> {
            need(r, "mall:store_clerk:update");
            clerk(s, r.q("id")).addProperty("disabled", false);
            return "success";
        });
        s.route("PUT", "sys/user/resetPassword", r -> {
            need(r, "sys:user:reset_pwd");
            clerk(s, r.q("id")).addProperty("password", RESET_PASSWORD);
            return "success";
        });
        s.route("POST", "mall/store/clerk/create", r -> create(s, r));
        s.route("PUT", "mall/store/clerk/update", r -> {
            need(r, "mall:store_clerk:update");
            JsonObject body = r.obj();
            JsonObject u = clerk(s, str(body, "id"));
            if (str(body, "realName") == null || str(body, "realName").isEmpty()) {
                throw new StubServer.Refusal(1, "请输入姓名");
            }
            u.addProperty("realName", str(body, "realName"));
            u.addProperty("workNumber", str(body, "workNumber"));
            if (str(body, "avatar") != null) {
                u.addProperty("avatar", str(body, "avatar"));
            }
            setRoles(s, u, body.getAsJsonArray("roleIds"));
            return "success";
        });
        // A multipart upload: the bytes of its part are kept and a URL that serves them is returned.
        s.route("POST", "dfs/upload", r -> {
            byte[] content = filePart(r);
            String id = String.valueOf(files.size() + 1) + "-" + System.nanoTime();
            files.put(id, content);
            JsonObject oss = new JsonObject();
            oss.addProperty("url", s.baseUrl() + "newretail/api/dfs/file?id=" + id);
            return oss;
        });
        s.openRoute("GET", "dfs/file", r -> {
            byte[] content = files.get(r.q("id"));
            if (content == null) {
                throw new StubServer.Refusal(1, "文件不存在");
            }
            return content;
        });
    }

    /** The clerk with this id as the server now holds it (for tests to see what the server holds). */
    public static JsonObject clerk(StubServer s, String id) throws StubServer.Refusal {
        JsonObject u = s.find("users", id);
        if (u == null) {
            throw new StubServer.Refusal(1, "店员不存在");
        }
        return u;
    }

    /** The clerk signing in with this username, or null (for tests). */
    public static JsonObject byUsername(StubServer s, String username) {
        for (JsonElement e : s.users()) {
            if (username.equals(str(e.getAsJsonObject(), "username"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The stored bytes behind a URL that dfs/upload gave, or null (for tests). */
    public static byte[] file(String url) {
        return files.get(url.substring(url.indexOf("id=") + 3));
    }

    private static Object create(StubServer s, StubServer.Req r) throws StubServer.Refusal {
        need(r, "mall:store_clerk:create");
        JsonObject body = r.obj();
        for (String name : new String[]{"realName", "mobile", "username", "captcha", "password", "orgId"}) {
            if (str(body, name) == null || str(body, name).isEmpty()) {
                throw new StubServer.Refusal(1, name + "不能为空");
            }
        }
        String mobile = str(body, "mobile");
        s.checkSms(mobile, str(body, "captcha"));
        if (!str(body, "password").equals(str(body, "confirmPassword"))) {
            throw new StubServer.Refusal(1, "两次输入的密码不一致");
        }
        for (JsonElement e : s.users()) {
            if (str(body, "username").equals(str(e.getAsJsonObject(), "username"))
                    || mobile.equals(str(e.getAsJsonObject(), "mobile"))) {
                throw new StubServer.Refusal(1, "该手机号已存在");
            }
        }
        long next = 10001;
        for (JsonElement e : s.users()) {
            next = Math.max(next, Long.parseLong(str(e.getAsJsonObject(), "id")) + 1);
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(next));
        u.addProperty("username", str(body, "username"));
        u.addProperty("password", str(body, "password"));
        u.addProperty("realName", str(body, "realName"));
        u.addProperty("mobile", mobile);
        u.addProperty("orgId", str(body, "orgId"));
        u.addProperty("orgName", str(s.data.getAsJsonObject("store"), "name"));
        u.addProperty("disabled", false);
        u.addProperty("avatar", str(body, "avatar"));
        u.addProperty("workNumber", str(body, "workNumber"));
        u.addProperty("createTime", StubServer.now());
        setRoles(s, u, body.getAsJsonArray("roleIds"));
        s.users().add(u);
        return str(u, "id");
    }

    /** Gives the clerk these roles and the permissions that come with them. */
    private static void setRoles(StubServer s, JsonObject u, JsonArray roleIds) throws StubServer.Refusal {
        if (roleIds == null || roleIds.size() == 0) {
            throw new StubServer.Refusal(1, "请选择角色");
        }
        Set<String> permissions = new LinkedHashSet<>();
        for (JsonElement id : roleIds) {
            for (JsonElement p : role(s, id.getAsString()).getAsJsonArray("permissions")) {
                permissions.add(p.getAsString());
            }
        }
        u.add("roles", roleIds.deepCopy());
        JsonArray granted = new JsonArray();
        for (String p : permissions) {
            granted.add(p);
        }
        u.add("permissions", granted);
    }

    private static JsonObject role(StubServer s, String id) throws StubServer.Refusal {
        JsonObject role = s.find("roles", id);
        if (role == null) {
            throw new StubServer.Refusal(1, "角色不存在");
        }
        return role;
    }

    private static void need(StubServer.Req r, String permission) throws StubServer.Refusal {
        for (JsonElement p : r.user.getAsJsonArray("permissions")) {
            if (permission.equals(p.getAsString())) {
                return;
            }
        }
        throw new StubServer.Refusal(1, "没有权限");
    }

    private static boolean off(JsonObject u) {
        return u.has("disabled") && u.get("disabled").getAsBoolean();
    }

    /** The seed clerks carry no org: they belong to the store. */
    private static String orgId(StubServer s, JsonObject u) {
        String org = str(u, "orgId");
        return org != null ? org : str(s.data.getAsJsonObject("store"), "id");
    }

    private static JsonObject dto(JsonObject u) {
        JsonObject dto = new JsonObject();
        for (String name : new String[]{"id", "realName", "mobile", "avatar", "workNumber", "createTime"}) {
            dto.add(name, u.get(name));
        }
        return dto;
    }

    /** The content of the first part of a multipart body. */
    private static byte[] filePart(StubServer.Req r) throws StubServer.Refusal {
        String type = r.contentType == null ? "" : r.contentType;
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || at < 0) {
            throw new StubServer.Refusal(1, "请上传文件");
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.raw;
        int start = indexOf(body, boundary, 0);
        int headersEnd = start < 0 ? -1 : indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int end = headersEnd < 0 ? -1 : indexOf(body, ("\r\n" + new String(boundary, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1), headersEnd);
        if (end < 0) {
            throw new StubServer.Refusal(1, "请上传文件");
        }
        return Arrays.copyOfRange(body, headersEnd + 4, end);
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
