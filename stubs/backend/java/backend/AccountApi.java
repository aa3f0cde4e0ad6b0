// Part of the backend stand-in for the app's main API and postal partner API, which cannot be had.
// Accounts: register, login, OTP, passwords, device, profile, referral, points, addresses, news, notifications.
package backend;

import static backend.BackendServer.obj;
import static backend.BackendServer.ok;

import backend.BackendServer.*;
import backend.Store.*;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.*;

final class AccountApi {
    private AccountApi() {
    }

    static void register(Map<String, Endpoint> m) {
        m.put("brivazoCustomer/login", AccountApi::login);
        m.put("brivazoCustomer/store", AccountApi::store);
        m.put("brivazoCustomer/requestOTP", AccountApi::requestOtp);
        m.put("brivazoCustomer/verifyOTP", AccountApi::verifyOtp);
        m.put("brivazoCustomer/resetPassword", AccountApi::resetPassword);
        m.put("brivazoCustomer/checkCurrentPassword", AccountApi::checkCurrentPassword);
        m.put("brivazoCustomer/changePassword", AccountApi::changePassword);
        m.put("device/checkVersion", AccountApi::checkVersion);
        m.put("brivazoUser/storeDeviceInfo", AccountApi::storeDevice);
        m.put("ezyNotification/getBuyerUnreadNotification", AccountApi::unread);
        m.put("brivazoCustomer/getUserInfo", AccountApi::userInfo);
        m.put("brivazoCustomer/storeUserReferral", r -> {
            applyReferral(r.s, r.need(), r.str("referral_code"));
            return ok("message", "Referral code saved.");
        });
        m.put("brivazoCustomer/referralList", AccountApi::referralList);
        m.put("brivazoCustomer/getCustomerPoint", r -> ok("point", r.s.pointBalance(r.need())));
        m.put("ezyPoint/getPointList", AccountApi::pointList);
        m.put("brivazoCustomer/updateName", r -> {
            String name = r.str("ezy_customer_name");
            if (name == null || name.trim().isEmpty()) throw new Fail("Please enter a name.");
            r.need().name = name.trim();
            return ok("message", "Name updated.");
        });
        m.put("brivazoCustomer/updateEmail", r -> {
            r.need().email = r.str("email");
            return ok("message", "Email updated.");
        });
        m.put("brivazoCustomer/updatePhoto", AccountApi::updatePhoto);
        m.put("feedback/submit", AccountApi::feedback);
        m.put("address/getAddressListByCustomerId", AccountApi::addressList);
        m.put("address/getCheckoutAddress", AccountApi::checkoutAddress);
        m.put("address/submit", AccountApi::submitAddress);
        m.put("ezyNews/getNews", AccountApi::news);
        m.put("ezyNotification/getNotifications", AccountApi::notifications);
    }

    static JsonObject loginUser(Customer c) {
        return obj("id", c.id, "name", c.name, "phone", c.contact_no, "email", c.email, "photo", c.photo,
                "token", c.token, "type", c.type);
    }

    private static String session(Store s, Customer c) {
        if (c.token == null) c.token = s.randomToken();
        return c.token;
    }

    // ---- register, login, OTP, passwords

    private static JsonObject login(Req r) {
        Customer c = r.s.byPhone(r.str("contact_no"));
        if (c == null) throw new Fail("This phone number is not registered.");
        if (!Objects.equals(c.password, r.password("password"))) throw new Fail("Wrong password.");
        session(r.s, c);
        return ok("message", "Logged in.", "data", loginUser(c));
    }

    private static JsonObject store(Req r) {
        Store s = r.s;
        String google = r.str("google_id"), facebook = r.str("facebook_id"), email = r.str("email");
        if (google != null || facebook != null) {
            Customer c = null;
            for (Customer x : s.customers)
                if (google != null && google.equals(x.google_id) || facebook != null && facebook.equals(x.facebook_id))
                    c = x;
            if (c == null && email != null && !email.isEmpty())
                for (Customer x : s.customers) if (email.equalsIgnoreCase(x.email)) c = x;
            if (c == null) {
                c = newCustomer(s, r.str("name"), null, 1);
                c.email = email;
                c.photo = r.str("photo");
            }
            if (google != null) c.google_id = google;
            if (facebook != null) c.facebook_id = facebook;
            session(s, c);
            return ok("status", c.verified && c.contact_no != null ? 3 : 1, "data", loginUser(c));
        }
        String phone = r.str("contact_no"), name = r.str("name"), ref = r.str("referral_code");
        if (phone == null || phone.length() < 9) throw new Fail("Please enter a valid phone number.");
        if (name == null || name.trim().isEmpty()) throw new Fail("Please enter your name.");
        if (s.byPhone(phone) != null) throw new Fail("This phone number is already registered.");
        String password = r.password("password");
        if (ref != null && !ref.trim().isEmpty()) checkReferral(s, null, ref.trim());
        Customer c = newCustomer(s, name.trim(), phone, 2);
        c.password = password;
        session(s, c);
        if (ref != null && !ref.trim().isEmpty()) applyReferral(s, c, ref.trim());
        Store.Otp otp = newOtp(s, phone, "verify", c.id);
        return ok("status", 2, "prefix", otp.prefix, "message", "Please verify your phone number.",
                "data", loginUser(c));
    }

    private static Customer newCustomer(Store s, String name, String phone, int type) {
        Customer c = new Customer();
        c.id = s.next("customer");
        c.name = name;
        c.contact_no = phone;
        c.type = type;
        c.own_ref_code = "REF" + (1000 + c.id);
        s.customers.add(c);
        return c;
    }

    private static Store.Otp newOtp(Store s, String phone, String purpose, int customerId) {
        Store.Otp o = new Store.Otp();
        o.phone = phone;
        o.purpose = purpose;
        o.customer_id = customerId;
        o.code = s.digits(6);
        StringBuilder p = new StringBuilder();
        for (int i = 0; i < 3; i++) p.append((char) ('A' + s.random.nextInt(26)));
        o.prefix = p.toString();
        for (Store.Otp x : s.otps) if (x.phone.equals(phone)) x.used = true;
        s.otps.add(o);
        System.out.println("[backend] OTP for " + phone + ": " + o.prefix + "-" + o.code);
        return o;
    }

    private static Customer byAnyToken(Req r) {
        Customer c = r.s.byToken(r.str("token"));
        return c != null ? c : r.c;
    }

    private static JsonObject requestOtp(Req r) {
        String phone = r.str("phone_no");
        if (phone == null || phone.length() < 9) throw new Fail("Please enter a valid phone number.");
        Store.Otp otp;
        if (r.i("status") == 2) {
            Customer c = r.s.byPhone(phone);
            if (c == null) throw new Fail("This phone number is not registered.");
            otp = newOtp(r.s, phone, "forgot", c.id);
        } else {
            Customer c = byAnyToken(r);
            if (c == null) throw new Fail("Please log in again.");
            Customer other = r.s.byPhone(phone);
            if (other != null && other != c) throw new Fail("This phone number is already in use.");
            otp = newOtp(r.s, phone, "yes".equals(r.str("change_phno")) ? "change" : "verify", c.id);
        }
        return ok("message", "A code has been sent to " + phone + ".", "prefix", otp.prefix);
    }

    private static JsonObject verifyOtp(Req r) {
        String phone = r.has("phone_no") ? r.str("phone_no") : r.str("contact_no");
        String code = r.has("otp") ? r.str("otp") : r.str("code");
        Store.Otp otp = null;
        for (Store.Otp o : r.s.otps) if (!o.used && o.phone.equals(phone)) otp = o;
        if (otp == null || code == null || !otp.code.equals(code.trim())
                || r.has("prefix") && !otp.prefix.equalsIgnoreCase(r.str("prefix")))
            throw new Fail("The code is wrong or has expired.");
        otp.used = true;
        int status = r.i("status");
        String purpose = status == 2 ? "forgot" : status == 3 || "yes".equals(r.str("change_phno")) ? "change" : otp.purpose;
        Customer c = r.s.byId(otp.customer_id);
        if (purpose.equals("forgot")) {
            otp.reset_token = r.s.randomToken();
            return ok("message", "Code verified.", "token", otp.reset_token);
        }
        Customer other = r.s.byPhone(phone);
        if (other != null && other != c) throw new Fail("This phone number is already in use.");
        c.contact_no = phone;
        c.verified = true;
        return ok("message", "Phone number verified.", "token", session(r.s, c));
    }

    private static JsonObject resetPassword(Req r) {
        Customer c = null;
        String token = r.str("token");
        for (Store.Otp o : r.s.otps)
            if (token != null && token.equals(o.reset_token)) {
                c = r.s.byId(o.customer_id);
                o.reset_token = null;
            }
        if (c == null) c = byAnyToken(r);
        if (c == null) throw new Fail("The reset link has expired. Please try again.");
        c.password = r.password("new_password");
        c.type = 2;
        return ok("message", "Your password has been set.", "token", session(r.s, c));
    }

    private static JsonObject checkCurrentPassword(Req r) {
        Customer c = byAnyToken(r);
        if (c == null) throw new Fail("Please log in again.");
        if (!Objects.equals(c.password, r.password("current_password")))
            throw new Fail("The current password is wrong.");
        return ok("message", "The current password is correct.");
    }

    private static JsonObject changePassword(Req r) {
        Customer c = byAnyToken(r);
        if (c == null) throw new Fail("Please log in again.");
        if (!Objects.equals(c.password, r.password("current_password")))
            throw new Fail("The current password is wrong.");
        c.password = r.password("new_password");
        c.type = 2;
        return ok("message", "Password changed.", "token", session(r.s, c));
    }

    // ---- device and version

    private static JsonObject checkVersion(Req r) {
        if (r.token != null && r.c == null)
            throw new Fail("Your session has expired. Please log in again.", "is_expired_token", true);
        String epc = r.s.randomToken();
        r.s.epcTokens.add(epc);
        return ok("epc_token", epc, "refresh_token", r.c == null ? null : r.c.token, "is_expired_token", false);
    }

    private static JsonObject storeDevice(Req r) {
        Customer c = r.need();
        Store.Device d = null;
        for (Store.Device x : r.s.devices)
            if (x.customer_id == c.id && Objects.equals(x.imei_number, r.str("imei_number"))) d = x;
        if (d == null) {
            d = new Store.Device();
            d.customer_id = c.id;
            d.imei_number = r.str("imei_number");
            r.s.devices.add(d);
        }
        d.fcm_buyer_token = r.str("fcm_buyer_token");
        d.model = r.str("model");
        d.app_version = r.str("app_version");
        d.android_version = r.str("android_version");
        return ok();
    }

    private static JsonObject unread(Req r) {
        Customer c = r.need();
        int unread = 0;
        for (Store.Note n : r.s.notes) if (n.customer_id == c.id && n.status == 0) unread++;
        int count = r.s.cartCount(c);
        boolean old = r.has("version_code") && r.i("version_code") < r.s.settings.min_version_code;
        return ok("status", old ? 2 : 200, "noti_count", unread, "item_count", count, "check_count", count,
                "message", old ? "Please update the app." : null);
    }

    // ---- profile, referral, points, feedback

    private static JsonObject userInfo(Req r) {
        Customer c = r.need();
        return ok("name", c.name, "contact_no", c.contact_no, "photo", c.photo, "email", c.email,
                "ref_code", c.ref_code == null ? "" : c.ref_code, "own_ref_code", c.own_ref_code,
                "is_valid", c.ref_code == null ? 1 : 0);
    }

    private static Customer checkReferral(Store s, Customer c, String code) {
        if (code == null || code.trim().isEmpty()) throw new Fail("Please enter a referral code.");
        Customer referrer = null;
        for (Customer x : s.customers) if (code.trim().equalsIgnoreCase(x.own_ref_code)) referrer = x;
        if (referrer == null) throw new Fail("This referral code is not valid.");
        if (referrer == c) throw new Fail("You cannot use your own referral code.");
        if (c != null && c.ref_code != null) throw new Fail("You have already used a referral code.");
        if (referred(s, referrer).size() >= s.settings.referral_limit)
            throw new Fail("This referral code has reached its limit.");
        return referrer;
    }

    private static void applyReferral(Store s, Customer c, String code) {
        Customer referrer = checkReferral(s, c, code);
        c.ref_code = referrer.own_ref_code;
        s.addPoints(referrer, s.settings.referral_points, "Referral: " + c.name);
    }

    private static List<Customer> referred(Store s, Customer referrer) {
        List<Customer> l = new ArrayList<>();
        for (Customer x : s.customers) if (referrer.own_ref_code.equals(x.ref_code)) l.add(x);
        return l;
    }

    private static JsonObject referralList(Req r) {
        Customer c = r.need();
        List<Customer> l = referred(r.s, c);
        JsonArray a = new JsonArray();
        for (Customer x : l)
            a.add(obj("customer_name", x.name, "status", x.verified ? "Verified" : "Pending",
                    "remaining_person", String.valueOf(r.s.settings.referral_limit - l.size()),
                    "referral_code", c.own_ref_code, "limit_person", String.valueOf(r.s.settings.referral_limit)));
        return ok("data", a);
    }

    private static JsonObject pointList(Req r) {
        Customer c = r.need();
        JsonArray a = new JsonArray();
        for (int i = r.s.points.size() - 1; i >= 0; i--) {
            Store.Point p = r.s.points.get(i);
            if (p.customer_id != c.id) continue;
            LocalDate d = LocalDate.parse(p.date);
            a.add(obj("ezy_points_id", p.ezy_points_id, "point", p.point, "reason", p.reason, "day", d.getDayOfMonth(),
                    "month", d.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH),
                    "year", String.valueOf(d.getYear())));
        }
        return ok("data", a);
    }

    private static JsonObject updatePhoto(Req r) {
        Customer c = r.need();
        String photo = r.str("photo");
        if (photo == null || photo.isEmpty()) throw new Fail("No photo was sent.");
        if (photo.equals("-1")) {
            c.photo = null;
            return ok("message", "Photo removed.", "photo", "");
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(photo);
        } catch (IllegalArgumentException e) {
            throw new Fail("The photo could not be read.");
        }
        String name = "photo-" + c.id + "-" + r.s.next("media") + ".jpg";
        r.s.media.put(name, bytes);
        c.photo = r.s.baseUrl + "/media/" + name;
        return ok("message", "Photo updated.", "photo", c.photo);
    }

    private static JsonObject feedback(Req r) {
        Customer c = r.need();
        String text = r.str("feedback");
        if (text == null || text.trim().isEmpty()) throw new Fail("Please write your feedback.");
        Store.Feedback f = new Store.Feedback();
        f.customer_id = c.id;
        f.name = r.str("name");
        f.email = r.str("email");
        f.feedback = text.trim();
        r.s.feedbacks.add(f);
        return ok("message", "Thank you for your feedback.");
    }

    // ---- addresses

    static JsonObject addressJson(Address a) {
        JsonObject j = Store.GSON.toJsonTree(a).getAsJsonObject();
        j.remove("listed");
        return j;
    }

    private static JsonObject addressList(Req r) {
        Customer c = r.need();
        JsonArray a = new JsonArray();
        for (Address x : r.s.addresses)
            if (x.ezy_customer_id == c.id && x.deleted == 0 && x.listed) a.add(addressJson(x));
        return ok("data", a);
    }

    /** The customer's delivery address: the chosen saved one, else one built from the delivery point. */
    static Address deliveryAddress(Store s, Customer c) {
        Address a = c.delivery_address_id > 0 ? s.address(c, c.delivery_address_id) : null;
        if (a != null || c.delivery_lat == null) return a;
        a = new Address();
        a.ezy_customer_id = c.id;
        a.location_lat = c.delivery_lat;
        a.location_long = c.delivery_long;
        fillArea(s, a);
        return a;
    }

    /** Point (township centre when none), postal code of the point, area names and display text. */
    private static void fillArea(Store s, Address a) {
        Township t = null;
        for (Township x : s.townships) if (x.township_id == a.township_id) t = x;
        if (a.location_lat == 0 && a.location_long == 0 && t != null) {
            a.location_lat = t.lat;
            a.location_long = t.lng;
        }
        if (a.location_lat != 0 || a.location_long != 0) {
            Township near = s.nearestTownship(a.location_lat, a.location_long);
            a.ezy_postal_code = near.postal_code;
            if (t == null) t = near;
        }
        if (t != null) {
            if (a.township_id == 0 || a.township_name == null) {
                a.township_id = t.township_id;
                a.township_name = t.name;
            }
            if (a.city_id == 0 || a.city_name == null) {
                a.city_id = t.city_id;
                a.city_name = s.city(t.city_id).name;
            }
        }
        StringBuilder b = new StringBuilder();
        for (String p : new String[]{a.custom_address, a.township_name, a.city_name})
            if (p != null && !p.trim().isEmpty()) b.append(b.length() > 0 ? ", " : "").append(p.trim());
        a.address = b.toString();
    }

    private static JsonObject checkoutAddress(Req r) {
        Address a = deliveryAddress(r.s, r.need());
        if (a == null) throw new Fail("Please choose a delivery address first.");
        JsonArray arr = new JsonArray();
        arr.add(addressJson(a));
        return ok("data", arr);
    }

    private static JsonObject submitAddress(Req r) {
        Customer c = r.need();
        Address in = Store.GSON.fromJson(r.d, Address.class);
        Address a = in.ezy_address_id > 0 ? r.s.address(c, in.ezy_address_id) : null;
        if (in.ezy_address_id > 0 && a == null) throw new Fail("This address no longer exists.");
        if (in.deleted == 1) {
            if (a == null) throw new Fail("Nothing to delete.");
            a.deleted = 1;
            if (c.delivery_address_id == a.ezy_address_id) c.delivery_address_id = 0;
            return ok("message", "Address deleted.");
        }
        fillArea(r.s, in);
        if (in.check_valid == 1) {
            JsonArray invalid = ShopApi.uncovered(r.s, c, in.location_lat, in.location_long);
            if (invalid.size() > 0) return ok("invalid_bottles", invalid, "invalid_bottles_count", invalid.size());
        }
        if (in.check_valid == 2) ShopApi.dropUncovered(r.s, c, in.location_lat, in.location_long);
        if (a == null) {
            in.ezy_address_id = r.s.next("address");
            in.listed = !(in.check_valid >= 1 && in.status == 0);
            r.s.addresses.add(in);
        } else {
            boolean listed = a.listed || in.status == 1;
            r.s.addresses.set(r.s.addresses.indexOf(a), in);
            in.listed = listed;
        }
        in.ezy_customer_id = c.id;
        in.deleted = 0;
        if (in.check_valid >= 1) {
            c.delivery_address_id = in.ezy_address_id;
            c.delivery_lat = in.location_lat;
            c.delivery_long = in.location_long;
            c.delivery_label = in.name != null && !in.name.isEmpty() ? in.name : in.address;
        }
        return ok("message", "Address saved.", "invalid_bottles", new JsonArray(), "invalid_bottles_count", 0);
    }

    // ---- news and notifications

    private static JsonObject news(Req r) {
        List<Store.News> l = new ArrayList<>(r.s.news);
        l.sort((x, y) -> y.date.compareTo(x.date) != 0 ? y.date.compareTo(x.date)
                : y.ezy_company_news_id - x.ezy_company_news_id);
        int from = Math.max(0, r.i("pageIndex")), size = r.has("pageSize") ? r.i("pageSize") : 10;
        JsonArray a = new JsonArray();
        for (int i = from; i < l.size() && i < from + size; i++) {
            Store.News n = l.get(i);
            Store.Company co = r.s.company(n.ezy_company_id);
            a.add(obj("ezy_company_news_id", n.ezy_company_news_id, "company_name", co.company_name,
                    "company_logo", co.logo_url, "news_title", n.news_title, "news_description", n.news_description,
                    "image1", n.image1, "image2", n.image2, "date", n.date));
        }
        return ok("data", a);
    }

    private static JsonObject notifications(Req r) {
        Customer c = r.need();
        List<Store.Note> l = new ArrayList<>();
        for (int i = r.s.notes.size() - 1; i >= 0; i--)
            if (r.s.notes.get(i).customer_id == c.id) l.add(r.s.notes.get(i));
        int from = Math.max(0, r.i("pageIndex")), size = r.has("pageSize") ? r.i("pageSize") : 20;
        JsonArray a = new JsonArray();
        for (int i = from; i < l.size() && i < from + size; i++) {
            a.add(Store.GSON.toJsonTree(l.get(i)));
            l.get(i).status = 1;
        }
        return ok("data", a);
    }
}
