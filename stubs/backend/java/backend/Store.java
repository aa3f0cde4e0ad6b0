// Part of the backend stand-in for the app's main API and postal partner API, which cannot be had.
// In-memory state: seed data, customers and everything they create. Field names are the JSON keys.
package backend;

import com.google.gson.*;
import com.google.gson.reflect.TypeToken;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import javax.imageio.ImageIO;

final class Store {
    static final Gson GSON = new Gson();
    static final String[] STATUS_TEXT = {"", "Pending", "Accepted", "Delivered", "Completed", "Cancelled"};
    static final int PENDING = 1, DELIVERED = 3, COMPLETED = 4, CANCELLED = 5;

    static final class Settings {
        int min_version_code, minimum_bottle, max_point_amount, point_input_length, points_per_bottle,
                referral_points, referral_limit, force_request_location;
    }

    static final class Company {
        int ezy_company_id;
        String company_name, logo_url, description, category_list;
        float rating;
        double location_lat, location_long;
        float rating_sum;
        int rating_count;
    }

    static final class Coverage {
        int ezy_company_coverage_id, ezy_company_id, limit_range, status;
        double location_lat, location_long;
        String name;
    }

    static final class BottleType {
        int ezy_bottle_type_id, ezy_company_id, ezy_bottle_type_category_id, price_per_floor, price, in_stock,
                is_package, package_price;
        String type_name, description, image1, image2, category_name, company_name;
    }

    static final class Plan {
        int id, bottle_type_id, price, no_of_bottles, no_of_item_per_trip;
        String name;
    }

    static final class City {
        int city_id;
        String name;
    }

    static final class Township {
        int township_id, city_id;
        String name, postal_code;
        double lat, lng;
    }

    static final class News {
        int ezy_company_news_id, ezy_company_id;
        String news_title, news_description, image1, image2, date;
    }

    static final class Promo {
        String code;
        int discount, uses_left;
        boolean active;
    }

    static final class Customer {
        int id, type;
        String name, contact_no, password, email, photo, google_id, facebook_id, token, own_ref_code, ref_code;
        boolean verified;
        int delivery_address_id;
        Double delivery_lat, delivery_long;
        String delivery_label;
        int use_point;
        String promo_code, remarks;
        List<Integer> day_ids = new ArrayList<>(), time_ids = new ArrayList<>();
        List<CartLine> cart = new ArrayList<>();
        CartPackage cart_package;

        void clearCheckout() {
            use_point = 0;
            promo_code = null;
            remarks = null;
            day_ids.clear();
            time_ids.clear();
        }
    }

    static final class CartLine {
        int ezy_order_item_type_id, ezy_bottle_type_id, quantity;
    }

    static final class Pref {
        int ezy_order_prefer_datetime_id, day_id, time_id;
    }

    static final class CartPackage {
        int ezy_package_id, plan_id, quantity, no_of_item_per_trip;
        String package_start_date;
        List<Pref> prefs = new ArrayList<>();
    }

    static final class Address {
        int ezy_address_id, ezy_customer_id, floor, is_lift, city_id, status, township_id, deleted, check_valid;
        String house_no, apartment_no, street_name, ward_name, ezy_postal_code, city_name, name, township_name,
                address, custom_address, remark;
        double location_lat, location_long;
        boolean listed = true;
    }

    static final class Item {
        int ezy_order_item_type_id, ezy_bottle_type_id, ezy_company_id, price_per_item, quantity, additional_charges, status;
        String type_name, company_name, category_name, description, image1, rejected_reason, estimated_datetime,
                delivery_image, sign_image;
    }

    static final class Trip {
        int id, no_of_bottles, status;
        String estimate_date, delivery_time, delivery_image, sign_image;
    }

    static final class Order {
        int ezy_order_id, customer_id, ezy_package_id, address_id, use_point, promo_discount, delivery_fee, subtotal,
                total_price, floor, is_lift;
        String order_no, address_name, address, ezy_postal_code, order_date, promo_code, remarks, delivery_days,
                delivery_times;
        double order_lat, order_long;
        boolean cancelled;
        List<Item> items = new ArrayList<>();
        // package orders only
        int plan_id, bottle_type_id, no_of_bottles, no_of_item_per_trip, package_status;
        String plan_name, package_start_date, prefer_date;
        List<Trip> trips = new ArrayList<>();
    }

    static final class Favourite {
        int ezy_order_fav_id, customer_id, ezy_order_id, ezy_package_id, deleted;
        String order_name;
    }

    static final class Point {
        int ezy_points_id, customer_id, point;
        String reason, date;
    }

    static final class Note {
        int ezy_customer_notification_id, customer_id, notification_type, status, ezy_order_id, main_order_id,
                ezy_package_id;
        String notification_title, notification_description, datetime, company_logo_url;
    }

    static final class Device {
        int customer_id;
        String fcm_buyer_token, model, imei_number, app_version, android_version;
    }

    static final class Otp {
        String phone, prefix, code, purpose, reset_token;
        int customer_id;
        boolean used;
    }

    static final class Rating {
        int ezy_order_id, ezy_package_id, ezy_company_id;
        double rating;
    }

    static final class Feedback {
        int customer_id;
        String name, email, feedback;
    }

    // seed
    Settings settings;
    List<Company> companies;
    List<Coverage> coverages;
    List<BottleType> bottleTypes;
    List<Plan> plans;
    List<String> days, times;
    List<City> cities;
    List<Township> townships;
    List<News> news;
    List<Promo> promos;
    // state
    final List<Customer> customers = new ArrayList<>();
    final List<Address> addresses = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Favourite> favourites = new ArrayList<>();
    final List<Point> points = new ArrayList<>();
    final List<Note> notes = new ArrayList<>();
    final List<Device> devices = new ArrayList<>();
    final List<Otp> otps = new ArrayList<>();
    final List<Rating> ratings = new ArrayList<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    final Set<String> epcTokens = new HashSet<>();
    final Map<String, byte[]> media = new HashMap<>();
    final Map<String, Integer> ids = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    String baseUrl;

    Store(String seedPath) throws IOException {
        JsonObject s = GSON.fromJson(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8),
                JsonObject.class);
        settings = GSON.fromJson(s.get("settings"), Settings.class);
        companies = list(s.get("companies"), new TypeToken<List<Company>>() {});
        coverages = list(s.get("coverages"), new TypeToken<List<Coverage>>() {});
        bottleTypes = list(s.get("bottle_types"), new TypeToken<List<BottleType>>() {});
        plans = list(s.get("package_plans"), new TypeToken<List<Plan>>() {});
        days = list(s.get("days"), new TypeToken<List<String>>() {});
        times = list(s.get("times"), new TypeToken<List<String>>() {});
        cities = list(s.get("cities"), new TypeToken<List<City>>() {});
        townships = list(s.get("townships"), new TypeToken<List<Township>>() {});
        news = list(s.get("news"), new TypeToken<List<News>>() {});
        promos = list(s.get("promo_codes"), new TypeToken<List<Promo>>() {});
        for (Company c : companies) {
            c.rating_sum = c.rating;
            c.rating_count = c.rating > 0 ? 1 : 0;
        }
        for (BottleType b : bottleTypes) b.company_name = company(b.ezy_company_id).company_name;
    }

    private static <T> List<T> list(JsonElement e, TypeToken<List<T>> t) {
        return e == null ? new ArrayList<>() : GSON.fromJson(e, t.getType());
    }

    int next(String kind) {
        int n = ids.getOrDefault(kind, 0) + 1;
        ids.put(kind, n);
        return n;
    }

    String randomToken() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 32; i++) b.append(Integer.toHexString(random.nextInt(16)));
        return b.toString();
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    // ---- lookups

    Customer byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (Customer c : customers) if (token.equals(c.token)) return c;
        return null;
    }

    Customer byPhone(String phone) {
        for (Customer c : customers) if (phone != null && phone.equals(c.contact_no)) return c;
        return null;
    }

    Customer byId(int id) {
        for (Customer c : customers) if (c.id == id) return c;
        return null;
    }

    Company company(int id) {
        for (Company c : companies) if (c.ezy_company_id == id) return c;
        return null;
    }

    BottleType bottle(int id) {
        for (BottleType b : bottleTypes) if (b.ezy_bottle_type_id == id) return b;
        return null;
    }

    Plan plan(int id) {
        for (Plan p : plans) if (p.id == id) return p;
        return null;
    }

    Address address(Customer c, int id) {
        for (Address a : addresses)
            if (a.ezy_address_id == id && a.ezy_customer_id == c.id && a.deleted == 0) return a;
        return null;
    }

    Order order(Customer c, int id) {
        for (Order o : orders) if (o.ezy_order_id == id && o.customer_id == c.id) return o;
        return null;
    }

    City city(int id) {
        for (City c : cities) if (c.city_id == id) return c;
        return null;
    }

    // ---- pictures

    /** Seeded picture paths ("/media/<name>.jpg") become pictures this server hosts. */
    void hostSeedPictures() {
        for (Company c : companies) c.logo_url = hostPicture(c.logo_url);
        for (News n : news) {
            n.image1 = hostPicture(n.image1);
            n.image2 = hostPicture(n.image2);
        }
    }

    /** Draws a picture for a "/media/<name>.jpg" path and returns its URL; other values pass through. */
    String hostPicture(String path) {
        if (path == null || !path.startsWith("/media/")) return path;
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(path.hashCode() | 0x404040));
        g.fillRect(0, 0, 160, 120);
        g.setColor(Color.WHITE);
        g.drawString(path.substring(7), 8, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        media.put(path.substring(7), out.toByteArray());
        return baseUrl + path;
    }

    // ---- geography

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    boolean serves(int companyId, Double lat, Double lng) {
        if (lat == null || lng == null) return false;
        for (Coverage v : coverages)
            if (v.ezy_company_id == companyId && metres(lat, lng, v.location_lat, v.location_long) <= v.limit_range)
                return true;
        return false;
    }

    Township nearestTownship(double lat, double lng) {
        Township best = null;
        for (Township t : townships)
            if (best == null || metres(lat, lng, t.lat, t.lng) < metres(lat, lng, best.lat, best.lng)) best = t;
        return best;
    }

    String epcText(Township t) {
        return t.name + ", " + city(t.city_id).name;
    }

    /** A company row, with its distance from the point when one is known. */
    JsonObject companyJson(Company c, Double lat, Double lng) {
        JsonObject j = GSON.toJsonTree(c).getAsJsonObject();
        j.remove("rating_sum");
        j.remove("rating_count");
        j.addProperty("distance_in_km", lat == null ? ""
                : String.format("%.1f", metres(lat, lng, c.location_lat, c.location_long) / 1000));
        return j;
    }

    // ---- customer helpers

    int pointBalance(Customer c) {
        int sum = 0;
        for (Point p : points) if (p.customer_id == c.id) sum += p.point;
        return sum;
    }

    void addPoints(Customer c, int amount, String reason) {
        if (amount == 0) return;
        Point p = new Point();
        p.ezy_points_id = next("point");
        p.customer_id = c.id;
        p.point = amount;
        p.reason = reason;
        p.date = LocalDate.now().toString();
        points.add(p);
    }

    void notify(Customer c, int type, String title, String text, Order o) {
        Note n = new Note();
        n.ezy_customer_notification_id = next("note");
        n.customer_id = c.id;
        n.notification_type = type;
        n.notification_title = title;
        n.notification_description = text;
        n.datetime = now();
        if (o != null) {
            n.ezy_order_id = o.ezy_order_id;
            n.main_order_id = o.ezy_order_id;
            n.ezy_package_id = o.ezy_package_id;
            Company co = company(o.ezy_package_id > 0 ? bottle(o.bottle_type_id).ezy_company_id
                    : o.items.isEmpty() ? 0 : o.items.get(0).ezy_company_id);
            n.company_logo_url = co == null ? null : co.logo_url;
        }
        notes.add(n);
    }

    int cartCount(Customer c) {
        return c.cart_package != null ? 1 : c.cart.size();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /** Dates travel as year-month-day without zero padding, as the app writes them. */
    static String ymd(LocalDate d) {
        return d.getYear() + "-" + d.getMonthValue() + "-" + d.getDayOfMonth();
    }

    static LocalDate parseYmd(String s) {
        try {
            String[] p = s.trim().split("-");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The overall status of an order, from its items or delivery trips. */
    static int orderStatus(Order o) {
        if (o.cancelled) return CANCELLED;
        boolean all = true, delivered = false, started = false, cancelled = !o.items.isEmpty();
        if (o.ezy_package_id > 0) {
            for (Trip t : o.trips) {
                all &= t.status == COMPLETED;
                delivered |= t.status == DELIVERED;
                started |= t.status != PENDING;
            }
        } else {
            for (Item i : o.items) {
                all &= i.status == COMPLETED || i.status == CANCELLED;
                cancelled &= i.status == CANCELLED;
                delivered |= i.status == DELIVERED;
                started |= i.status != PENDING;
            }
        }
        return cancelled ? CANCELLED : all ? COMPLETED : delivered ? DELIVERED : started ? 2 : PENDING;
    }

    /** Test view of one customer and everything stored for them. */
    JsonObject customerState(Customer c) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        JsonObject j = new JsonObject();
        j.add("customer", gson.toJsonTree(c));
        JsonArray adr = new JsonArray(), ord = new JsonArray(), pkg = new JsonArray(), fav = new JsonArray(),
                pts = new JsonArray(), nts = new JsonArray(), dev = new JsonArray(), ref = new JsonArray();
        for (Address a : addresses) if (a.ezy_customer_id == c.id) adr.add(gson.toJsonTree(a));
        for (Order o : orders)
            if (o.customer_id == c.id) {
                JsonObject oj = gson.toJsonTree(o).getAsJsonObject();
                oj.addProperty("order_status", orderStatus(o));
                (o.ezy_package_id > 0 ? pkg : ord).add(oj);
            }
        for (Favourite f : favourites) if (f.customer_id == c.id) fav.add(gson.toJsonTree(f));
        for (Point p : points) if (p.customer_id == c.id) pts.add(gson.toJsonTree(p));
        for (Note n : notes) if (n.customer_id == c.id) nts.add(gson.toJsonTree(n));
        for (Device d : devices) if (d.customer_id == c.id) dev.add(gson.toJsonTree(d));
        for (Customer o : customers)
            if (c.own_ref_code != null && c.own_ref_code.equals(o.ref_code)) ref.add(o.contact_no);
        j.add("addresses", adr);
        j.add("cart", gson.toJsonTree(c.cart));
        j.add("cart_package", gson.toJsonTree(c.cart_package));
        JsonObject co = new JsonObject();
        co.addProperty("use_point", c.use_point);
        co.addProperty("promo_code", c.promo_code);
        co.addProperty("remarks", c.remarks);
        co.add("day_ids", gson.toJsonTree(c.day_ids));
        co.add("time_ids", gson.toJsonTree(c.time_ids));
        j.add("checkout", co);
        j.add("orders", ord);
        j.add("package_orders", pkg);
        j.add("favourites", fav);
        j.add("points", pts);
        j.addProperty("point_balance", pointBalance(c));
        j.add("notifications", nts);
        j.add("devices", dev);
        j.add("referrals", ref);
        JsonArray fbk = new JsonArray();
        for (Feedback f : feedbacks) if (f.customer_id == c.id) fbk.add(gson.toJsonTree(f));
        j.add("feedbacks", fbk);
        return j;
    }
}
