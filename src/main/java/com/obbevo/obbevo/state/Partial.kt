package com.obbevo.obbevo.state

import kotlin.reflect.KProperty1

/**
 * Holds values for some of the properties of [Root], keyed by property.
 */
class Partial<Root>(
    private val props: Map<KProperty1<Root, *>, Any> = emptyMap()
) {

    /**
     * Captures this Partial's current values so that setValue can build a new Partial from them.
     */
    fun <Value> forProp(prop: KProperty1<Root, Value>) = ForProp(prop, props)

    class ForProp<Root, Value>(
        private val prop: KProperty1<Root, Value>,
        private val props: Map<KProperty1<Root, *>, Any>
    ) {

        fun setValue(value: Value): Partial<Root> {
            // Adding the pair creates a new map, and setting a property again replaces its earlier
            // value.
            return Partial(
                props = props + (prop as KProperty1<Root, *> to value as Any)
            )
        }
    }

    /**
     * Returns null for a property that was never set.
     */
    operator fun <Value> get(prop: KProperty1<Root, Value>): Value? {

        @Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
        val value = props[prop] as Value?

        return value
    }
}
