// Part of the backend stand-in for the app's main API and postal partner API, which cannot be had.
// Suppliers and their bottles, the cart (bottles or one package plan), checkout summary and its choices.
package backend;

import static backend.BackendServer.obj;
import static backend.BackendServer.ok;

import backend.BackendServer.*;
import backend.Store.*;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;

final class ShopApi {
    private ShopApi() {
    }

    static void register(Map<String, Endpoint> m) {
        m.put("brivazoCompany/getCompanyListForCustomer", ShopApi::companiesForCustomer);
        m.put("brivazoCompany/getAllCompanyList", r -> ok("data", companies(r.s, r.need(), null)));
        m.put("brivazoCompany/searchCompany", r -> ok("data", companies(r.s, r.need(), r.str("search_text"))));
        m.put("brivazoCompany/nearByAgentList", ShopApi::nearBy);
        m.put("brivazoCompany/getCompanyInformationById", ShopApi::companyInfo);
        m.put("ezyBottleType/getBottleTypeByCompanyIdForBuyer", ShopApi::bottleTypes);
        m.put("ezyOrder/addToCart", ShopApi::addToCart);
        m.put("ezyOrder/submitCartItemChanges", ShopApi::changeQuantity);
        m.put("ezyOrder/getCartBottleList", ShopApi::cart);
        m.put("ezyOrder/getBottleListGroupByCompany", ShopApi::checkout);
        m.put("ezyOrderPreferDateTime/submitPreferDateTime", ShopApi::preferDateTime);
        m.put("ezyOrder/saveRemarksOrder", r -> {
            String remarks = r.str("remarks");
            r.need().remarks = remarks == null || remarks.trim().isEmpty() ? null : remarks.trim();
            return ok("message", "Remarks saved.");
        });
        m.put("ezyPromoCode/usePromoCode", ShopApi::usePromo);
        m.put("ezyPromoCode/removePromo", r -> {
            Customer c = r.need();
            if (c.promo_code == null) throw new Fail("No promo code is applied.");
            c.promo_code = null;
            return ok("message", "Promo code removed.");
        });
        m.put("packageOrder/getPackageBottleListById", ShopApi::plans);
        m.put("packageOrder/packageAddToCart", ShopApi::addPackage);
        m.put("packageOrder/updateStartDate", ShopApi::startDate);
        m.put("packageOrder/submitPackageCount", ShopApi::packageCount);
        m.put("packageOrder/orderPackageDateTime", r -> ok("data", prefs(r.s, r.need().cart_package)));
        m.put("packageOrder/submitPackagePreferDate", ShopApi::packagePrefer);
        m.put("packageOrder/deletePackage", r -> {
            Customer c = r.need();
            if (c.cart_package == null) throw new Fail("There is no package in your cart.");
            c.cart_package = null;
            c.clearCheckout();
            return ok("message", "Package removed.");
        });
    }

    // ---- suppliers

    private static JsonObject companiesForCustomer(Req r) {
        Store s = r.s;
        Customer c = r.need();
        Double lat, lng;
        String label;
        int addressId = r.i("ezy_address_id");
        if (addressId > 0) {
            Store.Address a = s.address(c, addressId);
            if (a == null) throw new Fail("This address no longer exists.");
            lat = a.location_lat;
            lng = a.location_long;
            label = a.name != null && !a.name.isEmpty() ? a.name : a.address;
        } else if (r.dbl("latitude") != 0 || r.dbl("longitude") != 0) {
            lat = r.dbl("latitude");
            lng = r.dbl("longitude");
            label = s.epcText(s.nearestTownship(lat, lng));
        } else if (c.delivery_lat != null) {
            lat = c.delivery_lat;
            lng = c.delivery_long;
            addressId = c.delivery_address_id;
            label = c.delivery_label;
        } else {
            return ok("status", 204, "message", "Please select a delivery address.", "data", new JsonArray(),
                    "invalid_bottles", new JsonArray());
        }
        if (!lat.equals(c.delivery_lat) || !lng.equals(c.delivery_long)) {
            JsonArray invalid = uncovered(s, c, lat, lng);
            if (invalid.size() > 0 && r.i("confirm_update_address") != 1)
                return ok("invalid_bottles", invalid, "data", new JsonArray(), "location_name", label);
            dropUncovered(s, c, lat, lng);
        }
        c.delivery_lat = lat;
        c.delivery_long = lng;
        c.delivery_address_id = addressId;
        c.delivery_label = label;
        JsonArray data = new JsonArray();
        for (JsonObject j : sorted(s, lat, lng))
            if (s.serves(j.get("ezy_company_id").getAsInt(), lat, lng)) data.add(j);
        return ok("data", data, "location_name", label, "invalid_bottles", new JsonArray());
    }

    /** Company rows nearest first (by id when no point is known). */
    private static List<JsonObject> sorted(Store s, Double lat, Double lng) {
        List<Company> l = new ArrayList<>(s.companies);
        if (lat != null) l.sort((a, b) -> Double.compare(Store.metres(lat, lng, a.location_lat, a.location_long),
                Store.metres(lat, lng, b.location_lat, b.location_long)));
        List<JsonObject> out = new ArrayList<>();
        for (Company co : l) out.add(s.companyJson(co, lat, lng));
        return out;
    }

    private static JsonArray companies(Store s, Customer c, String search) {
        JsonArray a = new JsonArray();
        String q = search == null ? null : search.trim().toLowerCase(Locale.ROOT);
        for (JsonObject j : sorted(s, c.delivery_lat, c.delivery_long)) {
            String text = (j.get("company_name").getAsString() + " " + (j.has("category_list")
                    ? j.get("category_list").getAsString() : "")).toLowerCase(Locale.ROOT);
            if (q == null || text.contains(q)) a.add(j);
        }
        return a;
    }

    private static JsonObject nearBy(Req r) {
        r.need();
        double lat = r.dbl("location_lat"), lng = r.dbl("location_long");
        JsonArray all = new JsonArray(), available = new JsonArray();
        for (JsonObject j : sorted(r.s, lat, lng)) {
            all.add(j);
            if (r.s.serves(j.get("ezy_company_id").getAsInt(), lat, lng)) available.add(j);
        }
        return ok("data_all", all, "data_available", available);
    }

    private static JsonObject companyInfo(Req r) {
        Customer c = r.need();
        Company co = r.s.company(r.i("company_id"));
        if (co == null) throw new Fail("This supplier was not found.");
        JsonArray cov = new JsonArray();
        for (Store.Coverage v : r.s.coverages) if (v.ezy_company_id == co.ezy_company_id) cov.add(Store.GSON.toJsonTree(v));
        return ok("data", r.s.companyJson(co, c.delivery_lat, c.delivery_long), "coverage_list", cov);
    }

    private static JsonObject bottleTypes(Req r) {
        r.need();
        JsonArray a = new JsonArray();
        for (BottleType b : r.s.bottleTypes)
            if (b.ezy_company_id == r.i("ezy_company_id")) a.add(Store.GSON.toJsonTree(b));
        return ok("data", a);
    }

    // ---- coverage of the cart

    private static JsonObject brief(BottleType b, int lineId, String name) {
        return obj("ezy_bottle_type_id", b.ezy_bottle_type_id, "ezy_order_item_type_id", lineId,
                "type_name", name, "company_name", b.company_name);
    }

    /** Cart lines (and the cart package) whose supplier does not serve the point. */
    static JsonArray uncovered(Store s, Customer c, double lat, double lng) {
        JsonArray a = new JsonArray();
        for (CartLine l : c.cart) {
            BottleType b = s.bottle(l.ezy_bottle_type_id);
            if (!s.serves(b.ezy_company_id, lat, lng)) a.add(brief(b, l.ezy_order_item_type_id, b.type_name));
        }
        if (c.cart_package != null) {
            Plan p = s.plan(c.cart_package.plan_id);
            BottleType b = s.bottle(p.bottle_type_id);
            if (!s.serves(b.ezy_company_id, lat, lng)) a.add(brief(b, 0, p.name));
        }
        return a;
    }

    static void dropUncovered(Store s, Customer c, double lat, double lng) {
        c.cart.removeIf(l -> !s.serves(s.bottle(l.ezy_bottle_type_id).ezy_company_id, lat, lng));
        if (c.cart_package != null && !s.serves(s.bottle(s.plan(c.cart_package.plan_id).bottle_type_id).ezy_company_id, lat, lng))
            c.cart_package = null;
    }

    /** Throws unless the bottle's supplier serves the delivery point and has it in stock. */
    private static void checkOrderable(Store s, Customer c, BottleType b, String name) {
        if (c.delivery_lat == null) throw new Fail("Please choose a delivery location first.");
        JsonArray one = new JsonArray();
        one.add(brief(b, 0, name));
        if (!s.serves(b.ezy_company_id, c.delivery_lat, c.delivery_long))
            throw new Fail(b.company_name + " does not deliver to your location.", "invalid_bottles_count", 1,
                    "invalid_bottles", one);
        if (b.in_stock == 0)
            throw new Fail(name + " is out of stock.", "invalid_bottles_count", 1, "invalid_bottles", one);
    }

    // ---- cart

    static JsonArray cartSummary(Store s, Customer c) {
        JsonArray a = new JsonArray();
        for (CartLine l : c.cart)
            a.add(obj("ezy_order_id", l.ezy_order_item_type_id, "type_name", s.bottle(l.ezy_bottle_type_id).type_name,
                    "quantity", l.quantity));
        if (c.cart_package != null)
            a.add(obj("ezy_order_id", c.cart_package.ezy_package_id, "type_name", s.plan(c.cart_package.plan_id).name,
                    "quantity", c.cart_package.quantity));
        return a;
    }

    static JsonObject cartItem(Store s, CartLine l) {
        BottleType b = s.bottle(l.ezy_bottle_type_id);
        return obj("ezy_bottle_type_id", b.ezy_bottle_type_id, "ezy_order_item_type_id", l.ezy_order_item_type_id,
                "type_name", b.type_name, "image1", b.image1, "image2", b.image2, "quantity", l.quantity,
                "price", b.price, "is_promotion", 0, "promotion_type", 0, "ezy_company_id", b.ezy_company_id,
                "company_name", b.company_name);
    }

    static void clearCart(Customer c) {
        c.cart.clear();
        c.cart_package = null;
        c.clearCheckout();
    }

    private static JsonObject addToCart(Req r) {
        Store s = r.s;
        Customer c = r.need();
        int id = r.i("ezy_bottle_type_id");
        if (r.i("is_package_delete") == 1) {
            if (c.cart_package == null || c.cart_package.ezy_package_id != id)
                throw new Fail("This package is not in your cart.");
            clearCart(c);
            return ok("message", "Package removed.");
        }
        if (r.i("deleted") == 1) {
            if (!c.cart.removeIf(l -> l.ezy_bottle_type_id == id)) throw new Fail("This item is not in your cart.");
            if (c.cart.isEmpty()) c.clearCheckout();
            return ok("message", "Item removed.");
        }
        BottleType b = s.bottle(id);
        if (b == null) throw new Fail("This item was not found.");
        int qty = r.i("quantity");
        if (qty < 1 || qty > 99) throw new Fail("Please choose a quantity from 1 to 99.");
        checkOrderable(s, c, b, b.type_name);
        if (r.i("is_delete") == 1) clearCart(c);
        else if (c.cart_package != null)
            return ok("message", "Your cart holds a package.", "item_in_cart", cartSummary(s, c));
        CartLine line = null;
        for (CartLine l : c.cart) if (l.ezy_bottle_type_id == id) line = l;
        if (line == null) {
            line = new CartLine();
            line.ezy_order_item_type_id = s.next("line");
            line.ezy_bottle_type_id = id;
            c.cart.add(line);
        }
        line.quantity += qty;
        return ok("message", "Added to cart.", "item_in_cart", new JsonArray(), "item_count", s.cartCount(c));
    }

    private static JsonObject changeQuantity(Req r) {
        Customer c = r.need();
        int qty = r.i("quantity");
        if (qty < 1 || qty > 99) throw new Fail("Please choose a quantity from 1 to 99.");
        for (CartLine l : c.cart)
            if (l.ezy_order_item_type_id == r.i("ezy_order_item_type_id")) {
                l.quantity = qty;
                return ok("message", "Cart updated.");
            }
        throw new Fail("This item is not in your cart.");
    }

    private static JsonArray slots(List<String> names, String idKey, List<Integer> selected) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < names.size(); i++)
            a.add(obj(idKey, i + 1, "name", names.get(i), "is_selected", selected.contains(i + 1) ? 1 : 0));
        return a;
    }

    static String displayDate(LocalDate d) {
        return d.format(DateTimeFormatter.ofPattern("EEE, d MMM yyyy", Locale.ENGLISH));
    }

    private static JsonObject cart(Req r) {
        Store s = r.s;
        Customer c = r.need();
        JsonArray lines = new JsonArray();
        for (CartLine l : c.cart) lines.add(cartItem(s, l));
        JsonObject pkg = c.cart_package == null ? null : packageItem(s, c.cart_package);
        return ok("data", lines, "data_package", pkg, "minimum_bottle", s.settings.minimum_bottle,
                "location_name", c.delivery_label, "day_list", slots(s.days, "ezy_delivery_day_id", new ArrayList<>()),
                "time_list", slots(s.times, "ezy_delivery_time_id", new ArrayList<>()));
    }

    /** The cart package as ProductItem (cart) and CartItem (checkout). */
    private static JsonObject packageItem(Store s, CartPackage p) {
        Plan plan = s.plan(p.plan_id);
        BottleType b = s.bottle(plan.bottle_type_id);
        return obj("ezy_bottle_type_id", b.ezy_bottle_type_id, "ezy_order_item_type_id", 0, "ezy_package_id", p.ezy_package_id,
                "type_name", plan.name, "image1", b.image1, "image2", b.image2, "quantity", p.quantity, "price", plan.price,
                "ezy_company_id", b.ezy_company_id, "company_name", b.company_name,
                "no_of_item_per_trip", p.no_of_item_per_trip, "package_start_date", p.package_start_date,
                "display_package_start_date", displayDate(Store.parseYmd(p.package_start_date)));
    }

    /** Money of the current cart: subtotal, delivery fee, points used and promo discount. */
    static int[] amounts(Store s, Customer c, Store.Address a) {
        int subtotal = 0, fee = 0;
        int floors = a != null && a.is_lift == 0 ? Math.max(0, a.floor) : 0;
        for (CartLine l : c.cart) {
            BottleType b = s.bottle(l.ezy_bottle_type_id);
            subtotal += b.price * l.quantity;
            fee += b.price_per_floor * l.quantity * floors;
        }
        if (c.cart_package != null) {
            Plan p = s.plan(c.cart_package.plan_id);
            subtotal += p.price;
            fee += s.bottle(p.bottle_type_id).price_per_floor * c.cart_package.quantity * floors;
        }
        int max = Math.min(s.settings.max_point_amount, subtotal);
        c.use_point = Math.max(0, Math.min(c.use_point, Math.min(max, s.pointBalance(c))));
        Store.Promo promo = promo(s, c.promo_code);
        int discount = promo == null ? 0 : Math.min(promo.discount, subtotal);
        return new int[]{subtotal, fee, c.use_point, discount, Math.max(0, subtotal + fee - c.use_point - discount), max};
    }

    static Store.Promo promo(Store s, String code) {
        for (Store.Promo p : s.promos)
            if (code != null && p.code.equalsIgnoreCase(code.trim()) && p.active && p.uses_left > 0) return p;
        return null;
    }

    /** The preferred days and times of a package, as one line. */
    static String preferText(Store s, CartPackage p) {
        StringBuilder b = new StringBuilder("From " + displayDate(Store.parseYmd(p.package_start_date)));
        for (Store.Pref f : p.prefs)
            b.append(b.indexOf(":") < 0 ? ": " : "; ").append(s.days.get(f.day_id - 1)).append(" ")
                    .append(s.times.get(f.time_id - 1));
        return b.toString();
    }

    private static JsonObject checkout(Req r) {
        Store s = r.s;
        Customer c = r.need();
        int use = r.has("use_point") ? r.i("use_point") : -1;
        if (use >= 0) c.use_point = use;
        Store.Address a = AccountApi.deliveryAddress(s, c);
        int[] m = amounts(s, c, a);
        JsonArray data = new JsonArray();
        Map<Integer, JsonObject> groups = new LinkedHashMap<>();
        for (CartLine l : c.cart) {
            BottleType b = s.bottle(l.ezy_bottle_type_id);
            JsonObject g = groups.get(b.ezy_company_id);
            if (g == null) {
                g = obj("ezy_company_id", b.ezy_company_id, "company_name", b.company_name, "items", new JsonArray());
                groups.put(b.ezy_company_id, g);
                data.add(g);
            }
            g.getAsJsonArray("items").add(cartItem(s, l));
        }
        CartPackage p = c.cart_package;
        if (p != null) {
            JsonObject item = packageItem(s, p);
            JsonArray items = new JsonArray();
            items.add(item);
            data.add(obj("ezy_company_id", item.get("ezy_company_id"), "company_name", item.get("company_name"), "items", items));
        }
        return ok("is_package", p != null, "data", data, "point_input_length", s.settings.point_input_length,
                "max_point_amount", m[5], "force_request_location", s.settings.force_request_location,
                "use_point", m[2], "point_balance", s.pointBalance(c) - m[2], "total_price", m[4], "delivery_fee", m[1],
                "address", a == null ? "" : a.address, "epc_code", a == null ? "" : a.ezy_postal_code,
                "remarks", c.remarks, "order_prefer_date", p == null ? null : preferText(s, p),
                "day_list", slots(s.days, "ezy_delivery_day_id", c.day_ids),
                "time_list", slots(s.times, "ezy_delivery_time_id", c.time_ids),
                "promo_code", promo(s, c.promo_code) == null ? null : c.promo_code, "promo_discount", m[3]);
    }

    private static void toggle(List<Integer> l, int id, int max) {
        if (id < 1 || id > max) throw new Fail("Unknown choice.");
        if (!l.remove(Integer.valueOf(id))) l.add(id);
    }

    private static JsonObject preferDateTime(Req r) {
        Customer c = r.need();
        if (r.has("ezy_day_id")) toggle(c.day_ids, r.i("ezy_day_id"), r.s.days.size());
        else if (r.has("ezy_time_id")) toggle(c.time_ids, r.i("ezy_time_id"), r.s.times.size());
        else throw new Fail("Nothing was chosen.");
        return ok("message", "Saved.");
    }

    private static JsonObject usePromo(Req r) {
        Customer c = r.need();
        Store.Promo p = promo(r.s, r.str("promo_code"));
        if (p == null) throw new Fail("This promo code is not valid.");
        c.promo_code = p.code;
        return ok("message", "Promo code applied.");
    }

    // ---- package plans in the cart

    private static JsonObject plans(Req r) {
        r.need();
        JsonArray a = new JsonArray();
        for (Plan p : r.s.plans)
            if (p.bottle_type_id == r.i("ezy_bottle_type_id"))
                a.add(obj("ezy_bottle_type_id", p.id, "type_name", p.name, "price", p.price,
                        "no_of_bottles", String.valueOf(p.no_of_bottles), "no_of_item_per_trip", p.no_of_item_per_trip,
                        "status", 1, "payment_status", 0, "remaining_bottles", p.no_of_bottles));
        return ok("data", a);
    }

    /** Puts a plan in the cart as its package, replacing whatever the cart held. */
    static void putPackage(Store s, Customer c, Plan plan) {
        clearCart(c);
        CartPackage p = new CartPackage();
        p.ezy_package_id = s.next("package");
        p.plan_id = plan.id;
        p.quantity = plan.no_of_bottles;
        p.no_of_item_per_trip = Math.max(plan.no_of_item_per_trip, Math.min(s.settings.minimum_bottle, plan.no_of_bottles));
        p.package_start_date = Store.ymd(LocalDate.now().plusDays(1));
        c.cart_package = p;
    }

    private static JsonObject addPackage(Req r) {
        Customer c = r.need();
        Plan plan = r.s.plan(r.i("ezy_bottle_type_id"));
        if (plan == null) throw new Fail("This package was not found.", "item_in_cart", new JsonArray());
        checkOrderable(r.s, c, r.s.bottle(plan.bottle_type_id), plan.name);
        if (r.i("is_delete") != 1 && r.s.cartCount(c) > 0)
            return ok("message", "Your cart is not empty.", "item_in_cart", cartSummary(r.s, c));
        putPackage(r.s, c, plan);
        return ok("message", "Package added to cart.", "item_in_cart", new JsonArray());
    }

    private static CartPackage cartPackage(Req r) {
        CartPackage p = r.need().cart_package;
        if (p == null || p.ezy_package_id != r.i("ezy_package_id") && r.has("ezy_package_id"))
            throw new Fail("This package is not in your cart.");
        return p;
    }

    private static JsonObject startDate(Req r) {
        CartPackage p = cartPackage(r);
        LocalDate d = Store.parseYmd(String.valueOf(r.str("package_start_date")));
        if (d == null) throw new Fail("Please choose a date.");
        if (!d.isAfter(LocalDate.now())) throw new Fail("The start date must be tomorrow or later.");
        p.package_start_date = Store.ymd(d);
        return ok("message", "Start date saved.");
    }

    private static JsonObject packageCount(Req r) {
        CartPackage p = cartPackage(r);
        int n = r.i("no_of_bottles");
        if (n < Math.min(r.s.settings.minimum_bottle, p.quantity) || n > p.quantity)
            throw new Fail("Bottles per delivery must be from " + r.s.settings.minimum_bottle + " to " + p.quantity + ".");
        p.no_of_item_per_trip = n;
        return ok("message", "Saved.");
    }

    static JsonArray prefs(Store s, CartPackage p) {
        JsonArray a = new JsonArray();
        if (p != null)
            for (Store.Pref f : p.prefs)
                a.add(obj("ezy_order_prefer_datetime_id", f.ezy_order_prefer_datetime_id,
                        "delivery_days", s.days.get(f.day_id - 1), "delivery_times", s.times.get(f.time_id - 1)));
        return a;
    }

    private static JsonObject packagePrefer(Req r) {
        CartPackage p = cartPackage(r);
        int id = r.i("ezy_order_prefer_datetime_id");
        if (id > 0) {
            for (Iterator<Store.Pref> it = p.prefs.iterator(); it.hasNext(); )
                if (it.next().ezy_order_prefer_datetime_id == id) {
                    it.remove();
                    return ok("message", "Removed.");
                }
            throw new Fail("This preference was not found.");
        }
        int day = r.i("ezy_day_id"), time = r.i("ezy_time_id");
        if (day < 1 || day > r.s.days.size() || time < 1 || time > r.s.times.size())
            throw new Fail("Please choose a day and a time.");
        for (Store.Pref f : p.prefs)
            if (f.day_id == day && f.time_id == time) throw new Fail("This day and time is already chosen.");
        Store.Pref f = new Store.Pref();
        f.ezy_order_prefer_datetime_id = r.s.next("pref");
        f.day_id = day;
        f.time_id = time;
        p.prefs.add(f);
        return ok("message", "Saved.");
    }
}
