// Stand-in for the app's HTTP backend: the in-memory state, seeded from seed.json.
package chowstub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

/**
 * Holds all server state in memory. The constructor reads a JSON seed, either from the
 * chow.stub_seed path or from a classpath resource, after replacing the {base} and {im}
 * placeholders. It then indexes cities, districts, business areas, communities, agents and houses
 * by id, and copies location names and ids down onto each community and house. findOrCreate makes
 * one account per mobile number, signIn gives it a token seed, and findByToken later finds it by
 * recomputing token(udid, seed) for every account. Verification codes are kept per phone or per
 * verify seed, and checkCode removes a code once it matches. The view methods turn stored houses
 * and agents into response objects with per-account favourite flags, while filter, sorted, page
 * and after build a predicate from request parameters and then order and slice the matches.
 */
final class Store {
    /** One customer account and what the server keeps for it. */
    static final class Account {
        final int id;
        final String uid, jid, imPassword;
        String mobile;
        String password, userName = "", userGender = "", userAvatar = "", tokenSeed, cityId = "6", location;
        boolean fresh = true;
        // uids, newest first
        final List<String> favSale = new ArrayList<>(), favRent = new ArrayList<>(), favNew = new ArrayList<>();
        final List<String> histSale = new ArrayList<>(), histRent = new ArrayList<>(), histNew = new ArrayList<>();
        final List<String> reservations = new ArrayList<>(), contacts = new ArrayList<>(), rentContacts = new ArrayList<>();
        final List<String> blacklist = new ArrayList<>(), attention = new ArrayList<>();
        final List<JSONObject> buyDemands = new ArrayList<>(), notifications = new ArrayList<>(), visits = new ArrayList<>();
        final List<JSONObject> valuations = new ArrayList<>(), ownSales = new ArrayList<>(), reports = new ArrayList<>();
        final List<JSONObject> evaluations = new ArrayList<>();
        final Map<String, String> notes = new LinkedHashMap<>();
        JSONObject demandHouse; // the single "demand house" (addDemandHouse / demandHouseDetail)

        Account(int id, String mobile, String imDomain) {
            this.id = id;
            this.mobile = mobile;
            this.uid = "C" + id;
            this.jid = "c" + id + "@" + imDomain;
            this.imPassword = randomDigits(8);
        }
    }

    final String base, imDomain;
    final AtomicInteger ids = new AtomicInteger(10000);
    final JSONObject seed;
    final Map<String, JSONObject> cities = new LinkedHashMap<>(), districts = new LinkedHashMap<>(),
            bizAreas = new LinkedHashMap<>(), communities = new LinkedHashMap<>(), agents = new LinkedHashMap<>(),
            sales = new LinkedHashMap<>(), rents = new LinkedHashMap<>(), news = new LinkedHashMap<>();
    final Map<String, Account> accountsByMobile = new ConcurrentHashMap<>();
    final Map<String, JSONObject> anonymousIm = new ConcurrentHashMap<>(); // by udid
    /** phone or verify_seed -> code; seeds -> phone. */
    final Map<String, String> codes = new ConcurrentHashMap<>(), seedPhone = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    final List<JSONObject> shares = new ArrayList<>(), locations = new ArrayList<>(), events = new ArrayList<>();

    Store(String base, String imDomain) {
        this.base = base;
        this.imDomain = imDomain;
        seed = JSON.parseObject(readSeed().replace("{base}", base).replace("{im}", imDomain), Feature.OrderedField);
        for (Object o : seed.getJSONArray("cities")) {
            JSONObject c = (JSONObject) o;
            cities.put(c.getString("id"), c);
            for (Object d : c.getJSONArray("districts")) {
                JSONObject dj = (JSONObject) d;
                dj.put("city_id", c.getString("id"));
                districts.put(dj.getString("district_id"), dj);
                for (Object b : dj.getJSONArray("biz_area")) {
                    JSONObject bj = (JSONObject) b;
                    bj.put("district_id", dj.getString("district_id"));
                    bj.put("district", dj.getString("district"));
                    bj.put("city_id", c.getString("id"));
                    bizAreas.put(bj.getString("biz_area_id"), bj);
                }
            }
        }
        for (Object o : seed.getJSONArray("communities")) {
            JSONObject c = (JSONObject) o;
            place(c, bizAreas.get(c.getString("biz_area_id")));
            communities.put(c.getString("community_id"), c);
        }
        for (Object o : seed.getJSONArray("agents")) {
            JSONObject a = (JSONObject) o;
            a.put("avatar", base + "files/avatar.png");
            a.put("user_avatar", a.getString("avatar"));
            a.put("im", "agent_" + a.getString("uid").toLowerCase() + "@" + imDomain);
            agents.put(a.getString("uid"), a);
            StubServer.imAccountCreated(a.getString("im"), "pw_" + a.getString("uid").toLowerCase());
        }
        loadHouses("sale_houses", sales);
        loadHouses("rent_houses", rents);
        for (Object o : seed.getJSONArray("new_houses")) {
            JSONObject n = (JSONObject) o;
            JSONObject b = bizAreas.get(n.getString("biz_area_id"));
            JSONObject c = cities.get(b.getString("city_id"));
            n.put("biz_area", b.getString("biz_area"));
            n.put("district", b.getString("district"));
            n.put("district_id", b.getString("district_id"));
            n.put("city", c.getString("name"));
            n.put("city_id", c.getString("id"));
            n.put("cover_photo", base + "files/cover.png");
            n.put("photo_count", "1");
            news.put(n.getString("uid"), n);
        }
        files.put("cover.png", Png.solid(0x4CAF50));
        files.put("avatar.png", Png.solid(0x2196F3));
        files.put("verify.png", Png.solid(0x9E9E9E));
        files.put("about.html", "<html><body>chow stub</body></html>".getBytes(StandardCharsets.UTF_8));
    }

    private void loadHouses(String key, Map<String, JSONObject> into) {
        for (Object o : seed.getJSONArray(key)) {
            JSONObject h = (JSONObject) o;
            placeIn(h, communities.get(h.getString("community_id")));
            h.put("cover_photo", base + "files/cover.png");
            if (h.containsKey("sale_price")) h.put("unit_price", unitPrice(h));
            into.put(h.getString("uid"), h);
        }
    }

    /** Places house h in community c: c's city / district / business area, community name and built year. */
    void placeIn(JSONObject h, JSONObject c) {
        place(h, bizAreas.get(c.getString("biz_area_id")));
        h.put("community_name", c.getString("community"));
        h.put("built_year", c.getString("built_year"));
    }

    /** A sale house's price per square metre (sale_price is in 10 000s). */
    static long unitPrice(JSONObject h) {
        return Math.round(h.getDoubleValue("sale_price") * 10000 / Math.max(1, h.getDoubleValue("gross_area")));
    }

    /** The community with this id, else the one with this name; null when none. */
    JSONObject community(String id, String name) {
        JSONObject c = id == null ? null : communities.get(id);
        if (c == null && name != null)
            c = communities.values().stream().filter(x -> x.getString("community").equals(name)).findFirst().orElse(null);
        return c;
    }

    /** Copies the city / district / business area names and ids of a business area onto o. */
    void place(JSONObject o, JSONObject bizArea) {
        JSONObject city = cities.get(bizArea.getString("city_id"));
        o.put("city_id", city.getString("id"));
        o.put("city_name", city.getString("name"));
        o.put("district_id", bizArea.getString("district_id"));
        o.put("district_name", bizArea.getString("district"));
        o.put("biz_area_id", bizArea.getString("biz_area_id"));
        o.put("biz_area_name", bizArea.getString("biz_area"));
    }

    private static String readSeed() {
        try {
            String prop = System.getProperty("chow.stub_seed");
            if (prop != null) return Files.readString(new File(prop).toPath());
            try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
                if (in == null) throw new IllegalStateException("seed.json not found (set -Dchow.stub_seed=PATH)");
                return new String(Req.readAll(in), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- accounts and tokens

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The token a client with this udid derives from seed (UrlManager.generateToken). */
    static String token(String udid, String tokenSeed) {
        return md5(udid + tokenSeed + "android").substring(6, 24);
    }

    static String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append((int) (Math.random() * 10));
        return b.toString();
    }

    /** UrlManager.getVerifyKey: md5(c_v + verify_seed + c_u + "android")[8 chars from 16]; checked when sent. */
    static void checkVerifyKey(Req r) {
        String seed = r.params.get("verify_seed"), key = r.params.get("verify_key");
        if (seed == null || key == null || key.isEmpty()) return;
        String want = md5(r.params.getOrDefault("c_v", "") + seed + r.udid() + "android").substring(16, 24);
        if (!want.equals(key)) throw new Req.Fail(1, "校验失败，请重试");
    }

    Account findByToken(String udid, String token) {
        for (Account a : accountsByMobile.values())
            if (a.tokenSeed != null && token.equals(token(udid, a.tokenSeed))) return a;
        return null;
    }

    synchronized Account findOrCreate(String mobile) {
        Account a = accountsByMobile.get(mobile);
        if (a == null) {
            a = new Account(ids.incrementAndGet(), mobile, imDomain);
            a.userName = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
            accountsByMobile.put(mobile, a);
            a.notifications.add(Routes.obj("id", newId(), "title", "欢迎", "content", "欢迎使用", "type", "system",
                    "create_time", System.currentTimeMillis() / 1000, "is_read", 0));
            StubServer.imAccountCreated(a.jid, a.imPassword);
        }
        return a;
    }

    /** Issues a new token seed and returns the AccountEntity payload. */
    JSONObject signIn(Account a) {
        a.tokenSeed = md5(a.mobile + System.nanoTime() + Math.random()).substring(0, 16);
        JSONObject im = new JSONObject();
        im.put("jid", a.jid);
        im.put("password", a.imPassword);
        JSONObject info = new JSONObject();
        info.put("account", a.mobile);
        info.put("id", a.id);
        info.put("uid", a.uid);
        info.put("p_version", "1");
        info.put("user_name", a.userName);
        info.put("user_gender", a.userGender);
        info.put("user_avatar", a.userAvatar);
        info.put("im", im);
        JSONObject r = new JSONObject();
        r.put("token_seed", a.tokenSeed);
        r.put("login_first", a.fresh ? 1 : 0);
        r.put("account_info", info);
        a.fresh = false;
        return r;
    }

    /** Makes, keeps and logs a 6-digit code for a phone (and for the seed, when given). */
    String issueCode(String phone, String verifySeed) {
        String code = randomDigits(6);
        if (phone != null) codes.put(phone, code);
        if (verifySeed != null) codes.put(verifySeed, code);
        System.out.println("[chowstub] verify code for " + (phone != null ? phone : "") + (verifySeed != null ? " seed " + verifySeed : "") + ": " + code);
        return code;
    }

    /** A new verify seed bound to a phone. */
    String newSeed(String phone) {
        String s = md5(phone + System.nanoTime()).substring(0, 12);
        seedPhone.put(s, phone);
        return s;
    }

    /** Checks and consumes the code kept for key (a phone or a verify seed). */
    boolean checkCode(String key, String code) {
        if (key == null || code == null) return false;
        String kept = codes.get(key);
        if (kept == null || !kept.equals(code)) return false;
        codes.remove(key);
        String phone = seedPhone.get(key);
        if (phone != null) codes.remove(phone, code);
        else codes.values().remove(code);
        return true;
    }

    // ---------------------------------------------------------------- house views

    static final String[] BASE_KEYS = {"uid", "city_id", "city_name", "district_name", "biz_area_name", "community_name",
            "bedrooms", "sittingrooms", "bathrooms", "kitchens", "balconies", "gross_area", "orientation", "decoration",
            "cover_photo", "is_new", "if_deleted"};

    static JSONObject pick(JSONObject from, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) if (from.containsKey(k)) o.put(k, from.get(k));
        return o;
    }

    /** SaleHouseListEntity of a sale house. */
    JSONObject saleItem(JSONObject h, Account a) {
        JSONObject o = pick(h, BASE_KEYS);
        o.put("sale_price", h.get("sale_price"));
        o.put("unit_price", h.get("unit_price"));
        o.put("community_id", h.get("community_id"));
        o.put("if_deleted", h.getIntValue("if_deleted"));
        o.put("is_favorite", a != null && a.favSale.contains(h.getString("uid")) ? 1 : 0);
        return o;
    }

    /** RentHouseListEntity of a rent house. */
    JSONObject rentItem(JSONObject h, Account a) {
        JSONObject o = pick(h, BASE_KEYS);
        o.putAll(pick(h, "community_id", "unit_id", "floor_alias", "floor_code", "rent_price"));
        o.put("if_deleted", h.getIntValue("if_deleted"));
        o.put("is_favorite", a != null && a.favRent.contains(h.getString("uid")) ? 1 : 0);
        return o;
    }

    /** NewHouseEntity of a new house. */
    JSONObject newItem(JSONObject h, Account a) {
        JSONObject o = new JSONObject(true);
        o.putAll(h);
        o.remove("is_recommend");
        o.put("focused", a != null && a.favNew.contains(h.getString("uid")) ? 1 : 0);
        return o;
    }

    /** HouseBuyAgentEntity / AgentBase of an agent. */
    JSONObject agentItem(JSONObject ag) {
        JSONObject o = new JSONObject(true);
        o.putAll(ag);
        o.remove("is_recommend");
        o.put("id", ag.getString("uid"));
        return o;
    }

    JSONObject sale(String uid) {
        JSONObject h = uid == null ? null : sales.get(uid);
        if (h == null || h.getIntValue("if_deleted") == 1) throw new Req.Fail(1, "房源不存在");
        return h;
    }

    JSONObject rent(String uid) {
        JSONObject h = uid == null ? null : rents.get(uid);
        if (h == null) throw new Req.Fail(1, "房源不存在");
        return h;
    }

    JSONObject newHouse(String uid) {
        JSONObject h = uid == null ? null : news.get(uid);
        if (h == null) throw new Req.Fail(1, "楼盘不存在");
        return h;
    }

    JSONObject agent(String uid) {
        JSONObject a = uid == null ? null : agents.get(uid);
        if (a == null) throw new Req.Fail(1, "经纪人不存在");
        return a;
    }

    JSONObject city(String id) {
        JSONObject c = id == null ? null : cities.get(id);
        if (c == null) throw new Req.Fail(1, "该城市暂未开通");
        return c;
    }

    // ---------------------------------------------------------------- filtering

    /** Keys of FilterConditionEntity that map directly onto a house field. */
    static final String[][] EQUAL_KEYS = {{"city_id", "city_id"}, {"community_id", "community_id"},
            {"district_id", "district_id"}, {"biz_area_id", "biz_area_id"}, {"towards", "orientation"},
            {"decoration", "decoration"}, {"property_type", "property_type"}, {"property_limit", "property_limit"},
            {"is_recommend", "is_recommend"}};
    static final String[][] RANGE_KEYS = {{"room_count", "bedrooms"}, {"hall_count", "sittingrooms"},
            {"washroom_count", "bathrooms"}, {"building_area", "gross_area"}, {"sale_price", "sale_price"},
            {"rental_price", "rent_price"}, {"average_price", "average_price"}, {"expect_price", "sale_price"}};

    /** A predicate for the filter keys present in r (an empty value means no condition). */
    Predicate<JSONObject> filter(Req r) {
        Predicate<JSONObject> p = h -> h.getIntValue("if_deleted") == 0 && h.getIntValue("deleted") == 0;
        for (String[] k : EQUAL_KEYS) {
            String v = r.get(k[0]);
            if (v == null || "0".equals(v)) continue; // "0" = any
            p = p.and(h -> v.equals(h.getString(k[1])));
        }
        for (String[] k : RANGE_KEYS) {
            String v = r.get(k[0]);
            if (v == null) continue;
            p = p.and(h -> !h.containsKey(k[1]) || inRange(v, h.getDoubleValue(k[1])));
        }
        String kw = r.get("keyword", "name", "q", "key", "community_name", "project_name", "term");
        if (kw != null) p = p.and(h -> matches(h, kw));
        String near = r.get("distance");
        double[] at = latLng(r.get("position", "location"));
        if (near != null && at != null) { // near me: metres from position
            double max = number(near);
            p = p.and(h -> distance(h, at[0], at[1]) <= max);
        }
        return p;
    }

    /** A "lat,lng" position as two numbers, or null when it is not two numbers (the app sends "null,null" without a fix). */
    static double[] latLng(String position) {
        if (position == null || !position.matches("[-0-9.]+,[-0-9.]+")) return null;
        String[] ll = position.split(",");
        try {
            return new double[]{Double.parseDouble(ll[0]), Double.parseDouble(ll[1])};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean matches(JSONObject h, String kw) {
        for (String f : new String[]{"community_name", "community", "project_name", "address", "biz_area_name", "biz_area",
                "district_name", "district", "user_name", "company_name"})
            if (h.getString(f) != null && h.getString(f).contains(kw)) return true;
        return false;
    }

    /** "a-b", "a-" (a or more), "-b", "a,b" or a single value "a". */
    static boolean inRange(String v, double x) {
        String s = v.replace("_", "-").replace(",", "-").trim();
        try {
            int dash = s.indexOf('-', 1);
            if (dash < 0) return Math.abs(Double.parseDouble(s) - x) < 1e-9;
            String lo = s.substring(0, dash).trim(), hi = s.substring(dash + 1).trim();
            return (lo.isEmpty() || x >= Double.parseDouble(lo)) && (hi.isEmpty() || x <= Double.parseDouble(hi));
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /** Sorted by sorter/order, or by distance to "position" (lat,lng), else newest first. */
    List<JSONObject> sorted(List<JSONObject> list, Req r) {
        List<JSONObject> out = new ArrayList<>(list);
        String sorter = r.get("sorter"), order = r.get("order"), position = r.get("position", "location");
        if (sorter != null) {
            Comparator<JSONObject> c = Comparator.comparingDouble(h -> number(h.get(sorter)));
            out.sort("desc".equalsIgnoreCase(order) ? c.reversed() : c);
        } else if (position != null && position.matches("[-0-9.]+,[-0-9.]+")) { // else ("null,null") newest first
            double[] at = latLng(position);
            if (at != null) out.sort(Comparator.comparingDouble(h -> distance(h, at[0], at[1])));
        } else {
            out.sort(Comparator.comparingLong((JSONObject h) -> h.getLongValue("update_time")).reversed());
        }
        return out;
    }

    private static double number(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o == null) return 0;
        String s = o.toString().replaceAll("[^0-9.]", "");
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Metres from (lat, lng) to the house's community, else its business area (a flat map: fine at a city's scale). */
    double distance(JSONObject h, double lat, double lng) {
        JSONObject c = communities.get(h.getString("community_id"));
        JSONObject at = c != null ? c : bizAreas.get(h.getString("biz_area_id"));
        if (at == null) return Double.MAX_VALUE;
        double dl = at.getDoubleValue("latitude") - lat, dg = (at.getDoubleValue("longitude") - lng) * Math.cos(Math.toRadians(lat));
        return Math.hypot(dl, dg) * 111320;
    }

    /** Page p (1-based) of size n. */
    static <T> List<T> page(List<T> all, int p, int n) {
        int from = (p - 1) * n;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + n)));
    }

    /** Items after lastId ("0" or empty = from the start), at most n. */
    static List<String> after(List<String> ids, String lastId, int n) {
        int from = 0;
        if (lastId != null && !"0".equals(lastId)) {
            int at = ids.indexOf(lastId);
            if (at < 0) return new ArrayList<>(); // cursor gone: nothing after it
            from = at + 1;
        }
        return new ArrayList<>(ids.subList(Math.min(from, ids.size()), Math.min(ids.size(), from + n)));
    }

    static void pushFront(List<String> list, String id) {
        list.remove(id);
        list.add(0, id);
    }

    static JSONArray array(List<?> l) {
        return new JSONArray(new ArrayList<>(l));
    }

    String newId() {
        return String.valueOf(ids.incrementAndGet());
    }
}
