/*
 * Lists the success outcomes of phone-number verification with their wire strings, and maps
 * strings back to constants with an $UNKNOWN fallback.
 */
package com.obbevo.graphql.type;

public enum VerifyPhoneNumberSuccessType {
  SIGNED_INTO_EXISTING_ACCOUNT("SIGNED_INTO_EXISTING_ACCOUNT"),

  CREATED_NEW_ACCOUNT("CREATED_NEW_ACCOUNT"),

  UPDATED_EXISTING_ACCOUNT("UPDATED_EXISTING_ACCOUNT"),

  /**
   * Returned by safeValueOf for unrecognized raw values
   */
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  VerifyPhoneNumberSuccessType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  /**
   * This is an exact, case-sensitive match. A null or unrecognized string falls through the loop
   * to $UNKNOWN.
   */
  public static VerifyPhoneNumberSuccessType safeValueOf(String rawValue) {
    for (VerifyPhoneNumberSuccessType enumValue : VerifyPhoneNumberSuccessType.values()) {
      if (enumValue.rawValue.equals(rawValue)) {
        return enumValue;
      }
    }
    return $UNKNOWN;
  }
}
