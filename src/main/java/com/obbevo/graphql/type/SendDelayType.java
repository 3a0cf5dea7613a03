/*
 * Kinds of send delay, each paired with its raw string; safeValueOf compares the string against
 * every constant in turn and falls back to $UNKNOWN when none matches.
 */
package com.obbevo.graphql.type;

public enum SendDelayType {
  IMM("IMM"),
  BIR("BIR"),
  ANN("ANN"),
  SPE("SPE"),
  // Returned by safeValueOf for unrecognized raw values.
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  SendDelayType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  public static SendDelayType safeValueOf(String rawValue) {
    for (SendDelayType e : values()) {
      if (e.rawValue.equals(rawValue)) {
        return e;
      }
    }
    return $UNKNOWN;
  }
}
