/*
 * Formats ids, costs and colors as display text.
 */
package com.obbevo.obbevo.utilities

object Strings {
  fun stringFromLongList(longs: List<Long>): String =
    longs.map { it.toString() }
      .joinToString(separator = ",")

  /**
   * For USD the product counts cents: 199 times 3 gives 597, shown as $5.97, and padding turns 5
   * into .05.
   */
  fun costDescriptionForQuantity(
    quantity: Int?,
    amount: Int?,
    currency: String
  ): String =
    if (quantity == null || amount == null) {
      currency
      // $1.99 is one cent short of two dollars
    } else if (currency == "USD") {
      "$${amount * quantity / 100}.${(amount * quantity % 100).toString().padStart(2, '0')}"
    } else if (currency == "SOC") {
      "${amount * quantity} points"
    } else {
      "${amount * quantity} $currency"
    }

  /**
   * Masking drops alpha: 0xFF112233 gives #112233.
   */
  fun stringFromColor(color: Int): String =
    String.format("#%06X", 0xFFFFFF and color)
}
