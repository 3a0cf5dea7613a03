/*
 * Enumerates currency types, each holding the raw string that rawValue returns.
 */
package com.obbevo.graphql.type;

public enum CurrencyType {
    POINT("POINT"),
    EXPENSE("EXPENSE"),
    FREE("FREE"),
    USD("USD"),
    CREDIT("CREDIT"),
    CARDTOKEN("CARDTOKEN"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    CurrencyType(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return rawValue;
    }

    /**
     * Returns the constant whose raw string equals the argument exactly. Unlisted strings and null
     * fall back to $UNKNOWN, so "usd" gives $UNKNOWN.
     */
    public static CurrencyType safeValueOf(String rawValue) {
      for (CurrencyType enumValue : CurrencyType.values()) {
        if (enumValue.rawValue.equals(rawValue)) {
          return enumValue;
        }
      }
      return $UNKNOWN;
    }
}
