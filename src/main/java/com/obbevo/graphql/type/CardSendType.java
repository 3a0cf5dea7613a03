/*
 * Enumerates card send types by their raw string. safeValueOf scans the constants for an exact,
 * case-sensitive match and returns $UNKNOWN for null or any unlisted string.
 */
package com.obbevo.graphql.type;

public enum CardSendType {
    HEARTFELT("HEARTFELT"),
    SYSTEM("SYSTEM"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    CardSendType(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return rawValue;
    }

    public static CardSendType safeValueOf(String rawValue) {
      for (CardSendType enumValue : CardSendType.values()) {
        if (enumValue.rawValue.equals(rawValue)) {
          return enumValue;
        }
      }
      return $UNKNOWN;
    }
}
