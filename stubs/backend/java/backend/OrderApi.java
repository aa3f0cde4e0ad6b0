// Part of the backend stand-in for the app's main API and postal partner API, which cannot be had.
// Orders and package orders: submit, history, details, cancel, confirm, rate, reorder, favourites,
// delivery calendar and invoice PDFs.
package backend;

import static backend.BackendServer.*;

import backend.BackendServer.*;
import backend.Store.*;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.*;

final class OrderApi {
    private OrderApi() {
    }

    static void register(Map<String, Endpoint> m) {
        m.put("ezyOrder/submitOrder", OrderApi::submitOrder);
        m.put("packageOrder/submitPackageOrder", OrderApi::submitPackageOrder);
        m.put("ezyOrder/getOrderHistory", OrderApi::history);
        m.put("ezyOrder/getOrderDetails", OrderApi::details);
        m.put("packageOrder/getPackageOrderDetails", OrderApi::packageDetails);
        m.put("ezyOrder/submitOrderConfirmCancel", OrderApi::confirmCancel);
        m.put("ezyOrder/submitCancelAllOrder", OrderApi::cancelAll);
        m.put("packageOrder/packagePoint", OrderApi::confirmTrip);
        m.put("ezyOrder/submitReorderItem", OrderApi::reorder);
        m.put("packageOrder/submitReorderItem", OrderApi::reorderPackage);
        m.put("ezyOrder/getOrderFavoriteList", OrderApi::favourites);
        m.put("ezyOrder/submitOrderFavorite", OrderApi::saveFavourite);
        m.put("brivazoCompany/submitRating", OrderApi::rate);
        m.put("ezyCalendar/getEstimateDateList", OrderApi::calendar);
        m.put("ezyCalendar/updateEstimateDate", OrderApi::moveTrip);
        m.put("orderReport/orderGeneratePdf", r -> pdfReply(r, false));
        m.put("orderReport/packageOrderGeneratePdf", r -> pdfReply(r, true));
    }

    private static Order order(Req r) {
        Order o = r.s.order(r.need(), r.i("ezy_order_id"));
        if (o == null) throw new Fail("This order was not found.");
        return o;
    }

    // ---- placing orders

    /** A new order from the delivery address and the checkout state; the cart is left to the caller. */
    private static Order newOrder(Req r) {
        Store s = r.s;
        Customer c = r.need();
        Store.Address a = AccountApi.deliveryAddress(s, c);
        if (a == null) throw new Fail("Please choose a delivery address first.");
        double lat = r.dbl("order_lat"), lng = r.dbl("order_long");
        if (s.settings.force_request_location == 1 && (lat == 0 || lng == 0))
            throw new Fail("Your current location is needed for this order.");
        int[] m = ShopApi.amounts(s, c, a);
        Order o = new Order();
        o.ezy_order_id = s.next("order");
        o.order_no = String.format("ORD%06d", o.ezy_order_id);
        o.customer_id = c.id;
        o.address_id = a.ezy_address_id;
        o.address_name = a.name;
        o.address = a.address;
        o.ezy_postal_code = a.ezy_postal_code;
        o.floor = a.floor;
        o.is_lift = a.is_lift;
        o.order_date = Store.now();
        o.subtotal = m[0];
        o.delivery_fee = m[1];
        o.use_point = m[2];
        o.promo_discount = m[3];
        o.total_price = m[4];
        o.promo_code = m[3] > 0 ? c.promo_code : null;
        o.remarks = c.remarks;
        o.order_lat = lat;
        o.order_long = lng;
        if (o.use_point > 0) s.addPoints(c, -o.use_point, "Used for order " + o.order_no);
        Store.Promo promo = ShopApi.promo(s, o.promo_code);
        if (promo != null) promo.uses_left--;
        s.orders.add(o);
        return o;
    }

    private static String names(List<String> all, List<Integer> ids) {
        List<Integer> sorted = new ArrayList<>(ids);
        Collections.sort(sorted);
        StringBuilder b = new StringBuilder();
        for (int id : sorted) b.append(b.length() > 0 ? ", " : "").append(all.get(id - 1));
        return b.toString();
    }

    private static JsonObject submitOrder(Req r) {
        Store s = r.s;
        Customer c = r.need();
        if (c.cart.isEmpty()) throw new Fail("Your cart is empty.");
        if (c.day_ids.isEmpty() || c.time_ids.isEmpty()) throw new Fail("Please choose delivery days and times.");
        Order o = newOrder(r);
        int floors = o.is_lift == 0 ? Math.max(0, o.floor) : 0;
        for (CartLine l : c.cart) {
            BottleType b = s.bottle(l.ezy_bottle_type_id);
            Item i = item(b, b.type_name, b.price, l.quantity, b.price_per_floor * l.quantity * floors, Store.PENDING);
            i.ezy_order_item_type_id = l.ezy_order_item_type_id;
            o.items.add(i);
        }
        o.delivery_days = names(s.days, c.day_ids);
        o.delivery_times = names(s.times, c.time_ids);
        ShopApi.clearCart(c);
        s.notify(c, 1, "Order placed", "Your order " + o.order_no + " has been placed.", o);
        return ok("message", "Your order has been placed.");
    }

    private static JsonObject submitPackageOrder(Req r) {
        Store s = r.s;
        Customer c = r.need();
        CartPackage p = c.cart_package;
        if (p == null) throw new Fail("There is no package in your cart.");
        if (p.prefs.isEmpty()) throw new Fail("Please add a preferred day and time.");
        Order o = newOrder(r);
        Store.Plan plan = s.plan(p.plan_id);
        o.ezy_package_id = p.ezy_package_id;
        o.plan_id = plan.id;
        o.plan_name = plan.name;
        o.bottle_type_id = plan.bottle_type_id;
        o.no_of_bottles = p.quantity;
        o.no_of_item_per_trip = p.no_of_item_per_trip;
        o.package_start_date = p.package_start_date;
        o.prefer_date = ShopApi.preferText(s, p);
        o.package_status = 1;
        List<Store.Pref> prefs = new ArrayList<>(p.prefs);
        prefs.sort((x, y) -> x.time_id - y.time_id);
        LocalDate d = Store.parseYmd(p.package_start_date);
        for (int left = p.quantity; left > 0; d = d.plusDays(1))
            for (Store.Pref f : prefs)
                if (left > 0 && f.day_id == d.getDayOfWeek().getValue()) {
                    Trip t = new Trip();
                    t.id = s.next("order");
                    t.no_of_bottles = Math.min(p.no_of_item_per_trip, left);
                    t.estimate_date = Store.ymd(d);
                    t.delivery_time = s.times.get(f.time_id - 1);
                    t.status = Store.PENDING;
                    o.trips.add(t);
                    left -= t.no_of_bottles;
                }
        ShopApi.clearCart(c);
        s.notify(c, 1, "Package order placed", "Your package order " + o.order_no + " has been placed.", o);
        return ok("message", "Your package order has been placed.");
    }

    // ---- reading orders

    private static boolean cancellable(Order o) {
        if (o.cancelled) return false;
        for (Item i : o.items) if (i.status != Store.PENDING) return false;
        for (Trip t : o.trips) if (t.status != Store.PENDING) return false;
        return true;
    }

    private static boolean awaitsConfirm(Order o) {
        for (Item i : o.items) if (i.status == Store.DELIVERED) return true;
        for (Trip t : o.trips) if (t.status == Store.DELIVERED) return true;
        return false;
    }

    private static Store.Favourite favourite(Store s, Order o) {
        for (Store.Favourite f : s.favourites) if (f.ezy_order_id == o.ezy_order_id && f.deleted == 0) return f;
        return null;
    }

    private static JsonObject summary(Store s, Order o) {
        Store.Favourite f = favourite(s, o);
        return obj("ezy_order_id", o.ezy_order_id, "order_no", o.order_no, "order_date", o.order_date,
                "status", Store.STATUS_TEXT[Store.orderStatus(o)], "total_price", o.total_price,
                "order_favorite", f == null ? 0 : f.ezy_order_fav_id, "favourite_name", f == null ? o.order_no : f.order_name,
                "use_point", o.use_point, "ezy_postal_code", o.ezy_postal_code, "address", o.address,
                "order_remarks", o.remarks, "cancellable", cancellable(o) ? 1 : 0, "delivery_days", o.delivery_days,
                "delivery_times", o.delivery_times, "additional_charges", o.delivery_fee, "promo_discount", o.promo_discount);
    }

    private static Item item(BottleType b, String name, int price, int quantity, int charges, int status) {
        Item i = new Item();
        i.ezy_bottle_type_id = b.ezy_bottle_type_id;
        i.ezy_company_id = b.ezy_company_id;
        i.company_name = b.company_name;
        i.category_name = b.category_name;
        i.description = b.description;
        i.image1 = b.image1;
        i.type_name = name;
        i.price_per_item = price;
        i.quantity = quantity;
        i.additional_charges = charges;
        i.status = status;
        return i;
    }

    /** An order line as OrderItem / OrderItemDetail / OrderLine; a package order has one line for its plan. */
    private static JsonArray lines(Store s, Order o) {
        List<Item> items = o.items;
        if (o.ezy_package_id > 0) {
            items = Collections.singletonList(item(s.bottle(o.bottle_type_id), o.plan_name, o.subtotal, o.no_of_bottles,
                    o.delivery_fee, Store.orderStatus(o)));
        }
        JsonArray a = new JsonArray();
        for (Item i : items)
            a.add(with(Store.GSON.toJsonTree(i).getAsJsonObject(), "ezy_order_id", o.ezy_order_id, "order_no", o.order_no,
                    "total_price", o.ezy_package_id > 0 ? o.subtotal : i.price_per_item * i.quantity,
                    "status_text", Store.STATUS_TEXT[i.status]));
        return a;
    }

    private static JsonObject history(Req r) {
        Customer c = r.need();
        JsonArray a = new JsonArray();
        for (int n = r.s.orders.size() - 1; n >= 0; n--) {
            Order o = r.s.orders.get(n);
            if (o.customer_id != c.id) continue;
            int st = Store.orderStatus(o);
            a.add(obj("ezy_order_id", o.ezy_order_id, "ezy_package_id", o.ezy_package_id,
                    "ezy_address_id", String.valueOf(o.address_id), "ezy_customer_id", c.id,
                    "address_name", o.address_name, "order_no", o.order_no, "order_date", o.order_date,
                    "status", Store.STATUS_TEXT[st], "total_price", o.total_price, "order_status", st,
                    "required_confirm", awaitsConfirm(o) ? 1 : 0, "order_items", lines(r.s, o)));
        }
        return ok("data", a);
    }

    private static JsonObject details(Req r) {
        Order o = order(r);
        return ok("orderObj", summary(r.s, o), "orderItems", lines(r.s, o));
    }

    private static Order packageOrder(Req r) {
        Customer c = r.need();
        for (Order o : r.s.orders)
            if (o.customer_id == c.id && o.ezy_package_id > 0 && (o.ezy_order_id == r.i("ezy_order_id")
                    || r.i("ezy_order_id") <= 0 && o.ezy_package_id == r.i("ezy_package_id"))) return o;
        throw new Fail("This package order was not found.");
    }

    private static int remaining(Order o) {
        int n = 0;
        for (Trip t : o.trips) if (t.status == Store.PENDING) n += t.no_of_bottles;
        return n;
    }

    private static JsonObject packageDetails(Req r) {
        Store s = r.s;
        Order o = packageOrder(r);
        BottleType b = s.bottle(o.bottle_type_id);
        boolean paid = Store.orderStatus(o) == Store.COMPLETED;
        JsonObject pkg = obj("ezy_bottle_type_id", o.plan_id, "type_name", o.plan_name, "price", o.subtotal,
                "no_of_bottles", String.valueOf(o.no_of_bottles), "no_of_item_per_trip", o.no_of_item_per_trip,
                "status", o.package_status, "payment_status", paid ? 2 : 1,
                "status_text", o.cancelled ? "Cancelled" : paid ? "Paid" : "Cash on delivery",
                "remaining_bottles", remaining(o), "confirmable", awaitsConfirm(o) ? 1 : 0);
        JsonArray trips = new JsonArray();
        for (Trip t : o.trips) {
            String when = t.estimate_date + " " + t.delivery_time;
            trips.add(with(Store.GSON.toJsonTree(item(b, b.type_name, b.price, t.no_of_bottles, 0, t.status)).getAsJsonObject(),
                    "ezy_order_id", t.id, "order_no", o.order_no + "-" + (trips.size() + 1),
                    "total_price", b.price * t.no_of_bottles, "status_text", Store.STATUS_TEXT[t.status],
                    "estimated_datetime", when, "delivery_date_time", when, "delivery_date", t.estimate_date,
                    "delivery_time", t.delivery_time, "estimate_date", t.estimate_date, "estimate_date_status", t.status,
                    "delivery_image", t.delivery_image, "sign_image", t.sign_image));
        }
        return ok("orderObj", summary(s, o), "order_prefer_date", o.prefer_date,
                "bottleObj", Store.GSON.toJsonTree(b), "packageObj", pkg, "orderItems", trips);
    }

    // ---- changing orders

    private static JsonObject confirmCancel(Req r) {
        Store s = r.s;
        Customer c = r.need();
        Order o = s.order(c, r.i("order_id"));
        if (o == null) throw new Fail("This order was not found.");
        int to = r.i("order_status"), company = r.i("ezy_company_id"), line = r.i("ezy_order_item_type");
        if (to != Store.COMPLETED && to != Store.CANCELLED) throw new Fail("Unknown order status.");
        int changed = 0, bottles = 0;
        for (Item i : o.items)
            if ((company <= 0 || i.ezy_company_id == company) && (line <= 0 || i.ezy_order_item_type_id == line)
                    && i.status == (to == Store.COMPLETED ? Store.DELIVERED : Store.PENDING)) {
                i.status = to;
                changed++;
                bottles += i.quantity;
            }
        if (changed == 0) throw new Fail("Nothing to update for this order.");
        if (to == Store.COMPLETED) return ok("message", "Delivery confirmed.", "earn_points", earn(s, c, o, bottles));
        if (Store.orderStatus(o) == Store.CANCELLED) cancel(s, c, o);
        return ok("message", "Items cancelled.");
    }

    private static void cancel(Store s, Customer c, Order o) {
        o.cancelled = true;
        for (Item i : o.items) i.status = Store.CANCELLED;
        for (Trip t : o.trips) t.status = Store.CANCELLED;
        if (o.use_point > 0) s.addPoints(c, o.use_point, "Refund for order " + o.order_no);
        s.notify(c, 1, "Order cancelled", "Your order " + o.order_no + " has been cancelled.", o);
    }

    private static JsonObject cancelAll(Req r) {
        Order o = order(r);
        if (!cancellable(o)) throw new Fail("This order can no longer be cancelled.");
        cancel(r.s, r.c, o);
        return ok("message", "Your order has been cancelled.");
    }

    /**
     * Supplier side stand-in: delivers a regular order's pending items or a package order's next trip, each with
     * a delivery photo and the receiver's signature.
     */
    static boolean deliver(Store s, int orderId) {
        for (Order o : s.orders) {
            if (o.ezy_order_id != orderId || o.cancelled) continue;
            boolean done = false;
            for (Item i : o.items)
                if (i.status == Store.PENDING) {
                    i.status = Store.DELIVERED;
                    i.delivery_image = s.hostPicture("/media/delivery-" + o.order_no + "-" + s.next("media") + ".jpg");
                    i.sign_image = s.hostPicture("/media/signature-" + o.order_no + "-" + s.next("media") + ".jpg");
                    done = true;
                }
            for (Trip t : o.trips)
                if (!done && t.status == Store.PENDING) {
                    t.status = Store.DELIVERED;
                    t.delivery_image = s.hostPicture("/media/delivery-" + o.order_no + "-" + s.next("media") + ".jpg");
                    t.sign_image = s.hostPicture("/media/signature-" + o.order_no + "-" + s.next("media") + ".jpg");
                    done = true;
                }
            if (done) s.notify(s.byId(o.customer_id), 2, "Order delivered",
                    "Your order " + o.order_no + " has been delivered. Please confirm.", o);
            return done;
        }
        return false;
    }

    /** Points for confirmed bottles, with a notification that opens the points history. */
    private static int earn(Store s, Customer c, Order o, int bottles) {
        int earned = bottles * s.settings.points_per_bottle;
        s.addPoints(c, earned, "Delivery of order " + o.order_no);
        if (earned > 0) s.notify(c, 5, "Points earned", "You earned " + earned + " points.", o);
        return earned;
    }

    private static JsonObject confirmTrip(Req r) {
        Store s = r.s;
        Order o = packageOrder(r);
        for (Trip t : o.trips)
            if (t.status == Store.DELIVERED) {
                t.status = Store.COMPLETED;
                if (Store.orderStatus(o) == Store.COMPLETED) o.package_status = 2;
                return ok("message", "Delivery confirmed.", "earn_points", earn(s, r.c, o, t.no_of_bottles));
            }
        throw new Fail("No delivery is waiting for confirmation.");
    }

    private static JsonObject reorder(Req r) {
        Store s = r.s;
        Customer c = r.need();
        Order o = order(r);
        if (o.ezy_package_id > 0) return reorderPackage(r);
        List<CartLine> lines = new ArrayList<>();
        for (Item i : o.items) {
            BottleType b = s.bottle(i.ezy_bottle_type_id);
            if (b == null || b.in_stock == 0 || !s.serves(b.ezy_company_id, c.delivery_lat, c.delivery_long)) continue;
            CartLine l = new CartLine();
            l.ezy_order_item_type_id = s.next("line");
            l.ezy_bottle_type_id = b.ezy_bottle_type_id;
            l.quantity = i.quantity;
            lines.add(l);
        }
        if (lines.isEmpty()) return ok("status", 1, "message", "These items cannot be ordered now.");
        ShopApi.clearCart(c);
        c.cart.addAll(lines);
        return ok("message", "Added to cart.");
    }

    private static JsonObject reorderPackage(Req r) {
        Store s = r.s;
        Customer c = r.need();
        Order o = order(r);
        Store.Plan plan = s.plan(o.plan_id);
        BottleType b = plan == null ? null : s.bottle(plan.bottle_type_id);
        if (b == null || b.in_stock == 0 || !s.serves(b.ezy_company_id, c.delivery_lat, c.delivery_long))
            return ok("status", 1, "message", "This package cannot be ordered now.");
        ShopApi.putPackage(s, c, plan);
        return ok("message", "Added to cart.");
    }

    // ---- favourites and rating

    private static JsonObject favourites(Req r) {
        Store s = r.s;
        Customer c = r.need();
        JsonArray a = new JsonArray();
        for (Store.Favourite f : s.favourites) {
            if (f.customer_id != c.id || f.deleted == 1) continue;
            Order o = s.order(c, f.ezy_order_id);
            a.add(obj("ezy_order_fav_id", f.ezy_order_fav_id, "ezy_customer_id", c.id, "ezy_package_id", f.ezy_package_id,
                    "ezy_order_id", f.ezy_order_id, "order_name", f.order_name, "deleted", 0, "order_items", lines(s, o)));
        }
        return ok("data", a, "cart_item_count", s.cartCount(c));
    }

    private static JsonObject saveFavourite(Req r) {
        Store s = r.s;
        Customer c = r.need();
        String name = r.str("order_name");
        Store.Favourite f = null;
        for (Store.Favourite x : s.favourites)
            if (x.customer_id == c.id && x.deleted == 0 && (r.i("ezy_order_fav_id") > 0
                    ? x.ezy_order_fav_id == r.i("ezy_order_fav_id") : x.ezy_order_id == r.i("ezy_order_id"))) f = x;
        if (r.i("deleted") == 1) {
            if (f == null) throw new Fail("This favourite was not found.");
            f.deleted = 1;
            return ok("message", "Removed from favourites.", "ezy_order_fav_id", f.ezy_order_fav_id);
        }
        if (f == null) {
            if (r.i("ezy_order_fav_id") > 0) throw new Fail("This favourite was not found.");
            Order o = order(r);
            f = new Store.Favourite();
            f.ezy_order_fav_id = s.next("favourite");
            f.customer_id = c.id;
            f.ezy_order_id = o.ezy_order_id;
            f.ezy_package_id = o.ezy_package_id;
            f.order_name = o.order_no;
            s.favourites.add(f);
        }
        if (name != null && !name.trim().isEmpty()) f.order_name = name.trim();
        return ok("message", "Saved to favourites.", "ezy_order_fav_id", f.ezy_order_fav_id);
    }

    private static JsonObject rate(Req r) {
        Store s = r.s;
        Order o = order(r);
        double value = r.dbl("rating");
        if (value > 0) {
            int company = o.ezy_package_id > 0 ? s.bottle(o.bottle_type_id).ezy_company_id : 0;
            for (Item i : o.items)
                if (company == 0 && (r.i("ezy_order_item_type_id") <= 0 || i.ezy_order_item_type_id == r.i("ezy_order_item_type_id")))
                    company = i.ezy_company_id;
            Store.Rating rt = new Store.Rating();
            rt.ezy_order_id = o.ezy_order_id;
            rt.ezy_package_id = o.ezy_package_id;
            rt.ezy_company_id = company;
            rt.rating = Math.min(5, value);
            s.ratings.add(rt);
            Store.Company co = s.company(company);
            if (co != null) {
                co.rating_sum += rt.rating;
                co.rating_count++;
                co.rating = Math.round(co.rating_sum / co.rating_count * 10) / 10f;
            }
        }
        if (o.package_status == 2) o.package_status = 3;
        return ok("message", value > 0 ? "Thank you for your rating." : "Rating skipped.");
    }

    // ---- delivery calendar

    private static JsonObject calendar(Req r) {
        Store s = r.s;
        Customer c = r.need();
        LocalDate today = LocalDate.now();
        int month = r.has("month") ? r.i("month") : today.getMonthValue();
        int year = r.i("year") > 0 ? r.i("year") : today.getYear();
        if (month < 1 || month > 12) throw new Fail("Unknown month.");
        YearMonth ym = YearMonth.of(year, month);
        int pkg = r.i("ezy_package_id");
        JsonArray days = new JsonArray();
        for (int d = 1; d <= ym.lengthOfMonth(); d++) {
            LocalDate date = ym.atDay(d);
            JsonArray list = new JsonArray();
            for (Order o : s.orders)
                if (o.customer_id == c.id && o.ezy_package_id > 0 && (pkg <= 0 || o.ezy_package_id == pkg))
                    for (Trip t : o.trips)
                        if (Store.parseYmd(t.estimate_date).equals(date))
                            list.add(obj("package_estimate_datetime_id", t.id, "ezy_package_id", o.ezy_package_id,
                                    "ezy_customer_id", c.id, "package_name", o.plan_name, "estimate_date", t.estimate_date,
                                    "no_of_bottles", t.no_of_bottles, "no_of_item_per_trip", o.no_of_item_per_trip,
                                    "order_status", t.status, "order_status_text", Store.STATUS_TEXT[t.status],
                                    "status", t.status));
            days.add(obj("date", Store.ymd(date), "display_date", d,
                    "display_day", date.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH),
                    "selectable", list.size() > 0, "package", list));
        }
        return ok("data", days, "month_year", obj("display_date",
                ym.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + year, "year", year, "month", month));
    }

    private static JsonObject moveTrip(Req r) {
        Customer c = r.need();
        LocalDate d = Store.parseYmd(String.valueOf(r.str("estimate_date")));
        if (d == null) throw new Fail("Please choose a date.");
        for (Order o : r.s.orders)
            if (o.customer_id == c.id)
                for (Trip t : o.trips)
                    if (t.id == r.i("package_estimate_datetime_id")) {
                        if (t.status != Store.PENDING) throw new Fail("This delivery can no longer be moved.");
                        if (!d.isAfter(LocalDate.now())) throw new Fail("The date must be tomorrow or later.");
                        t.estimate_date = Store.ymd(d);
                        return ok("message", "The delivery date has been changed.");
                    }
        throw new Fail("This delivery was not found.");
    }

    // ---- invoices

    /** Builds and hosts an invoice of an order, of one delivery trip, or of a whole package order. */
    private static JsonObject pdfReply(Req r, boolean wholePackage) {
        Store s = r.s;
        int id = r.i("ezy_order_id");
        for (Order o : s.orders) {
            if (o.customer_id != r.need().id) continue;
            List<String> lines = new ArrayList<>();
            lines.add("Invoice " + o.order_no + "   " + o.order_date + "   " + Store.STATUS_TEXT[Store.orderStatus(o)]);
            lines.add("Deliver to: " + o.address + " (" + o.ezy_postal_code + ")");
            for (Item i : o.items)
                lines.add(i.company_name + " - " + i.type_name + " x" + i.quantity + " @ " + i.price_per_item + " Ks");
            if (o.ezy_package_id > 0) lines.add(o.plan_name + ": " + o.no_of_bottles + " bottles, " + o.subtotal + " Ks");
            boolean found = o.ezy_order_id == id, whole = found || wholePackage;
            for (Trip t : o.trips)
                if (whole || t.id == id) {
                    found |= t.id == id;
                    lines.add("Delivery " + t.estimate_date + " " + t.delivery_time + ": " + t.no_of_bottles
                            + " bottles (" + Store.STATUS_TEXT[t.status] + ")");
                }
            if (!found) continue;
            lines.add("Delivery fee " + o.delivery_fee + " Ks, points used " + o.use_point + ", promo discount "
                    + o.promo_discount + " Ks");
            lines.add("Total " + o.total_price + " Ks");
            String name = "invoice-" + id + "-" + s.next("media") + ".pdf";
            s.media.put(name, pdf(lines));
            return ok("pdf_url", s.baseUrl + "/media/" + name);
        }
        throw new Fail("This order was not found.");
    }

    /** A one-page PDF with the lines in Helvetica. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 790 Td 15 TL\n");
        for (String l : lines) {
            StringBuilder e = new StringBuilder();
            for (char ch : l.toCharArray())
                e.append(ch == '(' || ch == ')' || ch == '\\' ? "\\" + ch : ch < 32 || ch > 126 ? "?" : String.valueOf(ch));
            text.append('(').append(e).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
        out.write(b, 0, b.length);
    }
}
