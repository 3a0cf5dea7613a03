/*
 * Two timing values plus a $UNKNOWN fallback; rawValue gives the string written for a timeType
 * field, and safeValueOf scans values() in order, returning $UNKNOWN for any unmatched or null
 * string.
 */
package com.obbevo.graphql.type;

public enum SendDelayTimeType {
  BEF("BEF"),
  AFT("AFT"),
  // Returned by safeValueOf for unrecognized raw values.
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  SendDelayTimeType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  public static SendDelayTimeType safeValueOf(String rawValue) {
    for (SendDelayTimeType e : values()) {
      if (e.rawValue.equals(rawValue)) {
        return e;
      }
    }
    return $UNKNOWN;
  }
}
