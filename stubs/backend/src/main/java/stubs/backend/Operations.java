/*
 * Part of the backend stand-in (see Backend): the operations on the store that the endpoint table
 * names. A row of the table ("endpoints" in the data file) looks like
 *
 *   "Area/name": {"op": "list", "from": "articles", "auth": true, "mine": "userId",
 *                 "match": {"cid": "cid"}, "search": {"title": "keyword"},
 *                 "page": "page", "limit": "limit"}
 *
 *   op      index   the server's own base address
 *           object  the first record of "from" (with "mine", the signed-in user's own)
 *           list    the records of "from", filtered and paged as the request asks
 *           get     the record whose "key" fields equal the params
 *           view    changes nothing and answers "data", a template (below)
 *           add     a new record from the params ("fields", else all params but the token) and "values";
 *                   with "each": P, one record per element of the param P (a JSON array), "$item"
 *                   being the element, its lookups found for each;
 *                   none is kept when one fails, or when P is empty (code "0" with "fail")
 *           update  the record found by "key" (or the user's own with "mine"), its fields set as in add
 *           remove  the records found by "key"
 *           login   signs in by phone ("check": "password" or "code"; "register": true adds a new
 *                   phone, with the fields of "created"): sets "fields" and "values" on the user and
 *                   answers it with a new token
 *           signin  signs in, as login, the user whose fields equal the templates of "by"; when there
 *                   is none, answers "unbound" (a template)
 *           captcha a new picture code for the device named by the "per" param, kept by the store
 *                   until tried, answered as {"code": ...}, AES-encrypted with "aes": [KEY, IV]
 *                   (CBC, PKCS5, Base64)
 *           smscode sends a new 6-digit code to the "phone" param, kept by the store
 *                   (never answered) with the "type" param; with "captcha": {"per": P, "verify": P,
 *                   "as": "code" or "sent"} the verify param must be the device's picture code,
 *                   plain or as it was sent (encrypted)
 *           timed   the record found by "key", as in get: the first entry of its list field
 *                   "windows" ({"days": "12345", "from": "08:00", "to": "12:00", ...}; days are
 *                   ISO weekdays, all when absent; "to" is exclusive, "24:00" ends the day) that
 *                   holds the time now, answered without days/from/to; none: "otherwise"; both
 *                   with the record's fields named in "copy"; a record without the list field
 *                   answers code "0" with "unset"
 *           page    the "field" of the first record of "from", as a web page
 *   auth    the request's "token" param must be a token issued at sign-in, else code "2"
 *   require params that must be given, else code "0" with "fail"
 *   sms     {"phone": template, "code": template}: the code must be the last one sent to that
 *           phone, else code "0"
 *   lookup  records the request names, found before the op: [{"as": NAME, "from": collection,
 *           "key": {field: template}, "mine": field, "fail": message}], in order; the first record
 *           whose key fields equal the templates (an empty key: any; with "mine", the signed-in
 *           user's own); when one is missing the answer is code "0" with its "fail" (else the row's),
 *           unless it is "optional": true, when NAME is null
 *   mine    the record field that holds the signed-in user's id
 *   where   record field to a template (typically a constant): equal; one that gives "" or null
 *           filters nothing (so a "case" can turn it off for a param value)
 *   in      record field to a template giving a comma-separated list: the field is among the list,
 *           and the records come in the list's order; "notIn": the field is not among it. A
 *           template that gives null (e.g. a user field the user lacks) stands for every record
 *   match   record field to param: equal, for each param that is given
 *   search  record field to param: contains, for each param that is given
 *   having  keeps a selected record only when a record of another collection points at it and
 *           matches the request: {"from": collection, "link": {its field: record field},
 *           "in": {its field: record field}, "where": {its field: template}, "match": {its field:
 *           param}, "mine": its field} ("in": the record field's value is one of the
 *           comma-separated values of its field; the others as above)
 *   page, limit   param names of a 1-based page and its size (10 by default);
 *           without "page" the whole list is answered
 *   key     record field to param, for get, update, remove and timed (default {"id": "id"})
 *   fields  record field to param, for add, update and login
 *   values  record field to a template, for add, update, login and signin
 *   add and update keep params named like NAME[i].FIELD (files too) as a list NAME of objects, in
 *   the order of i, as a form-binding server does
 *   pair    {"name": P, "value": P}: for update, sets the record field named by the name param
 *           to the value param
 *   omit    record fields left out of the answer of object and get
 *   reply   for add and update: a template, "$record" being the record (default "")
 *   message the envelope's message; "fail" the message when nothing is found (code "0")
 *
 * Templates: "$user.FIELD", "$param.NAME", "$id" (the record's id), "$record" and "$record.FIELD",
 * "$NAME" and "$NAME.FIELD" (a lookup; FIELD may be a dotted path), "$now", "$millis"
 * and "$epoch" (the time in ms / s), "$uuid" (a new random value), "$base/PATH" (an address on
 * this server), "$item" and "$item.FIELD" (the element of an add with "each"); "=A+B*C" adds
 * products of templates or numbers (two decimals), "#=A+B*C" the same as a whole number; an object
 * {"from": collection, "match": {field: template}, "search": {field: template}, "in", "notIn",
 * "mine": field, "group": field, "items": name} is the list of the records whose fields equal
 * (contain) the templates (empty templates skipped; "in"/"notIn" as above, their list may also be
 * a JSON array; with "mine", only the signed-in user's own), or with "group" one {field: value,
 * items: [...]} per value (an empty list is "[]" to a "case"), or with "sum": field the total of
 * that field over them (a plain number); {"case": template, VALUE: template, ">=N": template,
 * "else": template} picks by value, else the first ">=N" whose N the value reaches; any other
 * object or array is resolved member by member, "*": template merging that record's fields in;
 * anything else is a constant.
 */
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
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

    Operations(Store store) {
        this.store = store;
    }

    /** The reply for an endpoint, or null when the table has no row for it. */
    public JSONObject answer(String name, Request request) {
        JSONObject row = store.endpoint(name);
        if (row == null) return null;
        synchronized (store) {
            Scope scope = new Scope(request, store.user(request.param("token")));
            if (row.getBooleanValue("auth") && scope.user == null) {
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
                Object phone = resolve(sms.get("phone"), scope);
                Object code = resolve(sms.get("code"), scope);
                if (phone == null || code == null || !code.toString().equals(store.lastCode(phone.toString()))) {
                    return envelope("0", "验证码错误", "");
                }
            }
            if (!row.containsKey("each")) {
                JSONObject failed = lookUp(row, scope);
                if (failed != null) return failed;
            }
            String op = row.getString("op");
            switch (op) {
                case "index":
                    return ok(row, request.base);
                case "object":
                    return object(row, scope);
                case "list":
                    return list(row, scope);
                case "get":
                    return get(row, scope);
                case "view":
                    return ok(row, resolve(row.get("data"), scope));
                case "add":
                    return row.containsKey("each") ? addEach(row, scope) : add(row, scope);
                case "update":
                    return update(row, scope);
                case "remove":
                    return remove(row, scope);
                case "login":
                    return login(row, scope);
                case "signin":
                    return signin(row, scope);
                case "captcha":
                    return captcha(row, request);
                case "smscode":
                    return smscode(row, request);
                case "timed":
                    return timed(row, scope);
                case "page":
                    return page(row, scope);
                default:
                    throw new IllegalArgumentException("unknown op " + op + " for " + name);
            }
        }
    }

    private static JSONObject envelope(String code, String message, Object data) {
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

    /** Whether the record is the user's own by its field "mine" (always, without "mine"). */
    private static boolean owned(JSONObject record, String mine, JSONObject user) {
        return mine == null || user != null && user.getString("id").equals(record.getString(mine));
    }

    /** The records of the row's collection that the request and user select. */
    private List<JSONObject> select(JSONObject row, Scope scope) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.collection(row.getString("from"))) {
            JSONObject record = (JSONObject) o;
            if (!owned(record, row.getString("mine"), scope.user)) continue;
            if (!fits(record, row.getJSONObject("where"), scope, false)) continue;
            if (!matches(record, row.getJSONObject("match"), scope, false)
                    || !matches(record, row.getJSONObject("search"), scope, true)) continue;
            if (!has(record, row.getJSONObject("having"), scope) || !among(record, row, scope)) continue;
            out.add(record);
        }
        return inOrder(out, row, scope);
    }

    /** Whether the record's fields are among the spec's "in" lists and not among its "notIn" lists. */
    private boolean among(JSONObject record, JSONObject spec, Scope scope) {
        for (String kind : new String[]{"in", "notIn"}) {
            JSONObject fields = spec.getJSONObject(kind);
            if (fields == null) continue;
            for (Map.Entry<String, Object> entry : fields.entrySet()) {
                List<String> list = names(entry.getValue(), scope);
                boolean contained = list == null || list.contains(record.getString(entry.getKey()));
                if (contained != "in".equals(kind)) return false;
            }
        }
        return true;
    }

    /** The records in the order of the spec's "in" lists. */
    private List<JSONObject> inOrder(List<JSONObject> records, JSONObject spec, Scope scope) {
        JSONObject fields = spec.getJSONObject("in");
        if (fields == null) return records;
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            List<String> list = names(entry.getValue(), scope);
            if (list != null) records.sort(Comparator.comparingInt(r -> list.indexOf(r.getString(entry.getKey()))));
        }
        return records;
    }

    /** A template's comma-separated list (or JSON array), or null when it gives null. */
    private List<String> names(Object template, Scope scope) {
        Object value = resolve(template, scope);
        if (value == null) return null;
        String text = String.valueOf(value).trim();
        List<String> out = new ArrayList<>();
        if (text.startsWith("[")) {
            for (Object item : JSON.parseArray(text)) out.add(String.valueOf(item));
        } else {
            for (String item : text.split(",")) out.add(item.trim());
        }
        return out;
    }

    /** Finds the row's lookups into the scope; answers the failure when one is missing, else null. */
    private JSONObject lookUp(JSONObject row, Scope scope) {
        JSONArray lookups = row.getJSONArray("lookup");
        if (lookups == null) return null;
        for (Object o : lookups) {
            JSONObject lookup = (JSONObject) o;
            JSONObject found = first(lookup.getString("from"), lookup.getJSONObject("key"), lookup.getString("mine"), scope);
            if (found == null && !lookup.getBooleanValue("optional")) {
                String fail = lookup.containsKey("fail") ? lookup.getString("fail") : row.getString("fail");
                return envelope("0", fail == null ? "没有找到" : fail, "");
            }
            scope.lookups.put(lookup.getString("as"), found);
        }
        return null;
    }

    /** Whether the record's fields equal (or contain) the named params, for each param that is given. */
    private boolean matches(JSONObject record, JSONObject fields, Scope scope, boolean contains) {
        if (fields == null) return true;
        JSONObject templates = new JSONObject(true);
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            templates.put(entry.getKey(), "$param." + entry.getValue());
        }
        return fits(record, templates, scope, contains);
    }

    /** Whether a record of the "having" collection points at the record and matches the request. */
    private boolean has(JSONObject record, JSONObject having, Scope scope) {
        if (having == null) return true;
        JSONObject link = having.getJSONObject("link");
        JSONObject in = having.getJSONObject("in");
        for (Object o : store.collection(having.getString("from"))) {
            JSONObject other = (JSONObject) o;
            if (!owned(other, having.getString("mine"), scope.user)) continue;
            boolean linked = true;
            if (link != null) {
                for (Map.Entry<String, Object> entry : link.entrySet()) {
                    String value = record.getString((String) entry.getValue());
                    if (value == null || !value.equals(other.getString(entry.getKey()))) linked = false;
                }
            }
            if (in != null) {
                for (Map.Entry<String, Object> entry : in.entrySet()) {
                    String value = record.getString((String) entry.getValue());
                    String values = other.getString(entry.getKey());
                    if (value == null || values == null || !Arrays.asList(values.split(",")).contains(value)) linked = false;
                }
            }
            if (linked && fits(other, having.getJSONObject("where"), scope, false)
                    && matches(other, having.getJSONObject("match"), scope, false)) return true;
        }
        return false;
    }

    /** The first record of a collection whose key fields equal the templates (with mine, the user's own), or null. */
    private JSONObject first(String from, JSONObject key, String mine, Scope scope) {
        for (Object o : store.collection(from)) {
            JSONObject record = (JSONObject) o;
            if (!owned(record, mine, scope.user)) continue;
            boolean all = true;
            for (Map.Entry<String, Object> entry : key.entrySet()) {
                Object wanted = resolve(entry.getValue(), scope);
                if (wanted == null || !String.valueOf(wanted).equals(record.getString(entry.getKey()))) all = false;
            }
            if (all) return record;
        }
        return null;
    }

    private JSONObject object(JSONObject row, Scope scope) {
        List<JSONObject> records = select(row, scope);
        return records.isEmpty() ? notFound(row) : ok(row, shown(row, records.get(0)));
    }

    private JSONObject list(JSONObject row, Scope scope) {
        List<JSONObject> records = select(row, scope);
        int total = records.size();
        String pageParam = row.getString("page");
        if (pageParam != null) {
            Request request = scope.request;
            int size = 10;
            String limitParam = row.getString("limit");
            if (limitParam != null && request.has(limitParam)) size = Integer.parseInt(request.param(limitParam));
            int page = request.has(pageParam) ? Integer.parseInt(request.param(pageParam)) : 1;
            int from = Math.min(Math.max(page - 1, 0) * size, total);
            records = records.subList(from, Math.min(from + size, total));
        }
        return ok(row, new JSONArray(new ArrayList<Object>(records)));
    }

    /** The records whose key fields equal the params (default key: id). */
    private List<JSONObject> byKey(JSONObject row, Scope scope) {
        JSONObject key = row.getJSONObject("key");
        Request request = scope.request;
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject record : select(row, scope)) {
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

    private JSONObject get(JSONObject row, Scope scope) {
        List<JSONObject> records = byKey(row, scope);
        return records.isEmpty() ? notFound(row) : ok(row, shown(row, records.get(0)));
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

    private JSONObject add(JSONObject row, Scope scope) {
        JSONObject record = new JSONObject(true);
        record.put("id", store.newId());
        fill(record, row, scope);
        store.collection(row.getString("from")).add(record);
        return ok(row, reply(row, record, scope));
    }

    /** An add of one record per element of the "each" param, each with its own lookups. */
    private JSONObject addEach(JSONObject row, Scope scope) {
        String text = scope.request.param(row.getString("each"));
        List<Object> items = new ArrayList<>();
        if (text != null && text.trim().startsWith("[")) {
            items.addAll(JSON.parseArray(text));
        }
        if (items.isEmpty()) return envelope("0", row.getString("fail"), "");
        List<JSONObject> records = new ArrayList<>();
        for (Object item : items) {
            scope.item = item;
            JSONObject failed = lookUp(row, scope);
            if (failed != null) return failed;
            JSONObject record = new JSONObject(true);
            record.put("id", store.newId());
            fill(record, row, scope);
            records.add(record);
        }
        store.collection(row.getString("from")).addAll(records);
        return ok(row, reply(row, records.get(records.size() - 1), scope));
    }

    private JSONObject update(JSONObject row, Scope scope) {
        List<JSONObject> records = row.containsKey("key") || row.getString("mine") == null
                ? byKey(row, scope) : select(row, scope);
        if (records.isEmpty()) return notFound(row);
        JSONObject pair = row.getJSONObject("pair");
        JSONObject record = records.get(0);
        fill(record, row, scope);
        return ok(row, reply(row, record, scope));
    }

    private JSONObject remove(JSONObject row, Scope scope) {
        List<JSONObject> records = byKey(row, scope);
        if (records.isEmpty()) return notFound(row);
        store.collection(row.getString("from")).removeAll(records);
        return ok(row, "");
    }

    private JSONObject login(JSONObject row, Scope scope) {
        Request request = scope.request;
        String phone = request.param("phone");
        if (phone == null || !phone.matches("1\\d{10}")) return envelope("0", "手机号码有误", "");
        JSONObject user = store.find("users", "phone", phone);
        String check = row.getString("check");
        if ("password".equals(check)) {
            String password = request.param("password");
            if (user == null || password == null || !password.equals(user.getString("password"))) {
                return envelope("0", row.containsKey("fail") ? row.getString("fail") : "账号或密码错误", "");
            }
        } else if ("code".equals(check)) {
            String code = request.param("code");
            if (code == null || !code.equals(store.lastCode(phone))) {
                return envelope("0", "验证码错误", "");
            }
        }
        if (user == null) {
            if (!row.getBooleanValue("register")) return envelope("0", "该手机号未注册", "");
            user = new JSONObject(true);
            user.put("id", store.newId());
            user.put("phone", phone);
            if (row.containsKey("created")) user.putAll(row.getJSONObject("created"));
            store.collection("users").add(user);
        }
        return signIn(row, scope, user);
    }

    private JSONObject signin(JSONObject row, Scope scope) {
        JSONObject user = first("users", row.getJSONObject("by"), null, scope);
        return user != null ? signIn(row, scope, user) : ok(row, resolve(row.get("unbound"), scope));
    }

    /** Sets the row's fields and values on the user and answers the user with a new token. */
    private JSONObject signIn(JSONObject row, Scope scope, JSONObject user) {
        scope.user = user;
        fill(user, row, scope);
        JSONObject data = new JSONObject(true);
        data.putAll(user);
        data.remove("password");
        data.put("token", store.issueToken(user.getString("id")));
        return ok(row, data);
    }

    /** Sets the row's pair, fields (or, for add and update, all params but the token) and values on the record. */
    private void fill(JSONObject record, JSONObject row, Scope scope) {
        Request request = scope.request;
        JSONObject fields = row.getJSONObject("fields");
        JSONObject pair = row.getJSONObject("pair");
        String op = row.getString("op");
        if (pair != null) {
            record.put(request.param(pair.getString("name")), request.param(pair.getString("value")));
        } else if (fields != null) {
            for (Map.Entry<String, Object> entry : fields.entrySet()) {
                String param = (String) entry.getValue();
                if (request.params.containsKey(param)) record.put(entry.getKey(), request.param(param));
                if (request.files.containsKey(param)) record.put(entry.getKey(), String.join(",", request.files.get(param)));
            }
        } else if ("add".equals(op) || "update".equals(op)) {
            for (String param : request.params.keySet()) {
                if (!"token".equals(param)) put(record, param, request.param(param));
            }
            for (Map.Entry<String, List<String>> file : request.files.entrySet()) {
                put(record, file.getKey(), String.join(",", file.getValue()));
            }
        }
        JSONObject values = row.getJSONObject("values");
        if (values != null) {
            scope.record = record;
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                record.put(entry.getKey(), resolve(entry.getValue(), scope));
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

    private Object reply(JSONObject row, JSONObject record, Scope scope) {
        if (!row.containsKey("reply")) return "";
        scope.record = record;
        return resolve(row.get("reply"), scope);
    }

    /** What a request's templates can name: its params, the user, the record and the lookups. */
    private static final class Scope {
        final Request request;
        JSONObject user;
        final Map<String, JSONObject> lookups = new LinkedHashMap<>();
        JSONObject record;
        /** The element of an add with "each". */
        Object item;

        Scope(Request request, JSONObject user) {
            this.request = request;
            this.user = user;
        }
    }

    /** A template's value (see the header); records are copied, never shared. */
    private Object resolve(Object template, Scope scope) {
        if (template instanceof String) return copy(text((String) template, scope));
        if (template instanceof JSONArray) {
            JSONArray out = new JSONArray();
            for (Object o : (JSONArray) template) out.add(resolve(o, scope));
            return out;
        }
        if (!(template instanceof JSONObject)) return template;
        JSONObject object = (JSONObject) template;
        if (object.containsKey("from")) return records(object, scope);
        if (object.containsKey("case")) {
            Object value = resolve(object.get("case"), scope);
            String key = value == null ? null : String.valueOf(value);
            return resolve(key != null && !"case".equals(key) && object.containsKey(key) ? object.get(key) : atLeast(object, key), scope);
        }
        JSONObject out = new JSONObject(true);
        for (Map.Entry<String, Object> entry : object.entrySet()) {
            Object value = resolve(entry.getValue(), scope);
            if ("*".equals(entry.getKey())) {
                if (value instanceof JSONObject) out.putAll((JSONObject) value);
            } else {
                out.put(entry.getKey(), value);
            }
        }
        return out;
    }

    private static Object text(String text, Scope scope) {
        if (text.startsWith("=")) return sum(text.substring(1), scope, 2);
        if (text.startsWith("#=")) return sum(text.substring(2), scope, 0);
        if (!text.startsWith("$")) return text;
        if (text.startsWith("$base/")) return scope.request.base + text.substring("$base/".length());
        switch (text) {
            case "$id":
                return scope.record == null ? null : scope.record.getString("id");
            case "$now":
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            case "$millis":
                return String.valueOf(System.currentTimeMillis());
            case "$epoch":
                return String.valueOf(System.currentTimeMillis() / 1000);
            case "$uuid":
                return UUID.randomUUID().toString().replace("-", "");
            default:
                break;
        }
        int dot = text.indexOf('.');
        String name = text.substring(1, dot < 0 ? text.length() : dot);
        String path = dot < 0 ? null : text.substring(dot + 1);
        Object base;
        if ("param".equals(name)) return path == null ? null : scope.request.param(path);
        else if ("user".equals(name)) base = scope.user;
        else if ("record".equals(name)) base = scope.record;
        else if ("item".equals(name)) base = scope.item;
        else if (scope.lookups.containsKey(name)) base = scope.lookups.get(name);
        else return text;
        if (path != null) {
            for (String field : path.split("\\.")) {
                base = base instanceof JSONObject ? ((JSONObject) base).get(field) : null;
            }
        }
        return base;
    }

    /** "A+B*C": the sum of products of templates or numbers (empty counts as 0), to so many decimals. */
    private static String sum(String expression, Scope scope, int decimals) {
        BigDecimal total = BigDecimal.ZERO;
        for (String term : expression.split("\\+")) {
            BigDecimal product = BigDecimal.ONE;
            for (String factor : term.split("\\*")) {
                Object value = text(factor.trim(), scope);
                String number = value == null ? "" : String.valueOf(value).trim();
                product = product.multiply(number.isEmpty() ? BigDecimal.ZERO : new BigDecimal(number));
            }
            total = total.add(product);
        }
        return total.setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    /** The template of a "case" whose value is a number: the first ">=N" it reaches, else "else". */
    private static Object atLeast(JSONObject cases, String key) {
        if (key != null && key.trim().matches("-?\\d+(\\.\\d+)?")) {
            BigDecimal value = new BigDecimal(key.trim());
            for (Map.Entry<String, Object> entry : cases.entrySet()) {
                if (entry.getKey().startsWith(">=") && value.compareTo(new BigDecimal(entry.getKey().substring(2).trim())) >= 0) {
                    return entry.getValue();
                }
            }
        }
        return cases.get("else");
    }

    /** The records a list template names, each copied, grouped or summed when it asks. */
    private Object records(JSONObject spec, Scope scope) {
        String group = spec.getString("group");
        String sum = spec.getString("sum");
        BigDecimal total = BigDecimal.ZERO;
        JSONArray out = new JSONArray();
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        List<JSONObject> all = new ArrayList<>();
        for (Object o : store.collection(spec.getString("from"))) all.add((JSONObject) o);
        for (JSONObject record : inOrder(all, spec, scope)) {
            if (!owned(record, spec.getString("mine"), scope.user)) continue;
            if (!fits(record, spec.getJSONObject("match"), scope, false)
                    || !fits(record, spec.getJSONObject("search"), scope, true) || !among(record, spec, scope)) continue;
            if (sum != null) {
                String number = record.getString(sum);
                if (number != null && !number.trim().isEmpty()) total = total.add(new BigDecimal(number.trim()));
                continue;
            }
            if (group == null) {
                out.add(copy(record));
                continue;
            }
            String value = record.getString(group);
            JSONObject bucket = groups.get(value);
            if (bucket == null) {
                bucket = new JSONObject(true);
                bucket.put(group, value);
                bucket.put(spec.getString("items"), new JSONArray());
                groups.put(value, bucket);
                out.add(bucket);
            }
            bucket.getJSONArray(spec.getString("items")).add(copy(record));
        }
        return sum != null ? total.stripTrailingZeros().toPlainString() : out;
    }

    /** Whether the record's fields equal (or contain) the templates' values, empty ones skipped. */
    private boolean fits(JSONObject record, JSONObject fields, Scope scope, boolean contains) {
        if (fields == null) return true;
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            Object wanted = resolve(entry.getValue(), scope);
            if (wanted == null || String.valueOf(wanted).isEmpty()) continue;
            String value = record.getString(entry.getKey());
            String text = String.valueOf(wanted);
            if (value == null || (contains ? !value.contains(text) : !value.equals(text))) return false;
        }
        return true;
    }

    private static Object copy(Object value) {
        if (value instanceof JSONObject || value instanceof JSONArray) return JSON.parse(JSON.toJSONString(value), Feature.OrderedField);
        return value;
    }

    private JSONObject timed(JSONObject row, Scope scope) {
        List<JSONObject> records = byKey(row, scope);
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
        String phone = request.param(row.getString("phone"));
        if (phone == null || !phone.matches("1\\d{10}")) return envelope("0", "手机号码有误", "");
        JSONObject captcha = row.getJSONObject("captcha");
        if (captcha != null) {
            JSONObject issued = store.takePictureCode(String.valueOf(request.param(captcha.getString("per"))));
            String verify = request.param(captcha.getString("verify"));
            if (issued == null || verify == null || !verify.equals(issued.getString(captcha.getString("as")))) {
                return envelope("0", "图形验证码错误", "");
            }
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.recordSentCode(phone, row.containsKey("type") ? request.param(row.getString("type")) : "", code);
        return ok(row, "");
    }

    private JSONObject page(JSONObject row, Scope scope) {
        List<JSONObject> records = select(row, scope);
        if (records.isEmpty()) return notFound(row);
        JSONObject reply = new JSONObject();
        reply.put("html", records.get(0).getString(row.getString("field")));
        return reply;
    }
}
