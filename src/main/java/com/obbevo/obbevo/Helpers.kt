/*
 * Turns app order models into GraphQL builder inputs for the order mutations. sendDelayInput maps
 * a SendDelay's three-letter string codes to enum values, and both order builders reuse it for
 * every line. updateOrderMutation wraps the full update input, and totalsDescription formats the
 * totals returned by that mutation. The upsert input carries only lines, while the update input
 * also sends the id, contacts, groups and an optional return address.
 */
package com.obbevo.obbevo

import com.obbevo.graphql.mutations.UpdateOrderMutation
import com.obbevo.graphql.type.AddressInput
import com.obbevo.graphql.type.LineInput
import com.obbevo.graphql.type.SendDelayDelayType
import com.obbevo.graphql.type.SendDelayInput
import com.obbevo.graphql.type.SendDelayTimeType
import com.obbevo.graphql.type.SendDelayType
import com.obbevo.graphql.type.UpdateOrderInput
import com.obbevo.graphql.type.UpsertOrderInput
import com.obbevo.obbevo.models.campaigns.SendDelay
import com.obbevo.obbevo.models.orders.Order

/**
 * Any unrecognized code is passed to the builder as null instead of throwing; for example, type
 * "XYZ" gives type(null).
 */
private fun sendDelayInput(sendDelay: SendDelay): SendDelayInput = SendDelayInput.builder()
    .type(
        when (sendDelay.type) {
            "IMM" -> SendDelayType.IMM
            "ANN" -> SendDelayType.ANN
            "BIR" -> SendDelayType.BIR
            "SPE" -> SendDelayType.SPE
            else -> null
        }
    )
    .delayNumber(sendDelay.delayNumber)
    .delayType(
        when (sendDelay.delayType) {
            "WEE" -> SendDelayDelayType.WEE
            "MON" -> SendDelayDelayType.MON
            "DAY" -> SendDelayDelayType.DAY
            else -> null
        }
    )
    .timeType(
        when (sendDelay.timeType) {
            "BEF" -> SendDelayTimeType.BEF
            "AFT" -> SendDelayTimeType.AFT
            else -> null
        }
    )
    .specificDate(sendDelay.specificDate)
    .build()

/**
 * The ?. on giftVariationId keeps a missing variation null rather than turning it into the string
 * "null".
 */
private fun updateOrderInput(order: Order): UpdateOrderInput = UpdateOrderInput.builder()
    .id(order.id.toString())
    .lines(order.lines.map { line ->
        LineInput.builder()
            .card(line.card.toString())
            .giftVariation(line.giftVariationId?.toString())
            .sendDelay(sendDelayInput(line.sendDelay))
            .build()
    })
    .contacts(order.contacts.map { it.toString() })
    .groups(order.groups.map { it.toString() })
    .returnAddress(
        order.returnAddress?.let {
            // Built only when returnAddress is non-null; null name, company and address2 become
            // empty strings, while the other fields pass through unchanged.
            AddressInput.builder()
                .firstName(it.firstName ?: "")
                .lastName(it.lastName ?: "")
                .company(it.company ?: "")
                .address1(it.address1)
                .address2(it.address2 ?: "")
                .city(it.city)
                .state(it.state)
                .postalCode(it.postalCode)
                .country(it.country)
                .build()
        }
    )
    .build()

/**
 * Builds lines the same way as updateOrderInput but sends no id, contacts, groups or return
 * address.
 */
fun upsertOrderInput(order: Order): UpsertOrderInput = UpsertOrderInput.builder()
    .lines(order.lines.map { line ->
        LineInput.builder()
            .card(line.card.toString())
            .giftVariation(line.giftVariationId?.toString())
            .sendDelay(sendDelayInput(line.sendDelay))
            .build()
    })
    .build()

fun updateOrderMutation(order: Order): UpdateOrderMutation = UpdateOrderMutation.builder()
    .order(updateOrderInput(order))
    .build()

/**
 * Two totals give "A & B", and an empty list gives an empty string.
 */
fun totalsDescription(totals: List<UpdateOrderMutation.Total>): String =
    totals.joinToString(" & ") { it.asString() }
