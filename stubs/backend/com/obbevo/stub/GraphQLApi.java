// Stand-in for the app's server: POST /graphql. graphql-java executes the app's Apollo documents against
// schema.graphqls; the data fetchers below answer from the stand-in's in-memory data.
package com.obbevo.stub;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.GraphQLContext;
import graphql.GraphqlErrorBuilder;
import graphql.execution.CoercedVariables;
import graphql.execution.DataFetcherExceptionHandlerResult;
import graphql.language.FloatValue;
import graphql.language.IntValue;
import graphql.language.StringValue;
import graphql.language.UnionTypeDefinition;
import graphql.language.Value;
import graphql.schema.Coercing;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLScalarType;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeDefinitionRegistry;
import graphql.schema.idl.TypeRuntimeWiring;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import com.obbevo.stub.BackendStub.Failure;
import com.obbevo.stub.BackendStub.Raw;
import com.obbevo.stub.BackendStub.Req;

import static com.obbevo.stub.Store.bool;
import static com.obbevo.stub.Store.lng;
import static com.obbevo.stub.Store.obj;
import static com.obbevo.stub.Store.str;
import static java.nio.charset.StandardCharsets.UTF_8;

final class GraphQLApi {
    private static final Map<String, String> CARD_TYPES = Map.of("flatcard", "FLATCARD", "2_panel", "TWO_PANEL",
            "3_panel", "THREE_PANEL", "postcard", "POSTCARD", "2_panel_big", "TWO_PANEL_BIG");

    private final Store s;
    private final GraphQL graphql;

    GraphQLApi(Store store, String sdl) {
        s = store;
        TypeDefinitionRegistry types = new SchemaParser().parse(sdl);
        RuntimeWiring.Builder wiring = RuntimeWiring.newRuntimeWiring();
        for (String name : List.of("URL", "Long", "Date")) wiring.scalar(scalar(name));
        for (UnionTypeDefinition union : types.getTypes(UnionTypeDefinition.class)) {
            wiring.type(TypeRuntimeWiring.newTypeWiring(union.getName())
                    .typeResolver(env -> env.getSchema().getObjectType((String) ((Map<?, ?>) env.getObject()).get("__typename"))));
        }
        wiring.type("Query", t -> t
                .dataFetcher("account", env -> account(user(env)))
                .dataFetcher("globalSettings", env -> Map.of("verificationLevelOneEnabled", bool(s.settings, "verificationLevelOneEnabled"),
                        "verificationLevelFiveEnabled", bool(s.settings, "verificationLevelFiveEnabled")))
                .dataFetcher("phoneNumberCountries", env -> plain(s.countries))
                .dataFetcher("users", this::users));
        wiring.type("Mutation", t -> t
                .dataFetcher("requestPhoneNumberVerification", this::requestPhoneNumberVerification)
                .dataFetcher("verifyPhoneNumber", this::verifyPhoneNumber)
                .dataFetcher("loginUser", this::loginUser)
                .dataFetcher("updateAccount", this::updateAccount)
                .dataFetcher("validateUsername", env -> Map.of("isValid", usernameFree(env.getArgument("username"), env.getGraphQlContext().get("user"))))
                .dataFetcher("validateEmail", env -> Map.of("isValid", emailFree(env.getArgument("email"), env.getGraphQlContext().get("user"))))
                .dataFetcher("upsertOrder", env -> saveOrder(env, false))
                .dataFetcher("updateOrder", env -> saveOrder(env, true))
                .dataFetcher("updateStripeSource", this::updateStripeSource)
                .dataFetcher("sendOrder", env -> {
                    JsonObject order = ownedOrder(env.getArgument("order"), user(env));
                    s.send(order);
                    return Map.of("order", orderView(order));
                }));
        graphql = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(types, wiring.build()))
                .defaultDataFetcherExceptionHandler(params -> {
                    Throwable e = params.getException();
                    if (!(e instanceof Failure)) e.printStackTrace();
                    return CompletableFuture.completedFuture(DataFetcherExceptionHandlerResult.newResult(GraphqlErrorBuilder.newError()
                            .message(e instanceof Failure ? e.getMessage() : String.valueOf(e))
                            .path(params.getPath()).location(params.getSourceLocation()).build()).build());
                }).build();
    }

    /** Apollo's request: {"operationName", "variables", "query"}; answers {"data", "errors"} (nulls kept). */
    @SuppressWarnings("unchecked")
    Object execute(Req r) {
        JsonObject body = r.json();
        if (str(body, "query") == null) throw new Failure(400, "A query is required.");
        JsonElement variables = body.get("variables");
        ExecutionInput input = ExecutionInput.newExecutionInput().query(str(body, "query")).operationName(str(body, "operationName"))
                .variables(variables != null && variables.isJsonObject() ? (Map<String, Object>) plain(variables) : Map.of())
                .graphQLContext(context -> {
                    if (r.user != null) context.of("user", r.user);
                }).build();
        Map<String, Object> result = graphql.execute(input).toSpecification();
        return new Raw("application/json; charset=utf-8", new GsonBuilder().serializeNulls().create().toJson(result).getBytes(UTF_8));
    }

    // ---- helpers ----

    private static GraphQLScalarType scalar(String name) {
        return GraphQLScalarType.newScalar().name(name).coercing(new Coercing<Object, Object>() {
            @Override
            public Object serialize(Object value, GraphQLContext context, Locale locale) {
                return value;
            }

            @Override
            public Object parseValue(Object value, GraphQLContext context, Locale locale) {
                return value;
            }

            @Override
            public Object parseLiteral(Value<?> value, CoercedVariables variables, GraphQLContext context, Locale locale) {
                return value instanceof StringValue v ? v.getValue() : value instanceof IntValue v ? v.getValue().longValue()
                        : value instanceof FloatValue v ? v.getValue().doubleValue() : null;
            }
        }).build();
    }

    /** JSON to plain Java values (maps, lists, strings, Long/Double, Boolean) for graphql-java. */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(entry -> map.put(entry.getKey(), plain(entry.getValue())));
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            e.getAsJsonArray().forEach(item -> list.add(plain(item)));
            return list;
        }
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        if (e.getAsJsonPrimitive().isString()) return e.getAsString();
        String number = e.getAsString();
        return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
    }

    private static JsonObject user(DataFetchingEnvironment env) {
        JsonObject user = env.getGraphQlContext().get("user");
        if (user == null) throw new Failure(401, "You need to log in first.");
        return user;
    }

    private static Long id(Object value) {
        try {
            return value == null ? null : Long.valueOf(String.valueOf(value));
        } catch (NumberFormatException e) {
            throw new Failure(400, "Unknown id " + value + ".");
        }
    }

    private static List<Long> idList(Object values) {
        List<Long> ids = new ArrayList<>();
        if (values != null) ((List<?>) values).forEach(v -> ids.add(id(v)));
        return ids;
    }

    private static boolean blank(String value) {
        return value == null || value.isBlank();
    }

    private static Map<String, Object> failure(String typename, String type, String message) {
        return Map.of("__typename", typename, "failureType", type, "failureMessage", message);
    }

    /** Address type from a stored (snake_case) address; "" for missing fields. */
    private static Map<String, Object> address(JsonObject a) {
        if (a == null) return null;
        JsonObject full = Store.address(a);
        Map<String, Object> map = new LinkedHashMap<>();
        for (String field : Store.ADDRESS_FIELDS) map.put(camel(field), str(full, field));
        return map;
    }

    private static JsonObject addressInput(Map<String, Object> input) {
        JsonObject a = new JsonObject();
        for (String field : Store.ADDRESS_FIELDS) a.addProperty(field, (String) input.get(camel(field)));
        return Store.address(a);
    }

    private static String camel(String snake) {
        return snake.equals("postal_code") ? "postalCode" : snake.equals("first_name") ? "firstName" : snake.equals("last_name") ? "lastName" : snake;
    }

    // ---- accounts ----

    private Map<String, Object> account(JsonObject u) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String key : new String[] {"id", "username", "firstName", "lastName", "email", "token"}) m.put(key, str(u, key));
        m.put("genealogyId", lng(u, "genealogyId"));
        m.put("isAffiliate", bool(u, "isAffiliate"));
        m.put("phoneNumber", String.valueOf(s.phoneOf(u)));
        m.put("promptingProLoginUrl", s.proLoginUrl(u));
        m.put("shippingAddress", address(u.getAsJsonObject("shippingAddress")));
        m.put("sponsor", str(u, "sponsor") == null ? null : userView(s.users.get(str(u, "sponsor"))));
        m.put("points", Map.of("amount", lng(u, "points")));
        m.put("expense", Map.of("amount", lng(u, "expense")));
        String name = blank(str(u, "firstName")) ? "friend" : str(u, "firstName");
        m.put("socialSharing", Map.of("welcomeMessage", String.format(str(s.settings, "welcomeMessage"), name), "shareLink", s.shareLink(u)));
        m.put("stripeSource", plain(u.get("stripeSource")));
        m.put("affiliateUrl", s.affiliateUrl(u));
        m.put("hasUnlimitedHeartfeltSends", bool(u, "hasUnlimitedHeartfeltSends"));
        m.put("heartfeltDailyCap", Map.of("available", s.heartfeltAvailable(u), "cap", lng(u, "heartfeltCap")));
        m.put("possibleSponsors", s.possibleSponsors(u).stream().map(this::userView).toList());
        return m;
    }

    private Map<String, Object> userView(JsonObject u) {
        if (u == null) return null;
        Map<String, Object> m = new LinkedHashMap<>();
        for (String key : new String[] {"id", "firstName", "lastName"}) m.put(key, str(u, key));
        m.put("isAffiliate", bool(u, "isAffiliate"));
        m.put("genealogyId", lng(u, "genealogyId"));
        m.put("profileImageUrl", s.image(String.format("#%06x", (lng(u, "genealogyId") * 2654435761L) & 0xFFFFFF), "96x96"));
        m.put("address", address(u.getAsJsonObject("shippingAddress")));
        return m;
    }

    private Object users(DataFetchingEnvironment env) {
        JsonObject me = env.getGraphQlContext().get("user");
        String search = env.getArgument("search");
        Boolean affiliate = env.getArgument("isAffiliate");
        Integer offset = env.getArgument("offset"), limit = env.getArgument("limit");
        List<String> words = blank(search) ? List.of() : Arrays.asList(search.toLowerCase().trim().split("\\s+"));
        List<JsonObject> found = s.users.values().stream().filter(u -> u != me)
                .filter(u -> affiliate == null || affiliate == bool(u, "isAffiliate"))
                .filter(u -> words.stream().allMatch(w -> (str(u, "firstName") + " " + str(u, "lastName") + " " + str(u, "username")).toLowerCase().contains(w)))
                .sorted(Comparator.comparing((JsonObject u) -> str(u, "lastName")).thenComparing(u -> str(u, "firstName"))).toList();
        int from = Math.min(found.size(), Math.max(0, offset == null ? 0 : offset));
        int to = limit == null ? found.size() : Math.min(found.size(), from + Math.max(0, limit));
        return found.subList(from, to).stream().map(this::userView).toList();
    }

    private boolean usernameFree(String username, JsonObject me) {
        return username != null && username.matches("[A-Za-z0-9_.]{3,30}") && !username.startsWith("sparse_")
                && s.users.values().stream().noneMatch(u -> u != me && username.equalsIgnoreCase(str(u, "username")));
    }

    private boolean emailFree(String email, JsonObject me) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
                && s.users.values().stream().noneMatch(u -> u != me && email.equalsIgnoreCase(str(u, "email")));
    }

    private Object requestPhoneNumberVerification(DataFetchingEnvironment env) {
        String type = "RequestPhoneNumberVerificationFailure";
        Map<String, Object> phoneNumber = env.getArgument("phoneNumber");
        // Only checks that a reCAPTCHA token is present, so any non-blank string passes when level
        // one is enabled; it is never sent to Google's reCAPTCHA service for verification, as a
        // server using reCAPTCHA does.
        if (bool(s.settings, "verificationLevelOneEnabled") && blank(env.getArgument("recaptchaToken"))) {
            return failure(type, "GENERIC_ERROR", "The reCAPTCHA check failed.");
        }
        String phone = s.e164((String) phoneNumber.get("countryIsoCode"), String.valueOf(phoneNumber.get("nationalNumber")));
        if (phone == null) return failure(type, "INVALID_PHONE_NUMBER", "This phone number is not valid.");
        if (s.issueCode(phone) == null) return failure(type, "TOO_MANY_ATTEMPTS", "Too many codes were requested for this number.");
        return Map.of("__typename", "RequestPhoneNumberVerificationSuccess", "successMessage", "A verification code was sent to " + phone + ".");
    }

    private Object verifyPhoneNumber(DataFetchingEnvironment env) {
        String type = "VerifyPhoneNumberFailure";
        Map<String, Object> phoneNumber = env.getArgument("phoneNumber");
        String iso = (String) phoneNumber.get("countryIsoCode"), national = String.valueOf(phoneNumber.get("nationalNumber"));
        String phone = s.e164(iso, national);
        // Any non-blank gift card code fails as not found, because there is no gift card lookup in
        // this stub, so a verification that carries a code can never succeed here.
        if (!blank(env.getArgument("digitalGiftCardCode"))) return failure(type, "DIGITAL_GIFT_CARD_NOT_FOUND", "This gift card was not found.");
        String failed = phone == null ? "CODE_EXPIRED" : s.checkCode(phone, env.getArgument("verificationCode"));
        if (failed != null) {
            return failure(type, failed, switch (failed) {
                case "INCORRECT_CODE" -> "That code is not correct.";
                case "TOO_MANY_ATTEMPTS" -> "Too many wrong codes. Request a new code.";
                default -> "This code has expired. Request a new code.";
            });
        }
        JsonObject user = s.userByPhone(phone);
        String success = "SIGNED_INTO_EXISTING_ACCOUNT";
        if (user == null) {
            if (Boolean.TRUE.equals(env.getArgument("shouldNotCreateNewAccount"))) {
                return failure(type, "NO_VERIFIED_ACCOUNTS_FOUND", "No account uses this phone number.");
            }
            user = s.createUser(iso, national);
            success = "CREATED_NEW_ACCOUNT";
        }
        return Map.of("__typename", "VerifyPhoneNumberSuccess", "successType", success, "verifiedAccount", account(user));
    }

    private Object loginUser(DataFetchingEnvironment env) {
        String username = env.getArgument("username"), password = env.getArgument("password");
        // As with phone verification, any non-blank reCAPTCHA token passes when level five is
        // enabled; the token is never verified with Google's reCAPTCHA service.
        if (bool(s.settings, "verificationLevelFiveEnabled") && blank(env.getArgument("recaptchaToken"))) {
            throw new Failure(400, "The reCAPTCHA check failed.");
        }
        JsonObject user = s.users.values().stream().filter(u -> !blank(username)
                && (username.trim().equalsIgnoreCase(str(u, "username")) || username.trim().equalsIgnoreCase(str(u, "email")))).findFirst().orElse(null);
        if (user == null || str(user, "password") == null || !str(user, "password").equals(password)) {
            throw new Failure(401, "Incorrect username or password.");
        }
        return Map.of("account", account(user));
    }

    @SuppressWarnings("unchecked")
    private Object updateAccount(DataFetchingEnvironment env) {
        JsonObject u = user(env);
        Map<String, Object> in = env.getArgument("account");
        String username = (String) in.get("username"), password = (String) in.get("password"), email = (String) in.get("email");
        if (username != null && !username.equals(str(u, "username")) && !usernameFree(username, u)) throw new Failure(400, "This username is not available.");
        if (password != null && password.length() < 6) throw new Failure(400, "The password needs at least 6 characters.");
        if (email != null && !email.equalsIgnoreCase(str(u, "email")) && !emailFree(email, u)) throw new Failure(400, "This email is not available.");
        for (String key : new String[] {"username", "password", "email", "firstName", "lastName"}) {
            if (in.get(key) != null) u.addProperty(key, ((String) in.get(key)).trim());
        }
        if (in.get("shippingAddress") != null) u.add("shippingAddress", addressInput((Map<String, Object>) in.get("shippingAddress")));
        if (in.get("stripeToken") != null) setStripeSource(u, (String) in.get("stripeToken"));
        if (in.containsKey("sponsor") || in.get("sponsorGenealogyId") != null) {
            Long genealogyId = id(in.get("sponsorGenealogyId"));
            JsonObject sponsor = in.get("sponsor") != null ? s.users.get(String.valueOf(in.get("sponsor")))
                    : s.users.values().stream().filter(x -> genealogyId != null && genealogyId.equals(lng(x, "genealogyId"))).findFirst().orElse(null);
            if ((in.get("sponsor") != null || genealogyId != null) && (sponsor == null || sponsor == u || !bool(sponsor, "isAffiliate"))) {
                throw new Failure(400, "This sponsor was not found.");
            }
            u.add("sponsor", sponsor == null ? null : sponsor.get("id"));
        }
        return Map.of("account", account(u));
    }

    private Object updateStripeSource(DataFetchingEnvironment env) {
        JsonObject u = user(env);
        setStripeSource(u, env.getArgument("stripeToken"));
        return Map.of("stripeSource", plain(u.get("stripeSource")));
    }

    private static void setStripeSource(JsonObject u, String token) {
        if (blank(token)) throw new Failure(400, "A card token is required.");
        String digits = token.replaceAll("\\D", "");
        // The card details are made up from the token itself rather than read from Stripe. The
        // last four digits are the token's final four digits, or else a number derived from its
        // hash, for example "tok_visa" has no digits and so gets the hash form. The brand is
        // always Visa, the expiry month is always 12 and the expiry year is always three years
        // ahead, whatever card the token stands for.
        String last4 = digits.length() >= 4 ? digits.substring(digits.length() - 4) : String.format("%04d", Math.abs(token.hashCode() % 10000));
        u.add("stripeSource", obj("__typename", "CreditCard", "brand", "Visa", "last4", last4, "expMonth", 12,
                "expYear", LocalDate.now().getYear() + 3, "token", token));
    }

    // ---- orders ----

    private JsonObject ownedOrder(Object id, JsonObject user) {
        JsonObject order = id == null ? null : s.orders.get(String.valueOf(id));
        if (order == null || !str(user, "id").equals(str(order, "_owner"))) throw new Failure(404, "Order " + id + " was not found.");
        return order;
    }

    /** upsertOrder (creates unless an existing id is given) and updateOrder: the given fields replace the order's. */
    @SuppressWarnings("unchecked")
    private Object saveOrder(DataFetchingEnvironment env, boolean mustExist) {
        JsonObject user = user(env);
        Map<String, Object> in = env.getArgument("order");
        JsonObject order = mustExist || in.get("id") != null ? ownedOrder(in.get("id"), user) : s.newOrder(user);
        String owner = str(order, "_owner");
        if ("SENT".equals(str(order, "_status"))) throw new Failure(400, "This order was already sent.");
        JsonArray lines = new JsonArray();
        if (in.get("campaign") != null) {
            JsonObject campaign = Store.owned(s.campaigns, id(in.get("campaign")), owner);
            order.add("campaign", campaign.get("id"));
            order.add("return_address", Store.address(campaign.getAsJsonObject("return_address")));
            for (JsonElement e : campaign.getAsJsonArray("cards")) {
                JsonObject card = e.getAsJsonObject();
                lines.add(s.line(owner, lng(card, "card"), null, str(card, "gift"), card.getAsJsonObject("send_delay").deepCopy()));
            }
        }
        if (in.get("lines") != null) {
            lines = new JsonArray();
            for (Map<String, Object> line : (List<Map<String, Object>>) in.get("lines")) {
                Map<String, Object> d = (Map<String, Object>) line.get("sendDelay");
                JsonObject delay = d == null ? null : obj("type", d.get("type") == null ? "IMM" : d.get("type"),
                        "delay_number", d.get("delayNumber") == null ? 0 : d.get("delayNumber"),
                        "delay_type", d.get("delayType") == null ? "DAY" : d.get("delayType"),
                        "time_type", d.get("timeType") == null ? "BEF" : d.get("timeType"),
                        "specific_date", d.get("specificDate") == null ? LocalDate.now().toString() : d.get("specificDate"));
                lines.add(s.line(owner, id(line.get("card")), id(line.get("giftVariation")), null, delay));
            }
        }
        if (!lines.isEmpty()) order.add("lines", lines);
        if (order.getAsJsonArray("lines").isEmpty()) throw new Failure(400, "An order needs at least one card.");
        if (in.containsKey("contacts") || in.containsKey("groups") || in.get("contactsFromGroups") != null) {
            Set<Long> contacts = new LinkedHashSet<>(in.containsKey("contacts") ? idList(in.get("contacts")) : Store.ids(order.get("contacts")));
            for (Long groupId : idList(in.get("contactsFromGroups"))) contacts.addAll(Store.ids(Store.owned(s.groups, groupId, owner).get("contact_ids")));
            s.setRecipients(order, new ArrayList<>(contacts), in.containsKey("groups") ? idList(in.get("groups")) : Store.ids(order.get("groups")));
        }
        if (in.get("returnAddress") != null) order.add("return_address", addressInput((Map<String, Object>) in.get("returnAddress")));
        s.orders.put(str(order, "id"), order);
        return Map.of("order", orderView(order));
    }

    private Map<String, Object> orderView(JsonObject order) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (JsonElement e : order.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject(), delay = line.getAsJsonObject("send_delay");
            JsonObject card = s.cards.get(lng(line, "card"));
            JsonObject variation = lng(line, "giftVariationId") == null ? null : s.variations.get(lng(line, "giftVariationId"));
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("card", Map.of("id", lng(card, "id"), "type", CARD_TYPES.get(str(card, "card_type"))));
            view.put("giftVariation", variation == null ? null : Map.of("id", lng(variation, "id"), "sku", str(variation, "sku"), "name", str(variation, "name")));
            Map<String, Object> sendDelay = new LinkedHashMap<>();
            sendDelay.put("type", str(delay, "type"));
            sendDelay.put("delayNumber", lng(delay, "delay_number"));
            sendDelay.put("delayType", str(delay, "delay_type"));
            sendDelay.put("timeType", str(delay, "time_type"));
            sendDelay.put("specificDate", str(delay, "specific_date"));
            view.put("sendDelay", sendDelay);
            lines.add(view);
        }
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", str(order, "id"));
        view.put("status", str(order, "_status"));
        view.put("sendType", str(order, "sendType"));
        view.put("lines", lines);
        view.put("contacts", Store.ids(order.get("contacts")));
        view.put("groups", Store.ids(order.get("groups")));
        view.put("returnAddress", address(order.getAsJsonObject("return_address")));
        view.put("cost", Map.of("total", s.cost(order).stream().map(GraphQLApi::plain).toList()));
        return view;
    }
}
