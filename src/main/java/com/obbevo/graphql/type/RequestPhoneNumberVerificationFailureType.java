package com.obbevo.graphql.type;

/**
 * Different failure types for requesting phone number verification.
 */
public enum RequestPhoneNumberVerificationFailureType {
  /**
   * The phone number is invalid.
   */
  INVALID_PHONE_NUMBER("INVALID_PHONE_NUMBER"),
  /**
   * Too many attempts have been made to request verification for a phone number.
   */
  TOO_MANY_ATTEMPTS("TOO_MANY_ATTEMPTS"),
  /**
   * A generic error not described by the other enum values.
   */
  GENERIC_ERROR("GENERIC_ERROR"),
  // Returned by safeValueOf for unrecognized raw values.
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  RequestPhoneNumberVerificationFailureType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  /**
   * Exact, case-sensitive match on the raw value; null or any unlisted string gives $UNKNOWN
   * instead of an exception as valueOf would.
   */
  public static RequestPhoneNumberVerificationFailureType safeValueOf(String rawValue) {
    for (RequestPhoneNumberVerificationFailureType e : values()) {
      if (e.rawValue.equals(rawValue)) {
        return e;
      }
    }
    return $UNKNOWN;
  }
}
