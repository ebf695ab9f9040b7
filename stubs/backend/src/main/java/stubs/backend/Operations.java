/*
 * Part of the backend stand-in (see Backend): the operations on the store that the endpoint table
 * names. A row of the table ("endpoints" in the data file) looks like
 *
 *   "Area/name": {"op": "list", "from": "articles", "auth": true, "mine": "userId",
 *                 "match": {"cid": "cid"}, "search": {"title": "keyword"},
 *                 "page": "page", "limit": "limit", "wrap": "list"}
 *
 *   op      index   the server's own base address
 *           object  the first record of "from" (with "mine", the signed-in user's own), with
 *                   "values" set on the answered copy
 *           list    the records of "from", filtered and paged as the request asks
 *           get     the record whose "key" fields equal the params
 *           add     a new record from the params ("fields", else all params but the token) and "values"
 *           update  the record found by "key" (or the user's own with "mine"), its fields set as in add
 *           remove  the records found by "key"
 *           login   signs in by phone ("check": "password" or "code"; "register": true adds a new
 *                   phone) and answers the user with a new token
 *           captcha a new picture code for the device named by the "per" param, kept by the store
 *                   until tried, answered as {"code": ...}, AES-encrypted with "aes": [KEY, IV]
 *                   (CBC, PKCS5, Base64)
 *           smscode sends a new 6-digit code to the "phone" param (default "phone"), kept by the store
 *                   (never answered) with the "type" param; with "captcha": {"per": P, "verify": P,
 *                   "as": "code" or "sent"} the verify param must be the device's picture code,
 *                   plain or as it was sent (encrypted)
 *           signin  signs in the user whose "by" fields equal the given values, as login does;
 *                   when there is none, answers "unbound" (its values as in "values")
 *           page    the "field" of the first record of "from", as a web page
 *           group   the records of "from", selected as in list, grouped by the value of their field
 *                   "by": [{BY: value, INTO: [records]}, ...] in the order first met ("into")
 *           join    the records of "to" named by the field "via" of the records of "from" (selected
 *                   as in list): each one once, in that order
 *           timed   the record found by "key", as in get: the first entry of its list field
 *                   "windows" ({"days": "12345", "from": "08:00", "to": "12:00", ...}; days are
 *                   ISO weekdays, all when absent; "to" is exclusive, "24:00" ends the day) that
 *                   holds the time now, answered without days/from/to; none: "otherwise"; both
 *                   with the record's fields named in "copy"; a record without the list field
 *                   answers code "0" with "unset"
 *   auth    the request's "token" param must be a token issued at sign-in, else code "2"
 *   mine    the record field that holds the signed-in user's id
 *   where   record field to a constant: equal
 *   match   record field to param: equal, for each param that is given
 *   search  record field to param: contains, for each param that is given
 *   page, limit   param names of a 1-based page and its size ("size" is the default size, 10);
 *           without "page" the whole list is answered
 *   wrap    a list is answered as {wrap: [...], "total": n}
 *   key     record field to param, for get, update and remove (default {"id": "id"})
 *   values  record field to a value for add, update, login, signin and object: "$user.FIELD",
 *           "$param.NAME", "$link.FIELD", "$id", "$now", "$today", "$uuid" (a new random value),
 *           "$base/PATH" (an address on this server), "$find.COLLECTION.FIELD.PARAM.OUT" (field OUT
 *           of the first record of COLLECTION whose FIELD equals the param PARAM), or a constant
 *   add and update keep params named like NAME[i].FIELD (files too) as a list NAME of objects, in
 *   the order of i, as a form-binding server does
 *   reply   for add, update and remove: "record", "id", "$record.FIELD", "" or a constant (default "")
 *   sms     {"phone": PARAM or "$user.phone", "code": PARAM}: the code must be the last one sent to
 *           that phone, else code "0"
 *   link    {"from": COLLECTION, "key": {field: param}}: the record whose fields equal the params,
 *           else code "0" with "fail"; its fields are "$link.FIELD"
 *   pair    {"name": P, "value": P, "only": [fields]}: for update, sets the record field named by
 *           the name param (one of "only") to the value param
 *   omit    record fields left out of the answer of object and get
 *   join    for object, list and get: name to {"from": collection, "by": record field}: each answered
 *           record carries, under the name, the record of that collection whose id equals the field
 *           (with "fields": {name: joined field, ...} those fields of it are copied in instead)
 *   as      for object and get: the reply is {as: record} (joins then sit beside the record)
 *   message the envelope's message; "fail" the message when nothing is found (code "0")
 *   require params that must be given, else code "0" with "fail"
 */
package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Operations {

    private final Store store;
    private final SecureRandom random = new SecureRandom();
    /** The row's "link" record for the request being answered (under the store's lock). */
    private JSONObject link;

    Operations(Store store) {
        this.store = store;
    }

    /** The reply for an endpoint, or null when the table has no row for it. */
    public JSONObject answer(String name, Request request) {
        JSONObject row = store.endpoint(name);
        if (row == null) return null;
        synchronized (store) {
            JSONObject user = store.user(request.param("token"));
            if (row.getBooleanValue("auth") && user == null) {
                return envelope("2", "登录已过期，请重新登录", "");
            }
            JSONArray require = row.getJSONArray("require");
            if (require != null) {
                for (Object param : require) {
                    if (!request.has((String) param)) return envelope("0", row.getString("fail"), "");
                }
            }
            JSONObject sms = row.getJSONObject("sms");
            if (sms != null) {
                Object phone = given(sms.getString("phone"), request, user);
                String code = request.param(sms.getString("code"));
                if (phone == null || code == null || !code.equals(store.lastCode(phone.toString()))) {
                    return envelope("0", "验证码错误", "");
                }
            }
            link = null;
            JSONObject linkRow = row.getJSONObject("link");
            if (linkRow != null) {
                link = first(store.collection(linkRow.getString("from")), linkRow.getJSONObject("key"), request, user);
                if (link == null) return notFound(row);
            }
            String op = row.getString("op");
            switch (op) {
                case "index":
                    return ok(row, request.base);
                case "object":
                    return object(row, request, user);
                case "list":
                    return list(row, request, user);
                case "get":
                    return get(row, request, user);
                case "add":
                    return add(row, request, user);
                case "update":
                    return update(row, request, user);
                case "remove":
                    return remove(row, request, user);
                case "login":
                    return login(row, request);
                case "captcha":
                    return captcha(row, request);
                case "smscode":
                    return smscode(row, request);
                case "signin":
                    return signin(row, request);
                case "page":
                    return page(row, request, user);
                case "group":
                    return group(row, request, user);
                case "join":
                    return join(row, request, user);
                case "timed":
                    return timed(row, request, user);
                default:
                    throw new IllegalArgumentException("unknown op " + op + " for " + name);
            }
        }
    }

    public static JSONObject envelope(String code, String message, Object data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("message", message == null ? "" : message);
        reply.put("data", data == null ? "" : data);
        reply.put("success", "1".equals(code));
        return reply;
    }

    private static JSONObject ok(JSONObject row, Object data) {
        return envelope("1", row.getString("message"), data);
    }

    private static JSONObject notFound(JSONObject row) {
        String fail = row.getString("fail");
        return envelope("0", fail == null ? "没有找到" : fail, "");
    }

    /** The records of the row's collection that the request and user select. */
    private List<JSONObject> select(JSONObject row, Request request, JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        String mine = row.getString("mine");
        JSONObject where = row.getJSONObject("where");
        JSONObject match = row.getJSONObject("match");
        JSONObject search = row.getJSONObject("search");
        for (Object o : store.collection(row.getString("from"))) {
            JSONObject record = (JSONObject) o;
            if (mine != null && (user == null || !user.getString("id").equals(record.getString(mine)))) continue;
            if (where != null && !where.entrySet().stream()
                    .allMatch(e -> String.valueOf(e.getValue()).equals(record.getString(e.getKey())))) continue;
            if (!matches(record, match, request, false) || !matches(record, search, request, true)) continue;
            out.add(record);
        }
        return out;
    }

    private static boolean matches(JSONObject record, JSONObject fields, Request request, boolean contains) {
        if (fields == null) return true;
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            String param = (String) entry.getValue();
            if (!request.has(param)) continue;
            String wanted = request.param(param);
            String value = record.getString(entry.getKey());
            if (value == null) return false;
            if (contains ? !value.contains(wanted) : !value.equals(wanted)) return false;
        }
        return true;
    }

    private JSONObject object(JSONObject row, Request request, JSONObject user) {
        List<JSONObject> records = select(row, request, user);
        if (records.isEmpty()) return notFound(row);
        JSONObject record = shown(row, records.get(0));
        if (row.containsKey("values")) {
            record = new JSONObject(new LinkedHashMap<>(record));
            fill(record, row, request, user);
        }
        return ok(row, shape(row, record, true));
    }

    private JSONObject list(JSONObject row, Request request, JSONObject user) {
        List<JSONObject> records = select(row, request, user);
        int total = records.size();
        String pageParam = row.getString("page");
        if (pageParam != null) {
            int size = row.containsKey("size") ? row.getIntValue("size") : 10;
            String limitParam = row.getString("limit");
            if (limitParam != null && request.has(limitParam)) size = Integer.parseInt(request.param(limitParam));
            int page = request.has(pageParam) ? Integer.parseInt(request.param(pageParam)) : 1;
            int from = Math.min(Math.max(page - 1, 0) * size, total);
            records = records.subList(from, Math.min(from + size, total));
        }
        JSONArray array = new JSONArray();
        for (JSONObject record : records) array.add(shape(row, record, false));
        String wrap = row.getString("wrap");
        if (wrap == null) return ok(row, array);
        JSONObject data = new JSONObject(true);
        data.put(wrap, array);
        data.put("total", total);
        return ok(row, data);
    }

    private JSONObject group(JSONObject row, Request request, JSONObject user) {
        String by = row.getString("by");
        String into = row.getString("into");
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject record : select(row, request, user)) {
            String value = record.getString(by) == null ? "" : record.getString(by);
            JSONObject group = groups.get(value);
            if (group == null) {
                group = new JSONObject(true);
                group.put(by, value);
                group.put(into, new JSONArray());
                groups.put(value, group);
            }
            group.getJSONArray(into).add(record);
        }
        return ok(row, new JSONArray(new ArrayList<Object>(groups.values())));
    }

    private JSONObject join(JSONObject row, Request request, JSONObject user) {
        JSONArray out = new JSONArray();
        for (JSONObject link : select(row, request, user)) {
            JSONObject record = store.find(row.getString("to"), "id", link.getString(row.getString("via")));
            if (record != null && !out.contains(record)) out.add(record);
        }
        return ok(row, out);
    }

    private JSONObject timed(JSONObject row, Request request, JSONObject user) {
        List<JSONObject> records = byKey(row, request, user);
        if (records.isEmpty()) return notFound(row);
        JSONObject record = records.get(0);
        JSONArray windows = record.getJSONArray(row.getString("windows"));
        if (windows == null) return envelope("0", row.getString("unset"), "");
        LocalDateTime now = LocalDateTime.now();
        String time = now.format(DateTimeFormatter.ofPattern("HH:mm"));
        String day = String.valueOf(now.getDayOfWeek().getValue());
        JSONObject data = new JSONObject(true);
        JSONObject otherwise = row.getJSONObject("otherwise");
        if (otherwise != null) data.putAll(otherwise);
        for (Object o : windows) {
            JSONObject window = (JSONObject) o;
            String days = window.getString("days");
            if ((days == null || days.contains(day))
                    && time.compareTo(window.getString("from")) >= 0 && time.compareTo(window.getString("to")) < 0) {
                data = new JSONObject(true);
                data.putAll(window);
                data.remove("days");
                data.remove("from");
                data.remove("to");
                break;
            }
        }
        JSONArray copy = row.getJSONArray("copy");
        if (copy != null) {
            for (Object field : copy) data.put((String) field, record.get(field));
        }
        return ok(row, data);
    }

    /** The records whose key fields equal the params (default key: id). */
    private List<JSONObject> byKey(JSONObject row, Request request, JSONObject user) {
        JSONObject key = row.getJSONObject("key");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject record : select(row, request, user)) {
            boolean all = true;
            if (key == null) {
                all = request.has("id") && request.param("id").equals(record.getString("id"));
            } else {
                for (Map.Entry<String, Object> entry : key.entrySet()) {
                    String wanted = request.param((String) entry.getValue());
                    if (wanted == null || !wanted.equals(record.getString(entry.getKey()))) all = false;
                }
            }
            if (all) out.add(record);
        }
        return out;
    }

    private JSONObject get(JSONObject row, Request request, JSONObject user) {
        List<JSONObject> records = byKey(row, request, user);
        return records.isEmpty() ? notFound(row) : ok(row, shape(row, shown(row, records.get(0)), true));
    }

    /** The record as answered: with the row's joins, and wrapped under "as" (single answers only). */
    private JSONObject shape(JSONObject row, JSONObject record, boolean single) {
        JSONObject join = row.getJSONObject("join");
        String as = single ? row.getString("as") : null;
        if (join == null && as == null) return record;
        JSONObject out = new JSONObject(true);
        if (as != null) out.put(as, record);
        else out.putAll(record);
        if (join != null) {
            for (Map.Entry<String, Object> entry : join.entrySet()) {
                JSONObject spec = (JSONObject) entry.getValue();
                JSONObject joined = store.find(spec.getString("from"), "id", record.getString(spec.getString("by")));
                JSONObject fields = spec.getJSONObject("fields");
                if (fields == null) {
                    out.put(entry.getKey(), joined);
                } else if (joined != null) {
                    for (Map.Entry<String, Object> field : fields.entrySet()) {
                        out.put(field.getKey(), joined.get((String) field.getValue()));
                    }
                }
            }
        }
        return out;
    }

    private JSONObject add(JSONObject row, Request request, JSONObject user) {
        JSONObject record = new JSONObject(true);
        record.put("id", store.newId());
        fill(record, row, request, user);
        store.collection(row.getString("from")).add(record);
        return ok(row, reply(row, record));
    }

    private JSONObject update(JSONObject row, Request request, JSONObject user) {
        List<JSONObject> records = row.containsKey("key") || row.getString("mine") == null
                ? byKey(row, request, user) : select(row, request, user);
        if (records.isEmpty()) return notFound(row);
        JSONObject pair = row.getJSONObject("pair");
        if (pair != null && !pair.getJSONArray("only").contains(request.param(pair.getString("name")))) {
            return envelope("0", "不能修改此项", "");
        }
        JSONObject record = records.get(0);
        fill(record, row, request, user);
        return ok(row, reply(row, record));
    }

    private JSONObject remove(JSONObject row, Request request, JSONObject user) {
        List<JSONObject> records = byKey(row, request, user);
        if (records.isEmpty()) return notFound(row);
        store.collection(row.getString("from")).removeAll(records);
        return ok(row, reply(row, records.get(0)));
    }

    private JSONObject login(JSONObject row, Request request) {
        String phoneParam = row.containsKey("phone") ? row.getString("phone") : "phone";
        String phone = request.param(phoneParam);
        if (phone == null || !phone.matches("1\\d{10}")) return envelope("0", "手机号码有误", "");
        JSONObject user = store.find("users", "phone", phone);
        String check = row.getString("check");
        if ("password".equals(check)) {
            String password = request.param(row.containsKey("password") ? row.getString("password") : "password");
            if (user == null || password == null || !password.equals(user.getString("password"))) {
                return envelope("0", row.containsKey("fail") ? row.getString("fail") : "账号或密码错误", "");
            }
        } else if ("code".equals(check)) {
            String code = request.param(row.containsKey("code") ? row.getString("code") : "code");
            if (code == null || !code.equals(store.lastCode(phone))) {
                return envelope("0", "验证码错误", "");
            }
        }
        if (user == null) {
            if (!row.getBooleanValue("register")) return envelope("0", "该手机号未注册", "");
            user = new JSONObject(true);
            user.put("id", store.newId());
            user.put("phone", phone);
            store.collection("users").add(user);
        }
        return signIn(row, request, user);
    }

    /** Sets the row's fields and values on the user and answers the user with a new token. */
    private JSONObject signIn(JSONObject row, Request request, JSONObject user) {
        fill(user, row, request, user);
        JSONObject data = new JSONObject(true);
        data.putAll(user);
        data.remove("password");
        data.put("token", store.issueToken(user.getString("id")));
        return ok(row, data);
    }

    /** Sets the row's fields (or all params but the token) and values on the record. */
    private void fill(JSONObject record, JSONObject row, Request request, JSONObject user) {
        JSONObject fields = row.getJSONObject("fields");
        JSONObject pair = row.getJSONObject("pair");
        if (pair != null) {
            record.put(request.param(pair.getString("name")), request.param(pair.getString("value")));
        } else if (fields != null) {
            for (Map.Entry<String, Object> entry : fields.entrySet()) {
                String param = (String) entry.getValue();
                if (request.params.containsKey(param)) record.put(entry.getKey(), request.param(param));
                if (request.files.containsKey(param)) record.put(entry.getKey(), String.join(",", request.files.get(param)));
            }
        } else if ("add".equals(row.getString("op")) || "update".equals(row.getString("op"))) {
            for (String param : request.params.keySet()) {
                if (!"token".equals(param)) put(record, param, request.param(param));
            }
            for (Map.Entry<String, List<String>> file : request.files.entrySet()) {
                put(record, file.getKey(), String.join(",", file.getValue()));
            }
        }
        JSONObject values = row.getJSONObject("values");
        if (values != null) {
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                record.put(entry.getKey(), value(entry.getValue(), record, request, user));
            }
        }
    }

    /** Sets a param on the record; NAME[i].FIELD goes into the i-th object of the list NAME. */
    private static void put(JSONObject record, String param, String value) {
        Matcher indexed = INDEXED.matcher(param);
        if (!indexed.matches()) {
            record.put(param, value);
            return;
        }
        JSONArray list = record.getJSONArray(indexed.group(1));
        if (list == null) {
            list = new JSONArray();
            record.put(indexed.group(1), list);
        }
        int index = Integer.parseInt(indexed.group(2));
        while (list.size() <= index) list.add(new JSONObject(true));
        list.getJSONObject(index).put(indexed.group(3), value);
    }

    private static final Pattern INDEXED = Pattern.compile("(\\w+)\\[(\\d+)]\\.(\\w+)");

    private Object value(Object template, JSONObject record, Request request, JSONObject user) {
        if (!(template instanceof String)) return template;
        String text = (String) template;
        if (text.startsWith("$user.")) return user == null ? null : user.get(text.substring("$user.".length()));
        if (text.startsWith("$link.")) return link == null ? null : link.get(text.substring("$link.".length()));
        if (text.startsWith("$param.")) return request.param(text.substring("$param.".length()));
        if (text.startsWith("$base/")) return request.base + text.substring("$base/".length());
        if (text.startsWith("$find.")) {
            String[] part = text.substring("$find.".length()).split("\\.");
            JSONObject found = store.find(part[0], part[1], request.param(part[2]));
            return found == null ? null : found.get(part[3]);
        }
        switch (text) {
            case "$id":
                return record.getString("id");
            case "$now":
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            case "$today":
                return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            case "$uuid":
                return UUID.randomUUID().toString().replace("-", "");
            default:
                return text;
        }
    }

    private static Object reply(JSONObject row, JSONObject record) {
        String reply = row.getString("reply");
        if (reply == null) return "";
        if (reply.startsWith("$record.")) return record.get(reply.substring("$record.".length()));
        switch (reply) {
            case "record":
                return record;
            case "id":
                return record.getString("id");
            default:
                return reply;
        }
    }

    /** A param's value, or for "$..." the value it names (as in values). */
    private Object given(String spec, Request request, JSONObject user) {
        return spec.startsWith("$") ? value(spec, null, request, user) : request.param(spec);
    }

    /** The first record whose fields equal the given values (see given), or null. */
    private JSONObject first(JSONArray records, JSONObject key, Request request, JSONObject user) {
        for (Object o : records) {
            JSONObject record = (JSONObject) o;
            boolean all = true;
            for (Map.Entry<String, Object> entry : key.entrySet()) {
                Object wanted = given((String) entry.getValue(), request, user);
                if (wanted == null || !wanted.toString().equals(record.getString(entry.getKey()))) all = false;
            }
            if (all) return record;
        }
        return null;
    }

    /** The record without the row's "omit" fields. */
    private static JSONObject shown(JSONObject row, JSONObject record) {
        JSONArray omit = row.getJSONArray("omit");
        if (omit == null) return record;
        JSONObject copy = new JSONObject(true);
        copy.putAll(record);
        for (Object field : omit) copy.remove(field);
        return copy;
    }

    private JSONObject captcha(JSONObject row, Request request) {
        String device = request.param(row.getString("per"));
        if (device == null || device.isEmpty()) return envelope("0", row.getString("fail"), "");
        JSONObject code = new JSONObject(true);
        code.put("code", String.format("%04d", random.nextInt(10000)));
        JSONArray aes = row.getJSONArray("aes");
        code.put("sent", aes == null ? code.getString("code") : encrypt(code.getString("code"), aes.getString(0), aes.getString(1)));
        store.putPictureCode(device, code);
        JSONObject data = new JSONObject(true);
        data.put("code", code.getString("sent"));
        return ok(row, data);
    }

    private static String encrypt(String text, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject smscode(JSONObject row, Request request) {
        String phone = request.param(row.containsKey("phone") ? row.getString("phone") : "phone");
        if (phone == null || !phone.matches("1\\d{10}")) return envelope("0", "手机号码有误", "");
        JSONObject captcha = row.getJSONObject("captcha");
        if (captcha != null) {
            JSONObject issued = store.takePictureCode(String.valueOf(request.param(captcha.getString("per"))));
            String verify = request.param(captcha.getString("verify"));
            String as = captcha.containsKey("as") ? captcha.getString("as") : "code";
            if (issued == null || verify == null || !verify.equals(issued.getString(as))) {
                return envelope("0", "图形验证码错误", "");
            }
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.recordSentCode(phone, row.containsKey("type") ? request.param(row.getString("type")) : "", code);
        return ok(row, "");
    }

    private JSONObject signin(JSONObject row, Request request) {
        JSONObject user = first(store.collection("users"), row.getJSONObject("by"), request, null);
        if (user != null) return signIn(row, request, user);
        JSONObject data = new JSONObject(true);
        JSONObject unbound = row.getJSONObject("unbound");
        if (unbound != null) {
            for (Map.Entry<String, Object> entry : unbound.entrySet()) {
                data.put(entry.getKey(), value(entry.getValue(), data, request, null));
            }
        }
        return ok(row, data);
    }

    private JSONObject page(JSONObject row, Request request, JSONObject user) {
        List<JSONObject> records = select(row, request, user);
        if (records.isEmpty()) return notFound(row);
        JSONObject reply = new JSONObject();
        reply.put("html", records.get(0).getString(row.getString("field")));
        return reply;
    }
}
