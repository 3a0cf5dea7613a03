// Stand-in for the app's server: the in-memory data of the backend stand-in, seeded from seed.json, and the
// rules REST and GraphQL share (accounts, phone codes, cards built from the catalog, orders and their cost).
package com.obbevo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import com.obbevo.stub.BackendStub.Failure;

final class Store {
    static final String[] ADDRESS_FIELDS = {"first_name", "last_name", "company", "address1", "address2", "city", "state", "postal_code", "country"};

    final String base;
    final JsonObject settings, prices;
    final JsonArray countries, cardCategories, giftCategories;
    final Map<String, JsonObject> users = new LinkedHashMap<>(), orders = new LinkedHashMap<>();
    final Map<String, JsonObject> codes = new HashMap<>(), sms = new HashMap<>();
    final Map<String, String> devices = new HashMap<>();
    final Map<Long, JsonObject> fonts = new LinkedHashMap<>(), catalogCards = new LinkedHashMap<>(), gifts = new LinkedHashMap<>(),
            variations = new LinkedHashMap<>(), layouts = new LinkedHashMap<>(), contacts = new LinkedHashMap<>(),
            groups = new LinkedHashMap<>(), reminders = new LinkedHashMap<>(), campaigns = new LinkedHashMap<>(),
            cards = new LinkedHashMap<>(), photos = new LinkedHashMap<>();
    final Map<Long, byte[]> photoBytes = new HashMap<>();
    private final Map<Long, JsonObject> layoutTemplates = new HashMap<>();
    private final Random random = new SecureRandom();
    private long nextId = 10000;

    Store(String base, JsonObject seed) {
        this.base = base;
        settings = seed.getAsJsonObject("settings");
        prices = seed.getAsJsonObject("prices");
        countries = seed.getAsJsonArray("countries");
        cardCategories = seed.getAsJsonArray("cardCategories");
        giftCategories = seed.getAsJsonArray("giftCategories");
        index(seed.get("fonts"), fonts, null);
        index(seed.get("catalogCards"), catalogCards, null);
        index(seed.get("gifts"), gifts, null);
        for (JsonObject gift : gifts.values()) {
            for (JsonElement v : gift.getAsJsonArray("variations")) v.getAsJsonObject().addProperty("_gift", lng(gift, "id"));
            index(gift.get("variations"), variations, null);
        }
        index(seed.get("layouts"), layoutTemplates, null);
        for (JsonObject template : layoutTemplates.values()) {
            List<String> dimensions = new ArrayList<>();
            template.getAsJsonArray("dimensions").forEach(d -> dimensions.add(d.getAsString()));
            if (dimensions.isEmpty()) dimensions.add(null);
            for (int i = 0; i < dimensions.size(); i++) {
                String dims = dimensions.get(i);
                float[] size = size(dims == null ? "5x7" : dims);
                long id = lng(template, "id") * 100 + (dims == null ? 0 : i + 1);
                layouts.put(id, obj("id", id, "name", str(template, "name"), "category", str(template, "category"),
                        "dimensions", dims, "campaign_layout", false, "thumbnail_url", image(str(template, "color"), "120x168"),
                        "panel", panel(template, size[0], size[1], 0, str(template, "name"), "Your message here")));
            }
        }
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            String owner = str(user, "id");
            users.put(owner, user);
            index(user.remove("contacts"), contacts, owner);
            index(user.remove("groups"), groups, owner);
            index(user.remove("reminders"), reminders, owner);
            index(user.remove("campaigns"), campaigns, owner);
        }
        for (JsonObject campaign : campaigns.values()) {
            for (JsonElement c : campaign.getAsJsonArray("cards")) {
                JsonObject card = c.getAsJsonObject();
                long id = lng(createCard(str(campaign, "_owner"), lng(card, "catalogCard"), str(card, "cardType")), "id");
                card.remove("catalogCard");
                card.remove("cardType");
                card.addProperty("card", id);
            }
        }
    }

    // ---- JSON helpers ----

    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], tree(pairs[i + 1]));
        return o;
    }

    static JsonElement tree(Object value) {
        if (value instanceof JsonElement e) return e;
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof Float f) return new JsonPrimitive(Math.round(f * 100) / 100.0);
        return BackendStub.GSON.toJsonTree(value);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Long lng(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsLong();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static List<Long> ids(JsonElement array) {
        List<Long> ids = new ArrayList<>();
        if (array != null && array.isJsonArray()) array.getAsJsonArray().forEach(e -> ids.add(e.getAsLong()));
        return ids;
    }

    /** The object as sent to clients: keys starting with "_" are private to the stand-in. */
    static JsonObject pub(JsonObject o) {
        JsonObject copy = new JsonObject();
        o.entrySet().stream().filter(e -> !e.getKey().startsWith("_")).forEach(e -> copy.add(e.getKey(), e.getValue().deepCopy()));
        return copy;
    }

    private static void index(JsonElement array, Map<Long, JsonObject> into, String owner) {
        if (array == null) return;
        for (JsonElement e : array.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (owner != null) o.addProperty("_owner", owner);
            into.put(lng(o, "id"), o);
        }
    }

    long nextId() {
        return nextId++;
    }

    /** An owned record, or 404 when it is missing or belongs to another user. */
    static JsonObject owned(Map<Long, JsonObject> map, Long id, String owner) {
        JsonObject o = id == null ? null : map.get(id);
        if (o == null || !owner.equals(str(o, "_owner"))) throw new Failure(404, "Not found.");
        return o;
    }

    List<JsonObject> ownedBy(Map<Long, JsonObject> map, String owner) {
        return map.values().stream().filter(o -> owner.equals(str(o, "_owner"))).toList();
    }

    String shareLink(JsonObject user) {
        return base + "/join/" + lng(user, "genealogyId");
    }

    String affiliateUrl(JsonObject user) {
        return base + "/affiliates/" + lng(user, "genealogyId");
    }

    String proLoginUrl(JsonObject user) {
        return base + "/pro/login?user=" + str(user, "id");
    }

    /** URL of a generated solid PNG, e.g. image("#e57373", "640x640"). */
    String image(String color, String geometry) {
        return base + "/images/" + geometry + "/" + color.substring(1) + ".png";
    }

    // ---- accounts and phone codes ----

    JsonObject userByAuthorization(String header) {
        if (header == null || !header.startsWith("Token ")) return null;
        String token = header.substring(6).trim();
        return users.values().stream().filter(u -> token.equals(str(u, "token"))).findFirst().orElse(null);
    }

    Integer callingCode(String isoCode) {
        for (JsonElement c : countries) {
            if (str(c.getAsJsonObject(), "isoCode").equalsIgnoreCase(String.valueOf(isoCode))) return lng(c.getAsJsonObject(), "callingCode").intValue();
        }
        return null;
    }

    /** "+<calling code><national number>", or null for an unknown country or a malformed number. */
    String e164(String isoCode, String nationalNumber) {
        Integer callingCode = callingCode(isoCode);
        if (callingCode == null || nationalNumber == null || !nationalNumber.matches("\\d{4,14}")) return null;
        return "+" + callingCode + nationalNumber;
    }

    String phoneOf(JsonObject user) {
        JsonObject phone = user.getAsJsonObject("phone");
        return phone == null ? "" : e164(str(phone, "countryIsoCode"), str(phone, "nationalNumber"));
    }

    /** Issues a fresh 6-digit code for the number and "sends" it (kept for GET /stub/sms/<phone>). */
    String issueCode(String phone) {
        JsonObject previous = codes.get(phone);
        int requests = previous == null ? 1 : previous.get("requests").getAsInt() + 1;
        if (requests > settings.get("maxCodeRequests").getAsInt()) return null;
        String code = String.format("%06d", random.nextInt(1_000_000));
        long expires = System.currentTimeMillis() + settings.get("codeTtlSeconds").getAsLong() * 1000;
        codes.put(phone, obj("code", code, "expires", expires, "attempts", 0, "requests", requests));
        sms.put(phone, obj("phoneNumber", phone, "code", code, "message", String.format(str(settings, "smsText"), code)));
        return code;
    }

    /** null when the code is right (and then used up), else the failure type. */
    String checkCode(String phone, String code) {
        JsonObject issued = codes.get(phone);
        if (issued == null || System.currentTimeMillis() > issued.get("expires").getAsLong()) return "CODE_EXPIRED";
        int attempts = issued.get("attempts").getAsInt() + 1;
        issued.addProperty("attempts", attempts);
        if (attempts > settings.get("maxCodeAttempts").getAsInt()) return "TOO_MANY_ATTEMPTS";
        if (!issued.get("code").getAsString().equals(code)) return "INCORRECT_CODE";
        codes.remove(phone);
        return null;
    }

    JsonObject lastSms(String phone) {
        String digits = phone.replaceAll("\\D", "");
        return sms.entrySet().stream().filter(e -> e.getKey().substring(1).equals(digits) || e.getKey().endsWith(digits) && digits.length() >= 6)
                .map(Map.Entry::getValue).findFirst().orElse(null);
    }

    JsonObject userByPhone(String phone) {
        return users.values().stream().filter(u -> phone.equals(phoneOf(u))).findFirst().orElse(null);
    }

    JsonObject createUser(String isoCode, String nationalNumber) {
        JsonObject defaults = settings.getAsJsonObject("newAccount");
        String id = String.valueOf(nextId());
        JsonObject user = obj("id", id, "username", "", "password", null, "token", UUID.randomUUID().toString().replace("-", ""),
                "firstName", "", "lastName", "", "email", "", "phone", obj("countryIsoCode", isoCode, "nationalNumber", nationalNumber),
                "isAffiliate", false, "genealogyId", nextId(), "points", defaults.get("points"), "expense", defaults.get("expense"),
                "hasUnlimitedHeartfeltSends", defaults.get("hasUnlimitedHeartfeltSends"), "heartfeltCap", defaults.get("heartfeltCap"));
        users.put(id, user);
        return user;
    }

    /** Affiliates who hold this account's phone number or email among their contacts (they sent it a card). */
    List<JsonObject> possibleSponsors(JsonObject user) {
        String phone = phoneOf(user), email = str(user, "email");
        Set<JsonObject> sponsors = new LinkedHashSet<>();
        for (JsonObject contact : contacts.values()) {
            JsonObject holder = users.get(str(contact, "_owner"));
            if (holder == null || holder == user || !bool(holder, "isAffiliate")) continue;
            for (JsonElement p : contact.getAsJsonArray("phone_numbers")) {
                String number = str(p.getAsJsonObject(), "phone_number");
                if (number != null && phone != null && phone.endsWith(number.replaceAll("\\D", ""))) sponsors.add(holder);
            }
            for (JsonElement e : contact.getAsJsonArray("emails")) {
                if (email != null && !email.isEmpty() && email.equalsIgnoreCase(str(e.getAsJsonObject(), "email"))) sponsors.add(holder);
            }
        }
        return new ArrayList<>(sponsors);
    }

    boolean paysWithPoints(JsonObject user) {
        return lng(user, "points") > 0 || lng(user, "expense") > 0;
    }

    int heartfeltAvailable(JsonObject user) {
        String today = LocalDate.now().toString();
        long used = orders.values().stream().filter(o -> str(user, "id").equals(str(o, "_owner")) && today.equals(str(o, "_sentOn"))
                && "HEARTFELT".equals(str(o, "sendType"))).count();
        return (int) Math.max(0, lng(user, "heartfeltCap") - used);
    }

    // ---- catalog ----

    /** The category and all its sub-categories, or an empty set when the id is unknown. */
    static Set<Long> categoryAndDescendants(JsonArray categories, long id, boolean inside, Set<Long> into) {
        for (JsonElement e : categories) {
            JsonObject c = e.getAsJsonObject();
            boolean match = inside || lng(c, "id") == id;
            if (match) into.add(lng(c, "id"));
            if (c.has("subcategories")) categoryAndDescendants(c.getAsJsonArray("subcategories"), id, match, into);
        }
        return into;
    }

    /** The greeting of the category or of its nearest parent that has one. */
    static String greeting(JsonArray categories, long id, String inherited) {
        for (JsonElement e : categories) {
            JsonObject c = e.getAsJsonObject();
            String own = c.has("greeting") ? str(c, "greeting") : inherited;
            if (lng(c, "id") == id) return own;
            String found = c.has("subcategories") ? greeting(c.getAsJsonArray("subcategories"), id, own) : null;
            if (found != null) return found;
        }
        return null;
    }

    JsonObject variationBySku(String sku) {
        return variations.values().stream().filter(v -> str(v, "sku").equals(sku)).findFirst().orElse(null);
    }

    // ---- cards ----

    /** Panel size in hundredths of an inch from "WxH" inches. */
    static float[] size(String dimensions) {
        String[] parts = dimensions.split("x");
        return new float[] {Float.parseFloat(parts[0]) * 100, Float.parseFloat(parts[1]) * 100};
    }

    static String dimensions(String cardType, boolean horizontal) {
        String dims = switch (cardType) {
            case "postcard" -> "3.675x4.25";
            case "2_panel_big" -> "8.2x11.5";
            default -> "5x7";
        };
        if (!horizontal || cardType.equals("postcard")) return dims;
        String[] parts = dims.split("x");
        return parts[1] + "x" + parts[0];
    }

    /** A panel whose elements are placed from a layout template (positions are fractions of the panel). */
    JsonObject panel(JsonObject template, float width, float height, int location, String title, String greeting) {
        JsonArray elements = new JsonArray();
        for (JsonElement e : template.getAsJsonArray("elements")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject element = obj("x", t.get("x").getAsFloat() * width, "y", t.get("y").getAsFloat() * height,
                    "width", t.get("width").getAsFloat() * width, "height", t.get("height").getAsFloat() * height,
                    "rotation", 0, "location", elements.size(), "locked", bool(t, "locked"), "type", str(t, "type"));
            if (str(t, "type").equals("image")) element.add("image", obj("x", 0, "y", 0, "width", 1, "height", 1));
            else element.add("text", obj("text", "<P ALIGN='center'><FONT SIZE='24' FACE='HelveticaV2' COLOR='#000000'>"
                    + String.format(str(t, "text"), greeting) + "</FONT></P>"));
            elements.add(element);
        }
        return obj("id", nextId(), "location", location, "location_text", title, "is_locked", false, "is_full_bleed", false,
                "width", width, "height", height, "background_color", "#FFFFFF", "elements", elements);
    }

    /** A user card made from a catalog card and a card type: a locked full-bleed front, then the editable panels. */
    JsonObject createCard(String owner, Long catalogCardId, String cardType) {
        JsonObject catalogCard = catalogCardId == null ? null : catalogCards.get(catalogCardId);
        JsonObject price = cardType == null ? null : prices.getAsJsonObject(cardType);
        if (catalogCard == null) throw new Failure(400, "Unknown sendable_card.");
        if (price == null) throw new Failure(400, "Unknown card_type.");
        boolean horizontal = !"vertical".equals(str(catalogCard, "orientation"));
        float[] size = size(dimensions(cardType, horizontal));
        String front = image(str(catalogCard, "color"), Math.round(size[0] / 2) + "x" + Math.round(size[1] / 2));
        String greeting = greeting(cardCategories, lng(catalogCard, "category"), "Thinking of you");
        JsonArray panels = new JsonArray();
        panels.add(obj("id", nextId(), "location", 0, "location_text", "Front", "is_locked", true, "is_full_bleed", true,
                "width", size[0], "height", size[1], "background_color", "#FFFFFF", "elements", List.of(obj("x", 0, "y", 0,
                        "width", size[0], "height", size[1], "rotation", 0, "location", 0, "locked", true, "type", "image",
                        "image", obj("photo_url", front, "x", 0, "y", 0, "width", 1, "height", 1)))));
        String[] titles = switch (cardType) {
            case "2_panel", "2_panel_big" -> new String[] {"Inside Left", "Inside Right", "Back"};
            case "3_panel" -> new String[] {"Inside Left", "Inside Middle", "Inside Right", "Back"};
            default -> new String[] {"Back"};
        };
        for (int i = 0; i < titles.length; i++) {
            long template = titles.length == 1 ? 3 : i == titles.length - 1 ? 4 : i == 0 ? 1 : 2;
            panels.add(panel(layoutTemplates.get(template), size[0], size[1], i + 1, titles[i], greeting));
        }
        long id = nextId();
        JsonObject card = obj("id", id, "_owner", owner, "panels", panels, "currency", "USD", "amount", price.get("usd").getAsInt() / 100f,
                "is_horizontal", horizontal, "card_type", cardType, "has_premium_back_panel", false,
                "back_panel_location", titles.length - 1, "frontback_url", front);
        cards.put(id, card);
        return card;
    }

    // ---- orders (shared by REST and GraphQL) ----

    JsonObject newOrder(JsonObject user) {
        String id = String.valueOf(nextId());
        JsonObject shipping = user.getAsJsonObject("shippingAddress");
        JsonObject order = obj("id", id, "_owner", str(user, "id"), "_status", "DRAFT", "campaign", null, "lines", new JsonArray(),
                "contacts", new JsonArray(), "groups", new JsonArray(), "sendType", "HEARTFELT",
                "return_address", shipping != null ? shipping.deepCopy() : address(null));
        return order;
    }

    /** An address with every field present ("" when missing). */
    static JsonObject address(JsonObject from) {
        JsonObject address = new JsonObject();
        for (String field : ADDRESS_FIELDS) address.addProperty(field, from == null || str(from, field) == null ? "" : str(from, field));
        return address;
    }

    JsonObject line(String owner, Long cardId, Long variationId, String sku, JsonObject sendDelay) {
        JsonObject card = owned(cards, cardId, owner);
        JsonObject variation = variationId != null ? variations.get(variationId) : sku != null ? variationBySku(sku) : null;
        if ((variationId != null || sku != null) && variation == null) throw new Failure(400, "Unknown gift variation.");
        if (variation != null && "postcard".equals(str(card, "card_type"))) throw new Failure(400, "A postcard cannot carry a gift.");
        return obj("card", cardId, "gift", variation == null ? null : str(variation, "sku"),
                "giftVariationId", variation == null ? null : lng(variation, "id"),
                "send_delay", sendDelay != null ? sendDelay : obj("type", "IMM", "delay_number", 0, "delay_type", "DAY", "time_type", "BEF", "specific_date", LocalDate.now().toString()),
                "can_add_gift", !"postcard".equals(str(card, "card_type")));
    }

    /** Sets the recipients (checked against the owner's contacts and groups) and the send type they imply. */
    void setRecipients(JsonObject order, List<Long> contactIds, List<Long> groupIds) {
        String owner = str(order, "_owner");
        contactIds.forEach(id -> owned(contacts, id, owner));
        groupIds.forEach(id -> owned(groups, id, owner));
        order.add("contacts", tree(contactIds));
        order.add("groups", tree(groupIds));
        order.addProperty("sendType", recipients(order).size() > 1 ? "SYSTEM" : "HEARTFELT");
    }

    Set<Long> recipients(JsonObject order) {
        Set<Long> recipients = new LinkedHashSet<>(ids(order.get("contacts")));
        for (Long groupId : ids(order.get("groups"))) {
            JsonObject group = groups.get(groupId);
            if (group != null) ids(group.get("contact_ids")).stream().filter(contacts::containsKey).forEach(recipients::add);
        }
        return recipients;
    }

    /** cost.total: card prices (by card type) and gift prices, times the recipients; POINT + EXPENSE, or USD. */
    List<JsonObject> cost(JsonObject order) {
        JsonObject user = users.get(str(order, "_owner"));
        long recipients = recipients(order).size(), points = 0, giftCents = 0, usdCents = 0;
        for (JsonElement e : order.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject card = cards.get(lng(line, "card"));
            JsonObject price = prices.getAsJsonObject(str(card, "card_type"));
            points += price.get("points").getAsLong();
            usdCents += price.get("usd").getAsLong();
            JsonObject variation = lng(line, "giftVariationId") == null ? null : variations.get(lng(line, "giftVariationId"));
            if (variation != null) giftCents += Math.round(variation.get("amount").getAsDouble() * 100);
        }
        if (paysWithPoints(user)) {
            return List.of(total("POINT", points * recipients, points * recipients + " Points"),
                    total("EXPENSE", giftCents * recipients, String.format("$%.2f Expense", giftCents * recipients / 100.0)));
        }
        long usd = (usdCents + giftCents) * recipients;
        return List.of(total("USD", usd, String.format("$%.2f", usd / 100.0)));
    }

    private static JsonObject total(String currency, long amount, String asString) {
        return obj("currency", currency, "amount", amount, "asString", asString);
    }

    /** Checks the order, charges the account (balances or card on file) and marks the order sent. */
    void send(JsonObject order) {
        JsonObject user = users.get(str(order, "_owner"));
        JsonObject address = order.getAsJsonObject("return_address");
        if ("SENT".equals(str(order, "_status"))) throw new Failure(400, "This order was already sent.");
        if (order.getAsJsonArray("lines").isEmpty()) throw new Failure(400, "The order has no cards.");
        if (recipients(order).isEmpty()) throw new Failure(400, "The order has no recipients.");
        for (String field : new String[] {"address1", "city", "state", "postal_code", "country"}) {
            if (address == null || str(address, field) == null || str(address, field).isEmpty()) throw new Failure(400, "The order needs a return address.");
        }
        List<JsonObject> totals = cost(order);
        if (paysWithPoints(user)) {
            long points = lng(totals.get(0), "amount"), expense = lng(totals.get(1), "amount");
            if (lng(user, "points") < points || lng(user, "expense") < expense) throw new Failure(400, "Insufficient funds.");
            user.addProperty("points", lng(user, "points") - points);
            user.addProperty("expense", lng(user, "expense") - expense);
        } else if (user.get("stripeSource") == null) {
            throw new Failure(400, "No payment method on file.");
        }
        if ("HEARTFELT".equals(str(order, "sendType")) && bool(user, "hasUnlimitedHeartfeltSends") && heartfeltAvailable(user) == 0) {
            order.addProperty("sendType", "SYSTEM");
        }
        order.addProperty("_status", "SENT");
        order.addProperty("_sentOn", LocalDate.now().toString());
    }
}
