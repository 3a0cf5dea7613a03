/*
 * Delay units for a send delay, each with the raw string that SendDelayInput writes; safeValueOf
 * maps any unmatched string, null included, to $UNKNOWN instead of throwing.
 */
package com.obbevo.graphql.type;

public enum SendDelayDelayType {
  DAY("DAY"),
  WEE("WEE"),
  MON("MON"),
  // Returned by safeValueOf for unrecognized raw values.
  $UNKNOWN("$UNKNOWN");

  private final String rawValue;

  SendDelayDelayType(String rawValue) {
    this.rawValue = rawValue;
  }

  public String rawValue() {
    return this.rawValue;
  }

  public static SendDelayDelayType safeValueOf(String rawValue) {
    for (SendDelayDelayType e : values()) {
      if (e.rawValue.equals(rawValue)) {
        return e;
      }
    }
    return $UNKNOWN;
  }
}
