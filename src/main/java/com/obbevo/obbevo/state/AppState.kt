/*
 * Holds the app's shared, server-backed state as one object, built from GraphQL queries and
 * mutations, plus the extension functions that turn GraphQL fragments into the app's own models.
 * Availability checks keep each answer in a Compose state map, so any composable that reads the
 * map recomposes when a result arrives. Login and phone verification write the returned account
 * into the account resource before they hand the result to the caller. The remaining members pair
 * a query with a mapping into models, and a sample user list sits beside the object.
 */
package com.obbevo.obbevo.state

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.apollographql.apollo.api.Input
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.obbevo.graphql.fragment.AccountFragment
import com.obbevo.graphql.fragment.AddressFragment
import com.obbevo.graphql.fragment.PhoneNumberCountryFragment
import com.obbevo.graphql.fragment.UserFragment
import com.obbevo.graphql.mutations.LoginUserMutation
import com.obbevo.graphql.mutations.RequestPhoneNumberVerificationMutation
import com.obbevo.graphql.mutations.UpdateAccountMutation
import com.obbevo.graphql.mutations.ValidateEmailMutation
import com.obbevo.graphql.mutations.ValidateUsernameMutation
import com.obbevo.graphql.mutations.VerifyPhoneNumberMutation
import com.obbevo.graphql.queries.GetAccountQuery
import com.obbevo.graphql.queries.GetGlobalSettingsQuery
import com.obbevo.graphql.queries.GetPhoneNumberCountriesQuery
import com.obbevo.graphql.queries.GetPossibleSponsorsQuery
import com.obbevo.graphql.queries.GetUsersQuery
import com.obbevo.graphql.type.AccountInput
import com.obbevo.obbevo.Application
import com.obbevo.obbevo.compose.observeAfterDebounce
import java.util.UUID

object AppState {
    /**
     * Pairs a query that loads the account with a mutation that sends its username, password,
     * email and sponsor ID value. Both results are turned into an Account by asAccount, and a null
     * sponsorID is passed to the builder as a null sponsor.
     */
    val account = SingletonResource(
        operation(
            query = GetAccountQuery()
        ) { data ->
            data.account().fragments().accountFragment().asAccount()
        },
        mutationOperation(
            createMutation = { account ->
                UpdateAccountMutation(
                    AccountInput.builder()
                        .username(account.username)
                        .password(account.password)
                        .email(account.email)
                        .sponsor(account.sponsorID?.value)
                        .build()
                )
            }
        ) { data ->
            data.updateAccount().account().fragments().accountFragment().asAccount()
        }
    )

    /**
     * Each username has one of three states. A missing key means it was never looked up, null
     * means a lookup is in flight, and true or false is the answer. The map is replaced rather
     * than changed in place, so the state sees each assignment.
     */
    private var usernames by mutableStateOf(mapOf<String, Boolean?>())

    // Returns null while the debounced lookup is still pending.
    @Composable
    fun isUsernameAvailable(username: String): Boolean? {
        // The lambda takes the username as its argument rather than capturing it, so the one
        // instance kept by remember stays valid across recompositions.
        observeAfterDebounce(username, 500L, remember { { username: String -> lookupUsername(username) } })

        // This is also null before the first lookup starts, because the key is missing until then.
        return usernames[username]
    }

    private fun lookupUsername(username: String) {
        // A username that is pending or already answered is never sent again, so each one costs at
        // most one request for the life of the process.
        if (usernames.containsKey(username)) return
        // The entry is marked pending before the request goes out, so a second call made while it
        // is in flight returns at the guard above.
        usernames = usernames + (username to null)
        performMutation(ValidateUsernameMutation(username)) { result ->
            val validResult = when (result) {
                is Result.Success -> result.value.validateUsername().isValid
                is Result.Failure -> false
            }
            // A failed request is stored as false, which shows the name as unavailable. Since the
            // key now exists, it is not retried.
            usernames = usernames + (username to validResult)
        }
    }

    /**
     * Uses the same three-state scheme as usernames: missing, pending (null), or answered.
     */
    private var emails by mutableStateOf(mapOf<String, Boolean?>())

    // Returns null while the debounced lookup is still pending.
    @Composable
    fun isEmailAvailable(email: String): Boolean? {
        observeAfterDebounce(email, 500L, remember { { email: String -> lookupEmail(email) } })

        return emails[email]
    }

    private fun lookupEmail(email: String) {
        // Like lookupUsername, this sends each email once and keeps a failed request as false.
        if (emails.containsKey(email)) return
        emails = emails + (email to null)
        performMutation(ValidateEmailMutation(email)) { result ->
            val validResult = when (result) {
                is Result.Success -> result.value.validateEmail().isValid
                is Result.Failure -> false
            }
            emails = emails + (email to validResult)
        }
    }

    fun login(
        username: String,
        password: String,
        recaptchaToken: String,
        onComplete: (Result<Account>) -> Unit
    ) {
        // The account is unwrapped with !!, so a success result must carry an account. It is stored
        // in AppState.account before onComplete runs, as verifyPhoneNumber does.
        performMutation(
            LoginUserMutation(
                username,
                password,
                Input.optional(recaptchaToken)
            )
        ) { result ->
            onComplete(result.map { it.loginUser().account()!!.fragments().accountFragment().asAccount().also(account::setEntityWithoutUpdating) })
        }
    }

    /**
     * Only requestPhoneNumberVerification and receivedVerificationCode change this value, because
     * of the private setter.
     */
    var verificationCode: String? by mutableStateOf(null)
        private set

    /**
     * The code is cleared first so a code from an earlier request is not offered for this one. The
     * SMS Retriever is started before the mutation is sent, so it is already listening when the
     * server sends the SMS. The mutation's result is ignored.
     */
    fun requestPhoneNumberVerification(phoneNumber: PhoneNumber, recaptchaToken: String){
        verificationCode = null
        SmsRetriever.getClient(Application.context).startSmsRetriever()
        performMutation(RequestPhoneNumberVerificationMutation(
            PhoneNumberInput(phoneNumber),
            Input.optional(recaptchaToken)
        )) {

        }
    }

    fun receivedVerificationCode(code: String) {
        verificationCode = code
    }

    /**
     * The third mutation argument is always sent as absent. The result is mapped in two steps,
     * first to the verifyPhoneNumber field and then by its concrete type.
     */
    fun verifyPhoneNumber(
        phoneNumber: PhoneNumber,
        code: String,
        shouldNotCreateNewAccount: Boolean,
        completion: (Result<Either<PhoneNumberVerificationFailure, Account>>) -> Unit
    ){
        performMutation (VerifyPhoneNumberMutation(
            PhoneNumberInput(phoneNumber),
            code,
            Input.absent(),
            Input.optional(shouldNotCreateNewAccount)
        )) { mutationResult ->
            completion(
                mutationResult
                    .map { it.verifyPhoneNumber() }
                    .map { result ->
                        when (result) {
                            is VerifyPhoneNumberMutation.AsVerifyPhoneNumberSuccess -> {
                                // On success the account is taken from verifiedAccount and
                                // converted with the same mapping used by login and the account
                                // resource.
                                val verifiedAccount = result.verifiedAccount()
                                    .fragments().accountFragment().asAccount()

                                // This runs before completion, so a caller that reads
                                // AppState.account inside completion already sees the verified
                                // account.
                                AppState.account.setEntityWithoutUpdating(verifiedAccount)

                                Right(verifiedAccount)
                            }
                            is VerifyPhoneNumberMutation.AsVerifyPhoneNumberFailure -> {
                                // A failure reply from the server becomes Left, while a transport
                                // failure stays a failed Result. The caller must therefore handle
                                // both layers.
                                Left(
                                    PhoneNumberVerificationFailure(
                                        failureMessage = result.failureMessage(),
                                        failureType = result.failureType()
                                    )
                                )
                            }
                            else -> {
                                // Any reply type other than the two handled above throws from
                                // inside the map lambda.
                                throw Exception("Unexpected result type: $result")
                            }
                        }
                    }
            )
        }
    }

    /**
     * Loads every phone-number country in one query and maps each fragment, passing the class
     * along with the list.
     */
    val phoneNumberCountries = SortedResourcesSet(
        operation(
            query = GetPhoneNumberCountriesQuery()
        ) { data: GetPhoneNumberCountriesQuery.Data ->
            data.phoneNumberCountries().map {
                it.fragments().phoneNumberCountryFragment().asPhoneNumberCountry()
            }
        },
        PhoneNumberCountry::class
    )

    val possibleSponsors = SortedResourcesSet(
        operation(
            query = GetPossibleSponsorsQuery()
        ) {
            // Sponsors are read from a field nested under account, not from a top-level field.
            it.account().possibleSponsors().map {
                it.fragments().userFragment().asUser()
            }
        },
        User::class
    )

    /**
     * Each page builds a new query from its arguments. The search text, affiliate flag, offset and
     * limit come from args, and the last three are sent as present optionals.
     */
    val users: PaginatedResources<User.ID, User, User.Filter> = PaginatedResources(
        queryOperation(
            createQuery = { args -> GetUsersQuery(
                args.filter.search.toString(),
                Input.optional(args.filter.isAffiliate),
                Input.optional(args.offset),
                Input.optional(args.limit)
            )
            },
            getResult = { data: GetUsersQuery.Data ->
                data.users().map { it.fragments().userFragment().asUser() }
            }
        ),
        entityClass = User::class
    )

    /**
     * Global settings are kept as the raw GraphQL type, since no mapping into an app model is
     * applied.
     */
    val globalSettings = SingleResource(
        operation(
            query = GetGlobalSettingsQuery()
        ) { data ->
            data.globalSettings()
        }
    )
}

/**
 * Each ID is a fresh random UUID, so the IDs change on every process start; only the trailing
 * genealogyID numbers 1 to 6 stay the same.
 */
val usersList =
    listOf(
        User(
            User.ID(UUID.randomUUID().toString()), "Alex", "Sample", false,
            Uri.parse("https://avatars.example/user-1.png"),
            Address("100 Example Street", "", "Springfield", "UT", "00001", "United States"), 1
        ),
        User(
            User.ID(UUID.randomUUID().toString()), "Jordan", "Placeholder", false,
            profileImageUri = null,
            Address("200 Sample Road", "", "Lakeside", "UT", "00002", "United States"),
            genealogyID = 2
        ),
        User(
            User.ID(UUID.randomUUID().toString()), "Casey", "Testperson", false,
            profileImageUri = null,
            Address("Beispielstrasse 1", "", "Exampletown", "", "0000", "Switzerland"),
            genealogyID = 3
        ),
        User(
            User.ID(UUID.randomUUID().toString()), "Morgan", "Demo", false,
            Uri.parse("https://avatars.example/user-4.png"),
            Address("", "", "Exampleville", "Parana", "00000000", "Brazil"), 4
        ),
        User(
            User.ID(UUID.randomUUID().toString()), "Riley", "Fictional", false,
            Uri.parse("https://avatars.example/user-5.png"),
            Address("Rua Exemplo", "1", "Exampleville", "Paraná", "00000-000", "Brazil"), 5
        ),
        User(
            User.ID(UUID.randomUUID().toString()), "Taylor", "Mock", false,
            Uri.parse("https://avatars.example/user-6.png"),
            Address("300 Demo Avenue", "", "Hillcrest", "UT", "00003", "United States"), 6
        ),
    )

/**
 * Points and expense keep only their amount. The two URL fields use a hard cast, so a value that
 * is not a String throws here, unlike the safe cast used for the image URL in asUser. The shipping
 * address and sponsor become null when the server sends none.
 */
fun AccountFragment.asAccount(): Account = Account(
    id = id(),
    username = username(),
    firstName = firstName(),
    lastName = lastName(),
    email = email(),
    isAffiliate = isAffiliate(),
    homePhone = homePhone(),
    points = points().amount(),
    expense = expense().amount(),
    promptingProLoginUrl = promptingProLoginUrl() as String,
    shippingAddress = shippingAddress()?.fragments()?.addressFragment()?.asAddress(),
    socialSharing = SocialSharing(
        socialSharing().welcomeMessage(),
        Uri.parse(socialSharing().shareLink())
    ),
    token = token(),
    sponsorID = sponsor()?.id()?.let(User::ID),
    affiliateUrl = affiliateUrl() as String
)

/**
 * The address is null when the server sends no address fragment.
 */
fun UserFragment.asUser(): User {
    val userAddress = address()?.fragments()?.addressFragment()?.asAddress()
    // The safe cast turns a null or non-String image URL into no image instead of throwing. The
    // genealogyID is the server's, so SponsorSelection can tell a real lone sponsor from none.
    return User(User.ID(id()), firstName(), lastName(), isAffiliate(), (profileImageUrl() as? String)?.let(Uri::parse), userAddress, genealogyId())
}

/**
 * The arguments are positional, so their order must match the PhoneNumberCountry constructor: ISO
 * code, name, calling code.
 */
fun PhoneNumberCountryFragment.asPhoneNumberCountry(): PhoneNumberCountry =
    PhoneNumberCountry(isoCode(), name(), callingCode())

/**
 * The six fields are passed positionally in the Address constructor's order, the same order
 * usersList uses.
 */
fun AddressFragment.asAddress(): Address =
    Address(address1(), address2(), city(), state(), postalCode(), country())
