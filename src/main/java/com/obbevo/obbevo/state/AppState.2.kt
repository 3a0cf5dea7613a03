package com.obbevo.obbevo.state

import android.net.Uri
import com.obbevo.graphql.fragment.AccountFragment
import com.obbevo.graphql.fragment.AddressFragment
import com.obbevo.graphql.fragment.PhoneNumberCountryFragment
import com.obbevo.graphql.fragment.UserFragment
import java.util.UUID

/**
 * Each ID is a fresh random UUID, so the IDs change on every process start; only the trailing
 * slackId numbers 1 to 6 stay the same.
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
            profileImageUrl = null,
            Address("200 Sample Road", "", "Lakeside", "UT", "00002", "United States"),
            slackId = 2
        ),
        User(
            User.ID(UUID.randomUUID().toString()), "Casey", "Testperson", false,
            profileImageUrl = null,
            Address("Beispielstrasse 1", "", "Exampletown", "", "0000", "Switzerland"),
            slackId = 3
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
 * Both `as String` casts throw if the field is null or not a String. Shipping and sponsor stay
 * null when absent, and the share link string is parsed into a Uri.
 */
fun AccountFragment.asAccount(): Account = Account(
    id = id(),
    username = username(),
    firstName = firstName(),
    lastName = lastName(),
    email = email(),
    isAffiliate = isAffiliate(),
    homePhoneNumber = homePhone(),
    pointsAmount = points().amount(),
    expenseAmount = expense().amount(),
    promptingProLoginURL = promptingProLoginUrl() as String,
    shipping = shippingAddress()?.fragments()?.addressFragment()?.asAddress(),
    socialSharing = SocialSharing(
        socialSharing().welcomeMessage(),
        Uri.parse(socialSharing().shareLink())
    ),
    token = token(),
    sponsorId = sponsor()?.id()?.let(User::ID),
    affiliateUrl = affiliateUrl() as String
)

fun UserFragment.asUser(): User {
    val userAddress = address()?.fragments()?.addressFragment()?.asAddress()
    // The safe cast turns a null or non-String image URL into no image instead of throwing. The
    // slackId is always 0 for mapped users.
    return User(User.ID(id()), firstName(), lastName(), isAffiliate(), (profileImageUrl() as? String)?.let(Uri::parse), userAddress, 0)
}

fun PhoneNumberCountryFragment.asPhoneNumberCountry(): PhoneNumberCountry =
    PhoneNumberCountry(isoCode(), name(), callingCode())

/**
 * The arguments are positional and follow the constructor order, so reordering them would silently
 * swap fields.
 */
fun AddressFragment.asAddress(): Address =
    Address(address1(), address2(), city(), state(), postalCode(), country())
