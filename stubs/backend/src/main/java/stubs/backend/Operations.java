/*
 * Part of the backend stand-in (see Backend): the operations on the store that the endpoint table
 * names. A row of the table ("endpoints" in the data file) looks like
 *
 *   "Area/name": {"op": "list", "from": "articles", "auth": true, "mine": "userId",
 *                 "match": {"cid": "cid"}, "search": {"title": "keyword"},
 *                 "page": "page", "limit": "limit", "wrap": "list"}
 *
 *   op      index   the server's own base address
 *           object  the first record of "from" (with "mine", the signed-in user's own)
 *           list    the records of "from", filtered and paged as the request asks
 *           get     the record whose "key" fields equal the params
 *           add     a new record from the params ("fields", else all params but the token) and "values"
 *           update  the record found by "key" (or the user's own with "mine"), its fields set as in add
 *           remove  the records found by "key"
 *           login   signs in by phone ("check": "password" or "code"; "register": true adds a new
 *                   phone) and answers the user with a new token
 *           view    changes nothing and answers "data", a template (below)
 *   auth    the request's "token" param must be a token issued at sign-in, else code "2"
 *   mine    the record field that holds the signed-in user's id
 *   match   record field to param: equal, for each param that is given
 *   search  record field to param: contains, for each param that is given
 *   page, limit   param names of a 1-based page and its size ("size" is the default size, 10);
 *           without "page" the whole list is answered
 *   wrap    a list is answered as {wrap: [...], "total": n}
 *   key     record field to param, for get, update and remove (default {"id": "id"})
 *   values  record field to a value for add and update: a template (below)
 *   reply   for add, update and remove: "record", "id", "", a constant or a template object
 *           (default "")
 *   lookup  records the request names, found before the op: [{"as": NAME, "from": collection,
 *           "key": {field: template}, "mine": field, "fail": message}], in order; the first record
 *           whose key fields equal the templates (and, with "mine", the signed-in user's own); when
 *           one is missing the answer is code "0" with its "fail" (else the row's)
 *   having  keeps a selected record only when a record of another collection points at it and
 *           matches the request: {"from": collection, "link": {its field: record field},
 *           "match": {its field: param}} ("match" as above)
 *   message the envelope's message; "fail" the message when nothing is found (code "0")
 *   require params that must be given, else code "0" with "fail"
 *
 * Templates: "$user.FIELD", "$param.NAME", "$id" (the record's id), "$record.FIELD", "$NAME.FIELD"
 * and "$NAME" (a lookup; FIELD may be a dotted path), "$now", "$today", "$millis" and "$epoch" (the
 * time in ms / s); "=A+B*C" adds products of templates or numbers (two decimals); an object
 * {"from": collection, "match": {field: template}, "group": field, "items": name} is the list of
 * the records whose fields equal the templates (empty templates skipped), or with "group" one
 * {field: value, items: [...]} per value; {"case": template, VALUE: template, "else": template}
 * picks by value; any other object or array is resolved member by member, "*": template merging
 * that record's fields in; anything else is a constant.
 */
package stubs.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Operations {

    private final Store store;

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
            Scope scope = new Scope(request, user);
            JSONArray lookups = row.getJSONArray("lookup");
            if (lookups != null) {
                for (Object o : lookups) {
                    JSONObject lookup = (JSONObject) o;
                    JSONObject found = lookup(lookup, scope);
                    if (found == null) {
                        String fail = lookup.containsKey("fail") ? lookup.getString("fail") : row.getString("fail");
                        return envelope("0", fail == null ? "没有找到" : fail, "");
                    }
                    scope.lookups.put(lookup.getString("as"), found);
                }
            }
            String op = row.getString("op");
            switch (op) {
                case "index":
                    return ok(row, request.base);
                case "object":
                    return object(row, request, user);
                case "list":
                    return list(row, request, user);
                case "view":
                    return ok(row, resolve(row.get("data"), scope));
                case "get":
                    return get(row, request, user);
                case "add":
                    return add(row, request, user, scope);
                case "update":
                    return update(row, request, user, scope);
                case "remove":
                    return remove(row, request, user, scope);
                case "login":
                    return login(row, request);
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
        JSONObject match = row.getJSONObject("match");
        JSONObject search = row.getJSONObject("search");
        for (Object o : store.collection(row.getString("from"))) {
            JSONObject record = (JSONObject) o;
            if (mine != null && (user == null || !user.getString("id").equals(record.getString(mine)))) continue;
            if (!matches(record, match, request, false) || !matches(record, search, request, true)) continue;
            if (!has(record, row.getJSONObject("having"), request)) continue;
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

    /** Whether a record of the "having" collection points at the record and matches the request. */
    private boolean has(JSONObject record, JSONObject having, Request request) {
        if (having == null) return true;
        JSONObject link = having.getJSONObject("link");
        for (Object o : store.collection(having.getString("from"))) {
            JSONObject other = (JSONObject) o;
            boolean linked = true;
            for (Map.Entry<String, Object> entry : link.entrySet()) {
                String value = record.getString((String) entry.getValue());
                if (value == null || !value.equals(other.getString(entry.getKey()))) linked = false;
            }
            if (linked && matches(other, having.getJSONObject("match"), request, false)) return true;
        }
        return false;
    }

    /** The first record of a lookup's collection whose key fields equal its templates, or null. */
    private JSONObject lookup(JSONObject lookup, Scope scope) {
        String mine = lookup.getString("mine");
        for (Object o : store.collection(lookup.getString("from"))) {
            JSONObject record = (JSONObject) o;
            if (mine != null && (scope.user == null || !scope.user.getString("id").equals(record.getString(mine)))) continue;
            boolean all = true;
            for (Map.Entry<String, Object> entry : lookup.getJSONObject("key").entrySet()) {
                Object wanted = resolve(entry.getValue(), scope);
                if (wanted == null || !String.valueOf(wanted).equals(record.getString(entry.getKey()))) all = false;
            }
            if (all) return record;
        }
        return null;
    }

    private JSONObject object(JSONObject row, Request request, JSONObject user) {
        List<JSONObject> records = select(row, request, user);
        return records.isEmpty() ? notFound(row) : ok(row, records.get(0));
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
        JSONArray array = new JSONArray(new ArrayList<Object>(records));
        String wrap = row.getString("wrap");
        if (wrap == null) return ok(row, array);
        JSONObject data = new JSONObject(true);
        data.put(wrap, array);
        data.put("total", total);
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
        return records.isEmpty() ? notFound(row) : ok(row, records.get(0));
    }

    private JSONObject add(JSONObject row, Request request, JSONObject user, Scope scope) {
        JSONObject record = new JSONObject(true);
        record.put("id", store.newId());
        fill(record, row, request, scope);
        store.collection(row.getString("from")).add(record);
        return ok(row, reply(row, record, scope));
    }

    private JSONObject update(JSONObject row, Request request, JSONObject user, Scope scope) {
        List<JSONObject> records = row.containsKey("key") || row.getString("mine") == null
                ? byKey(row, request, user) : select(row, request, user);
        if (records.isEmpty()) return notFound(row);
        JSONObject record = records.get(0);
        fill(record, row, request, scope);
        return ok(row, reply(row, record, scope));
    }

    private JSONObject remove(JSONObject row, Request request, JSONObject user, Scope scope) {
        List<JSONObject> records = byKey(row, request, user);
        if (records.isEmpty()) return notFound(row);
        store.collection(row.getString("from")).removeAll(records);
        return ok(row, reply(row, records.get(0), scope));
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
        fill(user, row, request, new Scope(request, user));
        JSONObject data = new JSONObject(true);
        data.putAll(user);
        data.remove("password");
        data.put("token", store.issueToken(user.getString("id")));
        return ok(row, data);
    }

    /** Sets the row's fields (or all params but the token) and values on the record. */
    private void fill(JSONObject record, JSONObject row, Request request, Scope scope) {
        JSONObject fields = row.getJSONObject("fields");
        if (fields != null) {
            for (Map.Entry<String, Object> entry : fields.entrySet()) {
                String param = (String) entry.getValue();
                if (request.params.containsKey(param)) record.put(entry.getKey(), request.param(param));
                if (request.files.containsKey(param)) record.put(entry.getKey(), String.join(",", request.files.get(param)));
            }
        } else if (!"login".equals(row.getString("op"))) {
            for (String param : request.params.keySet()) {
                if (!"token".equals(param)) record.put(param, request.param(param));
            }
            for (Map.Entry<String, List<String>> file : request.files.entrySet()) {
                record.put(file.getKey(), String.join(",", file.getValue()));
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

    private Object reply(JSONObject row, JSONObject record, Scope scope) {
        Object template = row.get("reply");
        if (template == null) return "";
        if (!(template instanceof String)) {
            scope.record = record;
            return resolve(template, scope);
        }
        switch ((String) template) {
            case "record":
                return record;
            case "id":
                return record.getString("id");
            default:
                return template;
        }
    }

    /** What a request's templates can name: its params, the user, the record and the lookups. */
    private static final class Scope {
        final Request request;
        final JSONObject user;
        final Map<String, JSONObject> lookups = new LinkedHashMap<>();
        JSONObject record;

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
            return resolve(key != null && !"case".equals(key) && object.containsKey(key) ? object.get(key) : object.get("else"), scope);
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
        if (text.startsWith("=")) return sum(text.substring(1), scope);
        if (!text.startsWith("$")) return text;
        switch (text) {
            case "$id":
                return scope.record == null ? null : scope.record.getString("id");
            case "$now":
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            case "$today":
                return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            case "$millis":
                return String.valueOf(System.currentTimeMillis());
            case "$epoch":
                return String.valueOf(System.currentTimeMillis() / 1000);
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
        else if (scope.lookups.containsKey(name)) base = scope.lookups.get(name);
        else return text;
        if (path != null) {
            for (String field : path.split("\\.")) {
                base = base instanceof JSONObject ? ((JSONObject) base).get(field) : null;
            }
        }
        return base;
    }

    /** "A+B*C": the sum of products of templates or numbers (empty counts as 0), two decimals. */
    private static String sum(String expression, Scope scope) {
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
        return total.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The records a list template names, each copied, grouped when it asks. */
    private Object records(JSONObject spec, Scope scope) {
        JSONObject match = spec.getJSONObject("match");
        String group = spec.getString("group");
        JSONArray out = new JSONArray();
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (Object o : store.collection(spec.getString("from"))) {
            JSONObject record = (JSONObject) o;
            boolean all = true;
            if (match != null) {
                for (Map.Entry<String, Object> entry : match.entrySet()) {
                    Object wanted = resolve(entry.getValue(), scope);
                    if (wanted == null || String.valueOf(wanted).isEmpty()) continue;
                    if (!String.valueOf(wanted).equals(record.getString(entry.getKey()))) all = false;
                }
            }
            if (!all) continue;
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
        return out;
    }

    private static Object copy(Object value) {
        if (value instanceof JSONObject || value instanceof JSONArray) return JSON.parse(JSON.toJSONString(value), Feature.OrderedField);
        return value;
    }
}
