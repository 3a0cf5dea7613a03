/*
 * Lists the failure kinds a phone-number verification result can report, each paired with the
 * exact string used on the wire. safeValueOf maps incoming strings to constants and falls back to
 * $UNKNOWN, so a new server value does not throw.
 */
package com.obbevo.graphql.type;

public enum VerifyPhoneNumberFailureType {
  CODE_EXPIRED("CODE_EXPIRED"),

  INCORRECT_CODE("INCORRECT_CODE"),

  ALREADY_VERIFIED("ALREADY_VERIFIED"),

  TOO_MANY_ATTEMPTS("TOO_MANY_ATTEMPTS"),

  UNVERIFIED_ACCOUNT_FOUND("UNVERIFIED_ACCOUNT_FOUND"),

  NO_VERIFIED_ACCOUNTS_FOUND("NO_VERIFIED_ACCOUNTS_FOUND"),

  DIGITAL_GIFT_CARD_ALREADY_REDEEMED_DIFFERENT_NUMBER("DIGITAL_GIFT_CARD_ALREADY_REDEEMED_DIFFERENT_NUMBER"),

  DIGITAL_GIFT_CARD_NOT_FOUND("DIGITAL_GIFT_CARD_NOT_FOUND"),

  DIGITAL_GIFT_CARD_NOT_REDEEMABLE("DIGITAL_GIFT_CARD_NOT_REDEEMABLE"),

  /**
   * Returned by safeValueOf for unrecognized raw values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  VerifyPhoneNumberFailureType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  /**
   * This is a case-sensitive linear scan over all constants. A null argument matches nothing and
   * yields $UNKNOWN, and the literal string "$UNKNOWN" matches that constant directly.
   */
  public static VerifyPhoneNumberFailureType safeValueOf(String rawValue) {
    for (VerifyPhoneNumberFailureType enumValue : VerifyPhoneNumberFailureType.values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
