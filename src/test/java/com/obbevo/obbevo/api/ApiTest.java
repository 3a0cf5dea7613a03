/*
 * Calls the backend at Backend.URL through the app's own Retrofit services in WebServices and its
 * Apollo client, logged in as the seed user before each test. Each call is asynchronous, and its
 * callback runs once the main looper is run. answer and apollo turn such a call into a blocking
 * one: they store the outcome in an AtomicReference and drive the looper with Backend.waitFor
 * until the reference is set. rest throws Retrofit failures, while answer returns them so a test
 * can inspect an expected error. The tests cover catalog paging and search, contact CRUD, card
 * updates, orders, phone verification, login and the GraphQL logging interceptor.
 */
package com.obbevo.obbevo.api;

import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.exception.ApolloException;
import com.obbevo.graphql.mutations.LoginUserMutation;
import com.obbevo.graphql.mutations.RequestPhoneNumberVerificationMutation;
import com.obbevo.graphql.mutations.SendOrderMutation;
import com.obbevo.graphql.mutations.UpdateOrderMutation;
import com.obbevo.graphql.mutations.UpsertOrderMutation;
import com.obbevo.graphql.mutations.VerifyPhoneNumberMutation;
import com.obbevo.graphql.type.PhoneNumberInput;
import com.obbevo.graphql.type.VerifyPhoneNumberFailureType;
import com.obbevo.obbevo.Backend;
import com.obbevo.obbevo.HelpersKt;
import com.obbevo.obbevo.http.GraphQLLoggingInterceptor;
import com.obbevo.obbevo.http.WebServices;
import com.obbevo.obbevo.models.cards.Card;
import com.obbevo.obbevo.models.cards.NewCard;
import com.obbevo.obbevo.models.catalog.CatalogCard;
import com.obbevo.obbevo.models.contacts.Contact;
import com.obbevo.obbevo.models.orders.Order;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The backend API as the app's own WebServices services and Apollo client call it. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    /**
     * A Retrofit success with a null body is stored as this marker, so a non-null reference always
     * means the call has answered.
     */
    private static final Object NO_BODY = new Object();

    @Before
    public void login() {
        Backend.login();
    }

    /** A Retrofit call's answer: its body, or the RetrofitError. */
    private static <T> Object answer(Consumer<Callback<T>> call) {
        AtomicReference<Object> result = new AtomicReference<>();
        // Either callback sets the reference, and the call is expected to invoke only one of them.
        call.accept(new Callback<T>() {
            public void success(T body, Response response) { result.set(body == null ? NO_BODY : body); }
            public void failure(RetrofitError error) { result.set(error); }
        });
        // Fails the test if no answer arrives within ten seconds.
        Backend.waitFor(() -> result.get() != null);
        return result.get();
    }

    @SuppressWarnings("unchecked")
    private static <T> T rest(Consumer<Callback<T>> call) {
        Object answer = answer(call);
        if (answer instanceof RetrofitError) throw (RetrofitError) answer;
        // The marker turns back into null here, e.g. for a delete that returns no body.
        return answer == NO_BODY ? null : (T) answer;
    }

    private static <D> com.apollographql.apollo.api.Response<D> apollo(ApolloCall<D> call) {
        AtomicReference<Object> result = new AtomicReference<>();
        call.enqueue(new ApolloCall.Callback<D>() {
            public void onResponse(com.apollographql.apollo.api.Response<D> response) { result.set(response); }
            public void onFailure(ApolloException e) { result.set(e); }
        });
        Backend.waitFor(() -> result.get() != null);
        // Only transport failures end the test here; GraphQL errors stay in the returned response
        // for the test to check.
        if (result.get() instanceof ApolloException) throw new AssertionError(result.get());
        @SuppressWarnings("unchecked") com.apollographql.apollo.api.Response<D> response = (com.apollographql.apollo.api.Response<D>) result.get();
        return response;
    }

    private static List<Long> cards(Long category, int limit, int offset, String search) {
        // The explicit type argument fixes T for the lambda's callback, and the result is reduced
        // to card ids so lists compare by value.
        List<CatalogCard> cards = ApiTest.<List<CatalogCard>>rest(cb -> WebServices.catalog.listCards(category, limit, offset, search, cb));
        return cards.stream().map(c -> c.id).collect(Collectors.toList());
    }

    @Test
    public void catalogPagesAndSearches() {
        // Birthday (1) holds its sub-categories' cards too; pages follow each other without overlap.
        List<Long> all = cards(1L, 100, 0, "");
        // Category 1 with limit 100 yields 30 cards in all.
        assertEquals(30, all.size());
        List<Long> paged = new ArrayList<>(cards(1L, 20, 0, ""));
        // Two pages of 20, at offsets 0 and 20, hold 20 and 10 cards and must equal the single
        // list in the same order.
        paged.addAll(cards(1L, 20, 20, ""));
        assertEquals(all, paged);
        // Search ignores case and keeps to the category.
        assertEquals(List.of(127L, 128L, 129L, 130L), cards(1L, 20, 0, "BIRTHDAY"));
        // The same word in category 2 finds nothing, which shows that search stays within the
        // category.
        assertEquals(List.of(), cards(2L, 20, 0, "birthday"));
    }

    @Test
    public void contactsCrud() {
        Contact contact = new Contact();
        contact.firstName = "Ivy";
        contact.lastName = "Irving";
        // The created contact comes back with its server id, which the later calls use.
        Contact created = ApiTest.<Contact>rest(cb -> WebServices.contacts.createContact(contact, cb));
        created.lastName = "Ives";
        ApiTest.<Contact>rest(cb -> WebServices.contacts.updateContact(created.id, created, cb));
        assertEquals("Ives", ApiTest.<Contact>rest(cb -> WebServices.contacts.getContact(created.id, cb)).lastName);

        ApiTest.<Object>rest(cb -> WebServices.contacts.deleteContact(created.id, cb));
        // answer is used instead of rest so the expected failure is returned rather than thrown.
        RetrofitError gone = (RetrofitError) ApiTest.<Contact>answer(cb -> WebServices.contacts.getContact(created.id, cb));
        assertEquals(404, gone.getResponse().getStatus());
    }

    @Test
    public void cardCreateAndUpdate() {
        Card card = ApiTest.<Card>rest(cb -> WebServices.cards.create(new NewCard(201L, "2_panel"), cb));
        assertEquals("2_panel", card.cardType);
        assertFalse(card.panels.isEmpty());
        // The colour is stored as an ARGB int and must round-trip through update and get
        // unchanged.
        card.panels.get(0).setBackgroundColor(0xFF336699);
        ApiTest.<Object>rest(cb -> WebServices.cards.update(card.id, card, cb));
        Card saved = ApiTest.<Card>rest(cb -> WebServices.cards.get(card.id, cb));
        assertEquals(0xFF336699, saved.panels.get(0).getBackgroundColor());
    }

    @Test
    public void orderCreateCostAndSend() {
        Card card = ApiTest.<Card>rest(cb -> WebServices.cards.create(new NewCard(202L, "flatcard"), cb));
        // The order is first upserted from the new card, and the server's copy is then wrapped
        // with the card id so that contact 1 can be added before the update.
        UpsertOrderMutation.Data upserted = apollo(WebServices.apolloClient.mutate(
                UpsertOrderMutation.builder().order(HelpersKt.upsertOrderInput(new Order(card.id))).build())).getData();
        Order order = new Order(card.id, upserted.upsertOrder().order());
        order.contacts.add(1L);

        UpdateOrderMutation.Data updated = apollo(WebServices.apolloClient.mutate(HelpersKt.updateOrderMutation(order))).getData();
        assertFalse(updated.updateOrder().order().cost().total().isEmpty());
        // The update answers with the order's cost, and its first total must be a positive amount.
        assertTrue(updated.updateOrder().order().cost().total().get(0).amount() > 0);

        SendOrderMutation send = SendOrderMutation.builder().order(order.id).build();
        // The first send has no GraphQL errors.
        assertNull(apollo(WebServices.apolloClient.mutate(send)).getErrors());
        // An order goes out once.
        assertEquals("This order was already sent.", apollo(WebServices.apolloClient.mutate(send)).getErrors().get(0).getMessage());
    }

    @Test
    public void phoneVerificationTakesOnlyTheIssuedCode() throws IOException {
        PhoneNumberInput phone = PhoneNumberInput.builder().countryIsoCode("US").nationalNumber("2025550164").build();
        apollo(WebServices.apolloClient.mutate(new RequestPhoneNumberVerificationMutation(phone, Input.absent())));
        // The issued code is read from the backend's SMS record by capturing the digits after
        // "code"; the whole body is replaced by that capture.
        String code = Backend.get("/stub/sms/2025550164").replaceAll(".*\"code\":\"(\\d+)\".*", "$1");

        VerifyPhoneNumberMutation.VerifyPhoneNumber wrong = apollo(WebServices.apolloClient.mutate(new VerifyPhoneNumberMutation(
                phone, code.equals("000000") ? "111111" : "000000", Input.absent(), Input.absent()))).getData().verifyPhoneNumber();
        assertEquals(VerifyPhoneNumberFailureType.INCORRECT_CODE, ((VerifyPhoneNumberMutation.AsVerifyPhoneNumberFailure) wrong).failureType());

        VerifyPhoneNumberMutation.VerifyPhoneNumber right = apollo(WebServices.apolloClient.mutate(new VerifyPhoneNumberMutation(
                phone, code, Input.absent(), Input.absent()))).getData().verifyPhoneNumber();
        assertTrue(right instanceof VerifyPhoneNumberMutation.AsVerifyPhoneNumberSuccess);
    }

    @Test
    public void loginChecksThePassword() {
        LoginUserMutation.Data data = apollo(WebServices.apolloClient.mutate(
                new LoginUserMutation("alice", "wonderland1", Input.absent()))).getData();
        // The right password yields an account whose token equals the one Backend.login sets.
        assertEquals(Backend.TOKEN, data.loginUser().account().fragments().accountFragment().token());

        com.apollographql.apollo.api.Response<LoginUserMutation.Data> wrong = apollo(WebServices.apolloClient.mutate(
                new LoginUserMutation("alice", "wonderland2", Input.absent())));
        assertEquals("Incorrect username or password.", wrong.getErrors().get(0).getMessage());
    }

    @Test
    public void graphQLLoggingLetsAnAnswerThatIsNoJsonObjectThrough() throws IOException {
        // The interceptor is installed alone on a plain client, so only its handling of the
        // response is under test.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(GraphQLLoggingInterceptor.INSTANCE).build();
        // The body is a PNG, not JSON; the call must still end with status 200 and not throw
        // inside the interceptor.
        try (okhttp3.Response image = client.newCall(new Request.Builder().url(Backend.URL + "/images/2x2/ffffff.png").build()).execute()) {
            assertEquals(200, image.code());
        }
    }
}
