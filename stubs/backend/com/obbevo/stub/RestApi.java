// Stand-in for the app's server: the REST endpoints under /v1 and /v2, exactly as the app's Retrofit services
// (src/main/java/com/obbevo/obbevo/http/services) declare them, answered from the stand-in's in-memory data.
package com.obbevo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import com.obbevo.stub.BackendStub.Failure;
import com.obbevo.stub.BackendStub.Req;

import static com.obbevo.stub.BackendStub.found;
import static com.obbevo.stub.Store.bool;
import static com.obbevo.stub.Store.ids;
import static com.obbevo.stub.Store.lng;
import static com.obbevo.stub.Store.obj;
import static com.obbevo.stub.Store.owned;
import static com.obbevo.stub.Store.pub;
import static com.obbevo.stub.Store.str;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Registers handlers for the /v1 and /v2 routes on the given BackendStub in the constructor; each
 * handler reads or changes the maps of the shared Store and returns Gson trees or null. Handlers
 * on routes flagged true pass r.owner() to owned or ownedBy when they look up records. Several
 * list routes go through sorted and then page, which clamps offset and limit to the list (offset 2
 * and limit 5 on four items give the last two). Bad input raises a Failure with status 400.
 * Deleting a contact also strips its id from every group's contact_ids and removes reminders
 * pointing at it.
 */
final class RestApi {
    private final Store s;

    RestApi(Store store, BackendStub stub) {
        s = store;
        // DevicesService (v2)
        stub.route("PUT", "/v2/devices/android/{}", false, r -> {
            s.devices.put(r.param(1), r.user == null ? "" : r.owner());
            return obj("device_type", "android", "notification_token", r.param(1));
        });
        stub.route("DELETE", "/v2/devices/android/{}", false, r -> {
            found(s.devices.remove(r.param(1)));
            return null;
        });
        // PhotosService (v1)
        stub.route("POST", "/v1/photos", true, this::uploadPhoto);
        stub.route("GET", "/v1/photos", true, r -> page(s.ownedBy(s.photos, r.owner()).stream()
                .filter(p -> matches(str(p, "tags"), r.q("search"))).toList(), r).stream().map(Store::pub).toList());
        // CatalogService (v1)
        stub.route("GET", "/v1/card_catalog/categories", false, r -> categories(s.cardCategories, r));
        stub.route("GET", "/v1/card_catalog/cards", false, this::listCatalogCards);
        stub.route("GET", "/v1/gifts/categories", false, r -> categories(s.giftCategories, r));
        stub.route("GET", "/v1/gifts", false, this::listGifts);
        stub.route("GET", "/v1/gifts/{}/variations", false, r -> s.variations.values().stream()
                .filter(v -> lng(v, "_gift").equals(lng(found(s.gifts.get(r.id(1))), "id"))).map(v -> variation(v, geometry(r, "640x680"))).toList());
        // VariationsService (v2)
        stub.route("GET", "/v2/gifts/variations/{}", false, r -> variation(found(s.variationBySku(r.param(1))), geometry(r, "640x680")));
        // FontsService (v1)
        stub.route("GET", "/v1/fonts", false, r -> page(s.fonts.values().stream().map(f -> obj("id", lng(f, "id"),
                "display_name", str(f, "display_name"), "font_name", str(f, "font_name"), "is_sig", bool(f, "is_sig"),
                "ttf_file", s.base + "/files/fonts/" + lng(f, "id") + ".ttf")).toList(), r));
        // CardsService (v2); layouts first, so that "layouts" is not read as a card id
        stub.route("GET", "/v2/cards/layouts", false, this::listLayouts);
        stub.route("GET", "/v2/cards/layouts/{}", false, r -> pub(found(s.layouts.get(r.id(1)))));
        stub.route("POST", "/v2/cards", true, r -> {
            JsonObject body = r.json();
            return pub(s.createCard(r.owner(), lng(body, "sendable_card"), str(body, "card_type")));
        });
        stub.route("GET", "/v2/cards/{}", true, r -> pub(owned(s.cards, r.id(1), r.owner())));
        stub.route("PUT", "/v2/cards/{}", true, this::updateCard);
        // CampaignsService (v2)
        stub.route("GET", "/v2/campaigns", true, r -> page(sorted(s.ownedBy(s.campaigns, r.owner()), r.q("sort")), r)
                .stream().map(Store::pub).toList());
        stub.route("GET", "/v2/campaigns/{}", true, r -> pub(owned(s.campaigns, r.id(1), r.owner())));
        stub.route("DELETE", "/v2/campaigns/{}", true, r -> {
            s.campaigns.remove(lng(owned(s.campaigns, r.id(1), r.owner()), "id"));
            return null;
        });
        // OrdersService (v2)
        stub.route("POST", "/v2/orders", true, this::createOrder);
        stub.route("GET", "/v2/orders/{}", true, r -> {
            JsonObject order = found(s.orders.get(r.param(1)));
            if (!r.owner().equals(str(order, "_owner"))) throw new Failure(404, "Not found.");
            return pub(order);
        });
        // GroupsService (v2) and the group calls of ContactsService (v1); before contacts/{id}
        for (String version : new String[] {"/v1", "/v2"}) stub.route("GET", version + "/contacts/groups", true, this::listGroups);
        stub.route("POST", "/v1/contacts/groups", true, r -> {
            JsonObject group = obj("id", s.nextId(), "_owner", r.owner(), "name", null, "contact_ids", new JsonArray());
            updateGroup(group, r.json(), true);
            s.groups.put(lng(group, "id"), group);
            return groupJson(group);
        });
        stub.route("PATCH", "/v1/contacts/groups/{}", true, r -> groupJson(updateGroup(owned(s.groups, r.id(1), r.owner()), r.json(), false)));
        stub.route("DELETE", "/v1/contacts/groups/{}", true, r -> {
            s.groups.remove(lng(owned(s.groups, r.id(1), r.owner()), "id"));
            return null;
        });
        // ContactsService (v1)
        stub.route("GET", "/v1/contacts", true, this::listContacts);
        stub.route("POST", "/v1/contacts", true, r -> {
            JsonObject contact = obj("id", s.nextId(), "_owner", r.owner(), "creation_date", Instant.now().toString());
            contactFrom(r.json(), contact);
            s.contacts.put(lng(contact, "id"), contact);
            return pub(contact);
        });
        stub.route("GET", "/v1/contacts/{}", true, r -> pub(owned(s.contacts, r.id(1), r.owner())));
        stub.route("PUT", "/v1/contacts/{}", true, r -> pub(contactFrom(r.json(), owned(s.contacts, r.id(1), r.owner()))));
        stub.route("DELETE", "/v1/contacts/{}", true, r -> {
            long id = lng(owned(s.contacts, r.id(1), r.owner()), "id");
            s.contacts.remove(id);
            s.groups.values().forEach(g -> g.add("contact_ids", Store.tree(ids(g.get("contact_ids")).stream().filter(c -> c != id).toList())));
            s.reminders.values().removeIf(reminder -> lng(reminder, "contact") == id);
            return null;
        });
        stub.route("DELETE", "/v1/contacts/{}/emails/{}", true, r -> removeItem(r, "emails"));
        stub.route("DELETE", "/v1/contacts/{}/phone_numbers/{}", true, r -> removeItem(r, "phone_numbers"));
        stub.route("DELETE", "/v1/contacts/{}/groups/{}", true, r -> {
            owned(s.contacts, r.id(1), r.owner());
            JsonObject group = owned(s.groups, r.id(2), r.owner());
            group.add("contact_ids", Store.tree(ids(group.get("contact_ids")).stream().filter(c -> c != r.id(1)).toList()));
            return null;
        });
        // RemindersService (v1)
        stub.route("GET", "/v1/reminders", true, r -> page(s.ownedBy(s.reminders, r.owner()), r).stream().map(reminder -> {
            JsonObject json = pub(reminder);
            JsonObject contact = s.contacts.get(lng(reminder, "contact"));
            if ("contact".equals(r.q("embed"))) json.add("contact", obj("id", lng(contact, "id"),
                    "first_name", str(contact, "first_name"), "last_name", str(contact, "last_name")));
            return json;
        }).toList());
        stub.route("DELETE", "/v1/reminders/{}", true, r -> {
            s.reminders.remove(lng(owned(s.reminders, r.id(1), r.owner()), "id"));
            return null;
        });
        // UsersService (root)
        stub.route("GET", "/v2/users/account", true, r -> profile(r.user));
    }

    // ---- helpers ----

    static List<JsonObject> page(List<JsonObject> items, Req r) {
        int offset = Math.max(0, r.qInt("offset") == null ? 0 : r.qInt("offset"));
        int end = r.qInt("limit") == null ? items.size() : (int) Math.min(items.size(), (long) offset + Math.max(0, r.qInt("limit")));
        return offset >= items.size() ? List.of() : items.subList(offset, end);
    }

    /** sort=a,b,-c: case-insensitive on each field in turn, "-" for descending. */
    static List<JsonObject> sorted(List<JsonObject> items, String sort) {
        if (sort == null || sort.isEmpty()) return items;
        Comparator<JsonObject> order = (a, b) -> 0;
        for (String field : sort.split(",")) {
            String key = field.replaceFirst("^-", "");
            Comparator<JsonObject> byField = Comparator.comparing(o -> String.valueOf(str(o, key) == null ? "" : str(o, key)).toLowerCase());
            order = order.thenComparing(field.startsWith("-") ? byField.reversed() : byField);
        }
        return items.stream().sorted(order).toList();
    }

    static boolean matches(String text, String search) {
        return search == null || search.isEmpty() || text != null && text.toLowerCase().contains(search.toLowerCase());
    }

    static Long qLong(Req r, String name) {
        String value = r.q(name);
        try {
            return value == null || value.isEmpty() ? null : Long.valueOf(value);
        } catch (NumberFormatException e) {
            throw new Failure(400, name + " must be a number.");
        }
    }

    static Set<Long> idList(String value) {
        try {
            return Arrays.stream(value.split(",")).filter(v -> !v.isBlank()).map(v -> Long.valueOf(v.trim())).collect(Collectors.toSet());
        } catch (NumberFormatException e) {
            throw new Failure(400, "id__in must be a comma-separated list of ids.");
        }
    }

    static String geometry(Req r, String fallback) {
        String geometry = r.q("image_url.geometry");
        return geometry != null && geometry.matches("\\d{1,4}x\\d{1,4}") ? geometry : fallback;
    }

    // ---- catalog ----

    private JsonArray categories(JsonArray categories, Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : categories) {
            JsonObject c = e.getAsJsonObject();
            String color = str(c, "color");
            JsonObject json = obj("id", lng(c, "id"), "name", str(c, "name"), "tile_image", s.image(color, geometry(r, "320x320")),
                    "small_tile_image", s.image(color, "240x160"), "large_tile_image", s.image(color, "720x480"));
            if ("full".equals(r.q("depth")) && c.has("subcategories")) json.add("subcategories", categories(c.getAsJsonArray("subcategories"), r));
            out.add(json);
        }
        return out;
    }

    private Object listCatalogCards(Req r) {
        Long category = qLong(r, "category_id");
        Set<Long> categories = category == null ? null : Store.categoryAndDescendants(s.cardCategories, category, false, new HashSet<>());
        return page(s.catalogCards.values().stream().filter(c -> categories == null || categories.contains(lng(c, "category")))
                .filter(c -> matches(str(c, "name"), r.q("search"))).map(this::catalogCard).toList(), r);
    }

    private JsonObject catalogCard(JsonObject c) {
        boolean vertical = "vertical".equals(str(c, "orientation"));
        String color = str(c, "color"), large = vertical ? "500x700" : "700x500";
        return obj("id", lng(c, "id"), "name", str(c, "name"), "categoryId", lng(c, "category"), "orientation", str(c, "orientation"),
                "object_name", "sendablecard", "public", true, "show_in_picture_plus", false,
                "images", List.of(obj("size", "small", "path", s.image(color, vertical ? "150x210" : "210x150"), "width", vertical ? 150 : 210, "height", vertical ? 210 : 150),
                        obj("size", "large", "path", s.image(color, large), "width", vertical ? 500 : 700, "height", vertical ? 700 : 500)),
                "frontback_image", s.image(color, large), "inside_image", s.image("#FFFFFF", large));
    }

    private Object listGifts(Req r) {
        Long category = qLong(r, "category_id");
        Set<Long> categories = category == null ? null : "true".equals(r.q("include_subcategories"))
                ? Store.categoryAndDescendants(s.giftCategories, category, false, new HashSet<>()) : Set.of(category);
        boolean featured = "true".equals(r.q("featured"));
        return page(s.gifts.values().stream().filter(g -> !featured || bool(g, "featured"))
                .filter(g -> categories == null || categories.contains(lng(g, "category")))
                .filter(g -> matches(str(g, "name"), r.q("search")))
                .map(g -> obj("id", lng(g, "id"), "name", str(g, "name"), "image_url", s.image(str(g, "color"), geometry(r, "640x640")))).toList(), r);
    }

    private JsonObject variation(JsonObject v, String geometry) {
        JsonObject gift = s.gifts.get(lng(v, "_gift"));
        String image = s.image(str(gift, "color"), geometry);
        return obj("id", lng(v, "id"), "sku", str(v, "sku"), "name", str(gift, "name") + " - " + str(v, "name"),
                "description", str(gift, "name") + ", " + str(v, "name").toLowerCase() + ".", "contents", str(v, "name"),
                "shipping", "Ships with the card.", "amount", v.get("amount"), "currency", str(v, "currency"),
                "available", v.get("available"), "image_url", image, "images", List.of(obj("image_url", image)));
    }

    private Object listLayouts(Req r) {
        String category = r.q("category"), dimensions = r.q("dimensions"), campaign = r.q("campaign_layout"), fields = r.q("fields");
        return s.layouts.values().stream().filter(l -> category == null || category.equals(str(l, "category")))
                .filter(l -> dimensions == null || dimensions.equals(str(l, "dimensions")))
                .filter(l -> campaign == null || Boolean.parseBoolean(campaign) == bool(l, "campaign_layout"))
                .map(l -> {
                    if (fields == null) return pub(l);
                    JsonObject projected = new JsonObject();
                    for (String field : fields.split(",")) if (l.has(field)) projected.add(field, l.get(field));
                    return projected;
                }).toList();
    }

    // ---- cards, photos, orders ----

    private Object updateCard(Req r) {
        JsonObject card = owned(s.cards, r.id(1), r.owner());
        JsonObject body = r.json();
        if (!body.has("panels") || !body.get("panels").isJsonArray()) throw new Failure(400, "panels is required.");
        for (String key : new String[] {"panels", "is_horizontal", "has_premium_back_panel", "back_panel_location"}) {
            if (body.has(key)) card.add(key, body.get(key));
        }
        return pub(card);
    }

    private Object uploadPhoto(Req r) {
        var parts = r.parts();
        Object[] file = parts.get("image_file");
        if (file == null || ((byte[]) file[1]).length == 0) throw new Failure(400, "image_file is required.");
        long id = s.nextId();
        String url = s.base + "/files/photos/" + id;
        s.photoBytes.put(id, (byte[]) file[1]);
        s.photos.put(id, obj("id", id, "_owner", r.owner(), "_type", file[0], "large_thumb", url, "original_url", url,
                "tags", parts.containsKey("tags") ? new String((byte[]) parts.get("tags")[1], UTF_8) : ""));
        return pub(s.photos.get(id));
    }

    private Object createOrder(Req r) {
        JsonObject body = r.json();
        String owner = r.owner();
        JsonObject campaign = body.has("campaign") ? owned(s.campaigns, lng(body, "campaign"), owner) : null;
        JsonArray lines = new JsonArray();
        JsonElement source = campaign != null ? campaign.get("cards") : body.get("lines");
        if (source != null && source.isJsonArray()) {
            for (JsonElement e : source.getAsJsonArray()) {
                JsonObject line = e.getAsJsonObject();
                JsonElement delay = line.get("send_delay");
                lines.add(s.line(owner, lng(line, "card"), lng(line, "giftVariationId"), str(line, "gift"),
                        delay != null && delay.isJsonObject() ? delay.getAsJsonObject().deepCopy() : null));
            }
        }
        if (lines.isEmpty()) throw new Failure(400, "An order needs a campaign or lines.");
        JsonObject order = s.newOrder(r.user);
        order.add("campaign", campaign == null ? JsonNull.INSTANCE : campaign.get("id"));
        order.add("lines", lines);
        s.setRecipients(order, ids(body.get("contacts")), ids(body.get("groups")));
        JsonElement address = body.has("return_address") ? body.get("return_address") : campaign != null ? campaign.get("return_address") : null;
        if (address != null && address.isJsonObject()) order.add("return_address", Store.address(address.getAsJsonObject()));
        s.orders.put(str(order, "id"), order);
        return pub(order);
    }

    // ---- contacts, groups, account ----

    private Object listContacts(Req r) {
        List<JsonObject> items = new ArrayList<>(s.ownedBy(s.contacts, r.owner()));
        if (r.q("id__in") != null) {
            Set<Long> wanted = idList(r.q("id__in"));
            items.removeIf(c -> !wanted.contains(lng(c, "id")));
        }
        Long group = qLong(r, "group");
        if (group != null) {
            List<Long> members = ids(owned(s.groups, group, r.owner()).get("contact_ids"));
            items.removeIf(c -> !members.contains(lng(c, "id")));
        }
        boolean simple = "true".equals(r.q("simple"));
        return page(sorted(items, r.q("sort")), r).stream().map(c -> simple ? obj("id", lng(c, "id"), "first_name", str(c, "first_name"),
                "last_name", str(c, "last_name"), "company_name", str(c, "company_name")) : pub(c)).toList();
    }

    /** Fills a contact from a request body (PUT replaces): names, company, dates, address, emails and phone numbers. */
    private JsonObject contactFrom(JsonObject body, JsonObject contact) {
        String first = str(body, "first_name"), last = str(body, "last_name");
        if ((first == null || first.isBlank()) && (last == null || last.isBlank())) throw new Failure(400, "A contact needs a first or last name.");
        for (String date : new String[] {"birthday", "anniversary"}) {
            String value = str(body, date);
            if (value != null && !value.isEmpty() && !value.matches("(\\d{4}-)?\\d{2}-\\d{2}")) throw new Failure(400, date + " must be yyyy-MM-dd or MM-dd.");
            contact.add(date, value == null || value.isEmpty() ? JsonNull.INSTANCE : body.get(date));
        }
        contact.addProperty("first_name", first == null ? "" : first.trim());
        contact.addProperty("last_name", last == null ? "" : last.trim());
        for (String key : new String[] {"company_name", "company"}) contact.add(key, body.has(key) ? body.get(key) : JsonNull.INSTANCE);
        JsonElement address = body.get("default_address");
        contact.add("default_address", address != null && address.isJsonObject() ? Store.address(address.getAsJsonObject()) : JsonNull.INSTANCE);
        contact.add("emails", items(body.get("emails"), contact.get("emails"), "email"));
        contact.add("phone_numbers", items(body.get("phone_numbers"), contact.get("phone_numbers"), "phone_number"));
        return contact;
    }

    /** Emails or phone numbers: known ids are kept, new entries get an id, empty ones are dropped. */
    private JsonArray items(JsonElement sent, JsonElement existing, String field) {
        Set<Long> known = new HashSet<>();
        if (existing != null && existing.isJsonArray()) existing.getAsJsonArray().forEach(e -> known.add(lng(e.getAsJsonObject(), "id")));
        JsonArray out = new JsonArray();
        if (sent == null || !sent.isJsonArray()) return out;
        for (JsonElement e : sent.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            String value = str(item, field);
            if (value == null || value.isBlank()) continue;
            if (field.equals("phone_number")) item.addProperty(field, value.replaceAll("[^0-9+]", ""));
            if (!known.contains(lng(item, "id"))) item.addProperty("id", s.nextId());
            out.add(item);
        }
        return out;
    }

    private Object removeItem(Req r, String list) {
        JsonObject contact = owned(s.contacts, r.id(1), r.owner());
        long id = r.id(2);
        JsonArray items = contact.getAsJsonArray(list);
        for (int i = 0; i < items.size(); i++) {
            if (lng(items.get(i).getAsJsonObject(), "id") == id) {
                items.remove(i);
                return null;
            }
        }
        throw new Failure(404, "Not found.");
    }

    private Object listGroups(Req r) {
        List<JsonObject> items = new ArrayList<>(s.ownedBy(s.groups, r.owner()));
        if (r.q("id__in") != null) {
            Set<Long> wanted = idList(r.q("id__in"));
            items.removeIf(g -> !wanted.contains(lng(g, "id")));
        }
        return page(sorted(items, r.q("sort")), r).stream().map(this::groupJson).toList();
    }

    private JsonObject groupJson(JsonObject group) {
        JsonObject json = pub(group);
        json.add("contact_ids", Store.tree(ids(group.get("contact_ids")).stream().filter(s.contacts::containsKey).toList()));
        return json;
    }

    /** PATCH semantics: a sent name replaces the old one; sent contact_ids are added to the group. */
    private JsonObject updateGroup(JsonObject group, JsonObject body, boolean nameRequired) {
        String name = str(body, "name");
        if (name != null && !name.isBlank()) group.addProperty("name", name.trim());
        else if (nameRequired) throw new Failure(400, "A group needs a name.");
        Set<Long> members = new LinkedHashSet<>(ids(group.get("contact_ids")));
        for (Long id : ids(body.get("contact_ids"))) members.add(lng(owned(s.contacts, id, str(group, "_owner")), "id"));
        group.add("contact_ids", Store.tree(new ArrayList<>(members)));
        return group;
    }

    private JsonObject profile(JsonObject user) {
        long points = lng(user, "points"), expense = lng(user, "expense");
        JsonObject shipping = user.getAsJsonObject("shippingAddress");
        return obj("id", str(user, "id"), "type", bool(user, "isAffiliate") ? "D" : "C", "username", str(user, "username"),
                "first_name", str(user, "firstName"), "last_name", str(user, "lastName"), "email", str(user, "email"),
                "home_phone", s.phoneOf(user), "shipping_address", shipping == null ? null : shipping.deepCopy(),
                "points", obj("amount", points, "currency", "SOC"), "expense", obj("amount", expense / 100.0, "currency", "USD"),
                "with_points", points > 0 || expense > 0, "prompting_pro_login_url", s.proLoginUrl(user),
                "social_sharing", obj("share_link", s.shareLink(user)));
    }
}
