/*
 * Enumerates card formats, each holding the raw string that rawValue returns.
 */
package com.obbevo.graphql.type;

public enum CardType {
    POSTCARD("POSTCARD"),
    FLATCARD("FLATCARD"),
    TWO_PANEL("TWO_PANEL"),
    THREE_PANEL("THREE_PANEL"),
    TWO_PANEL_BIG("TWO_PANEL_BIG"),
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    CardType(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return rawValue;
    }

    /**
     * Exact, case-sensitive scan: safeValueOf("POSTCARD") gives POSTCARD, while "postcard" or null
     * gives $UNKNOWN.
     */
    public static CardType safeValueOf(String rawValue) {
      for (CardType enumValue : CardType.values()) {
        if (enumValue.rawValue.equals(rawValue)) {
          return enumValue;
        }
      }
      return $UNKNOWN;
    }
}
