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
 *           count   the number of records of "from" that list would select (unpaged)
 *           compose an object built of "parts": name to a nested row (its data, or null when it
 *                   finds nothing; with "field", that field of the data) or a value template as
 *                   in "values"
 *   auth    the request's "token" param must be a token issued at sign-in, else code "2"
 *   mine    the record field that holds the signed-in user's id
 *   match   record field to param: equal, for each param that is given
 *   search  record field to param: contains, for each param that is given
 *   all     param to a value that means "any" (e.g. {"cid": "0"}): that param then filters nothing
 *   where   record field to a value template (as in "values"): equal
 *   in      record field to a value template giving a comma-separated list: the field is among
 *           the list, and the records come in the list's order; "notIn": the field is not among
 *           it. A template that gives null (no such user field) stands for every record.
 *   show    for object and get: value templates added to the answered copy (e.g. {"userId": "$id"})
 *   page, limit   param names of a 1-based page and its size ("size" is the default size, 10);
 *           without "page" the whole list is answered
 *   wrap    a list is answered as {wrap: [...], "total": n}
 *   key     record field to param, for get, update and remove (default {"id": "id"})
 *   values  record field to a value for add and update: "$user.FIELD", "$param.NAME", "$id",
 *           "$now", "$today", or a constant
 *   reply   for add, update and remove: "record", "id", "" or a constant (default "")
 *   message the envelope's message; "fail" the message when nothing is found (code "0")
 *   require params that must be given, else code "0" with "fail"
 */
package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
                case "count":
                    return ok(row, select(row, request, user).size());
                case "compose":
                    return compose(row, request, user);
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
        JSONObject all = row.getJSONObject("all");
        JSONObject where = row.getJSONObject("where");
        Map<String, List<String>> in = lists(row.getJSONObject("in"), request, user);
        Map<String, List<String>> notIn = lists(row.getJSONObject("notIn"), request, user);
        for (Object o : store.collection(row.getString("from"))) {
            JSONObject record = (JSONObject) o;
            if (mine != null && (user == null || !user.getString("id").equals(record.getString(mine)))) continue;
            if (!matches(record, match, all, request, false) || !matches(record, search, all, request, true)) continue;
            if (!equal(record, where, request, user) || !among(record, in, true) || !among(record, notIn, false)) continue;
            out.add(record);
        }
        for (Map.Entry<String, List<String>> entry : in.entrySet()) {
            if (entry.getValue() == null) continue;
            out.sort((a, b) -> entry.getValue().indexOf(a.getString(entry.getKey())) - entry.getValue().indexOf(b.getString(entry.getKey())));
        }
        return out;
    }

    /** The "in"/"notIn" templates resolved to lists (null: every record). */
    private static Map<String, List<String>> lists(JSONObject fields, Request request, JSONObject user) {
        Map<String, List<String>> out = new java.util.LinkedHashMap<>();
        if (fields == null) return out;
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            Object value = value(entry.getValue(), null, request, user);
            out.put(entry.getKey(), value == null ? null : java.util.Arrays.asList(String.valueOf(value).split(",")));
        }
        return out;
    }

    private static boolean among(JSONObject record, Map<String, List<String>> lists, boolean in) {
        for (Map.Entry<String, List<String>> entry : lists.entrySet()) {
            boolean contained = entry.getValue() == null || entry.getValue().contains(record.getString(entry.getKey()));
            if (contained != in) return false;
        }
        return true;
    }

    private static boolean equal(JSONObject record, JSONObject where, Request request, JSONObject user) {
        if (where == null) return true;
        for (Map.Entry<String, Object> entry : where.entrySet()) {
            Object wanted = value(entry.getValue(), null, request, user);
            if (wanted == null || !String.valueOf(wanted).equals(record.getString(entry.getKey()))) return false;
        }
        return true;
    }

    private static boolean matches(JSONObject record, JSONObject fields, JSONObject all, Request request, boolean contains) {
        if (fields == null) return true;
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            String param = (String) entry.getValue();
            if (!request.has(param)) continue;
            if (all != null && request.param(param).equals(all.getString(param))) continue;
            String wanted = request.param(param);
            String value = record.getString(entry.getKey());
            if (value == null) return false;
            if (contains ? !value.contains(wanted) : !value.equals(wanted)) return false;
        }
        return true;
    }

    private JSONObject object(JSONObject row, Request request, JSONObject user) {
        List<JSONObject> records = select(row, request, user);
        return records.isEmpty() ? notFound(row) : ok(row, show(row, records.get(0), request, user));
    }

    /** The record, or a copy with the row's "show" fields added. */
    private static JSONObject show(JSONObject row, JSONObject record, Request request, JSONObject user) {
        JSONObject fields = row.getJSONObject("show");
        if (fields == null) return record;
        JSONObject copy = new JSONObject(true);
        copy.putAll(record);
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            copy.put(entry.getKey(), value(entry.getValue(), record, request, user));
        }
        return copy;
    }

    /** An object of the row's parts: nested rows answered on the same request, or templates. */
    private JSONObject compose(JSONObject row, Request request, JSONObject user) {
        JSONObject data = new JSONObject(true);
        for (Map.Entry<String, Object> part : row.getJSONObject("parts").entrySet()) {
            if (part.getValue() instanceof JSONObject) {
                JSONObject nested = (JSONObject) part.getValue();
                JSONObject reply;
                switch (nested.getString("op")) {
                    case "object":
                        reply = object(nested, request, user);
                        break;
                    case "list":
                        reply = list(nested, request, user);
                        break;
                    case "count":
                        reply = ok(nested, select(nested, request, user).size());
                        break;
                    case "compose":
                        reply = compose(nested, request, user);
                        break;
                    default:
                        throw new IllegalArgumentException("no part op " + nested.getString("op"));
                }
                Object value = "1".equals(reply.getString("code")) ? reply.get("data") : null;
                if (value instanceof JSONObject && nested.containsKey("field")) {
                    value = ((JSONObject) value).get(nested.getString("field"));
                }
                data.put(part.getKey(), value);
            } else {
                data.put(part.getKey(), value(part.getValue(), null, request, user));
            }
        }
        return ok(row, data);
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
        return records.isEmpty() ? notFound(row) : ok(row, show(row, records.get(0), request, user));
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
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                record.put(entry.getKey(), value(entry.getValue(), record, request, user));
            }
        }
    }

    private static Object value(Object template, JSONObject record, Request request, JSONObject user) {
        if (!(template instanceof String)) return template;
        String text = (String) template;
        if (text.startsWith("$user.")) return user == null ? null : user.get(text.substring("$user.".length()));
        if (text.startsWith("$param.")) return request.param(text.substring("$param.".length()));
        switch (text) {
            case "$id":
                return record == null ? null : record.getString("id");
            case "$now":
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            case "$today":
                return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            default:
                return text;
        }
    }

    private static Object reply(JSONObject row, JSONObject record) {
        String reply = row.getString("reply");
        if (reply == null) return "";
        switch (reply) {
            case "record":
                return record;
            case "id":
                return record.getString("id");
            default:
                return reply;
        }
    }
}
