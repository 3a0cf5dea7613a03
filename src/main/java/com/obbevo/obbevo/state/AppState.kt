package com.obbevo.obbevo.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.apollographql.apollo.api.Input
import com.google.android.gms.auth.api.phone.SmsRetriever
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

object AppState {
    /**
     * Loads the account with GetAccountQuery and writes changes with UpdateAccountMutation. A null
     * sponsorID sends a null sponsor.
     */
    val account = SingletonResource(
        operation(
            query = GetAccountQuery()
        ) { data ->
            data.account().fragments().accountFragment().asAccount()
        },
        mutationOperation(
            mutation = { account ->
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
     * Maps each name to its availability. A missing key means it was never requested, and null
     * means the request is still pending.
     */
    private var usernames by mutableStateOf(mapOf<String, Boolean?>())

    // Returns null while the debounced lookup is still pending.
    @Composable
    fun isUsernameAvailable(username: String): Boolean? {
        // remember keeps a single lambda instance across recompositions, so observeAfterDebounce
        // receives the same callback every time. 500L is the debounce delay in milliseconds.
        observeAfterDebounce(username, 500L, remember { { username: String -> lookupUsername(username) } })

        // Reading the state-backed map here makes this composable recompose when the lookup result
        // is stored.
        return usernames[username]
    }

    private fun lookupUsername(username: String) {
        // Each name is recorded before the request is sent, so repeated debounced calls for the
        // same text never start a second mutation. Entries are never removed, so a result stays
        // cached for the life of the process.
        if (usernames.containsKey(username)) return
        // A null value marks the lookup as in flight. The caller sees it as "pending", the same as
        // a name that has not been looked up yet.
        usernames = usernames + (username to null)
        // A failed request is stored as false, so that name reads as unavailable and is not
        // requested again.
        performMutation(ValidateUsernameMutation(username)) { result ->
            val validResult = when (result) {
                is Result.Success -> result.value.validateUsername().isValid
                is Result.Failure -> false
            }
            usernames = usernames + (username to validResult)
        }
    }

    private var emails by mutableStateOf(mapOf<String, Boolean?>())

    // Returns null while the debounced lookup is still pending.
    @Composable
    fun isEmailAvailable(email: String): Boolean? {
        observeAfterDebounce(email, 500L, remember { { email: String -> lookupEmail(email) } })

        return emails[email]
    }

    private fun lookupEmail(username: String) {
        if (emails.containsKey(username)) return
        emails = emails + (username to null)
        performMutation(ValidateEmailMutation(username)) { result ->
            val validResult = when (result) {
                is Result.Success -> result.value.validateEmail().isValid
                is Result.Failure -> false
            }
            emails = emails + (username to validResult)
        }
    }

    fun login(
        username: String,
        password: String,
        recaptchaToken: String,
        onComplete: (Result<Account>) -> Unit
    ) {
        // The account is unwrapped with !!, so a success result must carry an account.
        performMutation(
            LoginUserMutation(
                username,
                password,
                Input.optional(recaptchaToken)
            )
        ) { result ->
            onComplete(result.map { it.loginUser().account()!!.fragments().accountFragment().asAccount() })
        }
    }

    var verificationCode: String? by mutableStateOf(null)
        private set

    fun requestPhoneNumberVerification(phoneNumber: PhoneNumber, recaptchaToken: String){
        // Clears any code from an earlier request, so a stale code is not used for the new number.
        verificationCode = null
        // The SMS retriever is started before the request is sent, so an SMS that arrives quickly
        // is still caught.
        SmsRetriever.getClient(Application.context).startSmsRetriever()
        performMutation(RequestPhoneNumberVerificationMutation(
            PhoneNumberInput(phoneNumber),
            Input.optional(recaptchaToken)
        )) {

        }
    }

    fun receivedVerificationCode(code: Int) {
        verificationCode = code.toString()
    }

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
                                val verifiedAccount = result.verifiedAccount()
                                    .fragments().accountFragment().asAccount()

                                // The verified account is stored in AppState.account inside the
                                // map, before completion runs. Observers therefore already hold it
                                // when the caller is notified.
                                AppState.account.setEntityWithoutUpdating(verifiedAccount)

                                Right(verifiedAccount)
                            }
                            is VerifyPhoneNumberMutation.AsVerifyPhoneNumberFailure -> {
                                Left(
                                    PhoneNumberVerificationFailure(
                                        message = result.failureMessage(),
                                        type = result.failureType()
                                    )
                                )
                            }
                            else -> {
                                throw Exception("Unexpected result type: $result")
                            }
                        }
                    }
            )
        }
    }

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
            it.account().possibleSponsors().map {
                it.fragments().userFragment().asUser()
            }
        },
        User::class
    )

    val users: PaginatedResources<User.ID, User, User.Filter> = PaginatedResources(
        queryOperation(
            query = { args -> GetUsersQuery(
                args.filter.search.toString(),
                Input.optional(args.filter.isAffiliate),
                Input.optional(args.offset),
                Input.optional(args.limit)
            )
            },
            dataGetter = { data: GetUsersQuery.Data ->
                data.users().map { it.fragments().userFragment().asUser() }
            }
        ),
        kClass = User::class
    )

    val globalSettings = SingleResource(
        operation(
            query = GetGlobalSettingsQuery()
        ) { data ->
            data.globalSettings()
        }
    )
}
