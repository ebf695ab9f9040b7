/*
 * Part of the backend stand-in (see Backend): the in-memory store. Collections of JSON records
 * seeded from the data file's "store", the endpoint table from its "endpoints", the tokens issued
 * at sign-in, the codes sent to phones, the picture codes issued to devices, and uploaded files. In
 * the seed, a value "$today" or "$today+N" ("$today-N") becomes that day's date (yyyy-MM-dd),
 * counted from the day the store starts in China (the server's time zone, Asia/Shanghai);
 * "$millis+N" ("$millis-N") the time N ms after (before) the store starts, in ms; and "$base/",
 * anywhere in a text, this server's address. The data file's "files" (name to content in Base64)
 * are served at files/NAME, as uploaded files are.
 */
package stubs.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    private final JSONObject endpoints;
    private final Map<String, JSONArray> collections = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    /** What was sent to each phone, oldest first: records {phone, type, code}. */
    private final List<JSONObject> sentCodes = new ArrayList<>();
    /** The picture code last issued for each device, {code, sent}, until it is tried. */
    private final Map<String, JSONObject> pictureCodes = new LinkedHashMap<>();
    private long nextId = 1000;

    /** base: the server's own address, ending in "/". */
    Store(JSONObject data, String base) {
        endpoints = data.getJSONObject("endpoints") == null ? new JSONObject() : data.getJSONObject("endpoints");
        JSONObject seed = data.getJSONObject("store");
        long start = System.currentTimeMillis();
        if (seed != null) {
            for (String name : seed.keySet()) collections.put(name, (JSONArray) dated(seed.getJSONArray(name), start, base));
        }
        JSONObject seedFiles = data.getJSONObject("files");
        if (seedFiles != null) {
            for (String name : seedFiles.keySet()) files.put(name, Base64.getMimeDecoder().decode(seedFiles.getString(name)));
        }
    }

    /** The seed value with its "$today[+-N]" strings made dates, "$millis[+-N]" times and "$base/" addresses. */
    private static Object dated(Object value, long start, String base) {
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.size(); i++) array.set(i, dated(array.get(i), start, base));
        } else if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Map.Entry<String, Object> entry : object.entrySet()) entry.setValue(dated(entry.getValue(), start, base));
        } else if (value instanceof String && ((String) value).matches("\\$today([+-]\\d+)?")) {
            String text = (String) value;
            int days = text.length() > 6 ? Integer.parseInt(text.substring(6).replace("+", "")) : 0;
            return LocalDate.now(ZoneId.of("Asia/Shanghai")).plusDays(days).toString();
        } else if (value instanceof String && ((String) value).matches("\\$millis([+-]\\d+)?")) {
            String text = (String) value;
            long millis = text.length() > 7 ? Long.parseLong(text.substring(7).replace("+", "")) : 0;
            return String.valueOf(start + millis);
        } else if (value instanceof String && ((String) value).contains("$base/")) {
            return ((String) value).replace("$base/", base);
        }
        return value;
    }

    public JSONObject endpoint(String name) {
        return endpoints.getJSONObject(name);
    }

    /** The records of a collection (created empty when absent); callers lock on the store. */
    public synchronized JSONArray collection(String name) {
        return collections.computeIfAbsent(name, k -> new JSONArray());
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** The first record of a collection whose field equals the value, or null. */
    public synchronized JSONObject find(String collection, String field, String value) {
        if (value == null) return null;
        for (Object o : collection(collection)) {
            JSONObject record = (JSONObject) o;
            if (value.equals(record.getString(field))) return record;
        }
        return null;
    }

    public synchronized String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** The user a token was issued for, or null when it is unknown or the user is gone. */
    public synchronized JSONObject user(String token) {
        if (token == null) return null;
        return find("users", "id", tokens.get(token));
    }

    public synchronized void recordSentCode(String phone, String type, String code) {
        JSONObject sent = new JSONObject(true);
        sent.put("phone", phone);
        sent.put("type", type);
        sent.put("code", code);
        sentCodes.add(sent);
    }

    /** The codes sent to a phone, as the phone would receive them. */
    public synchronized List<JSONObject> sentCodes(String phone) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject sent : sentCodes) if (sent.getString("phone").equals(phone)) list.add(sent);
        return list;
    }

    /** The last code sent to a phone, or null. */
    public synchronized String lastCode(String phone) {
        List<JSONObject> list = sentCodes(phone);
        return list.isEmpty() ? null : list.get(list.size() - 1).getString("code");
    }

    public synchronized void putPictureCode(String device, JSONObject code) {
        pictureCodes.put(device, code);
    }

    /** Takes the picture code issued for a device (it is used up), or null. */
    public synchronized JSONObject takePictureCode(String device) {
        return pictureCodes.remove(device);
    }

    public synchronized String putFile(String name, byte[] content) {
        String key = newId() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, content);
        return key;
    }

    public synchronized byte[] file(String key) {
        return files.get(key);
    }
}
