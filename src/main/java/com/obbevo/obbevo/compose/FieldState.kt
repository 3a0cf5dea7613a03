/*
 * Sealed base whose subclasses, such as Invalid, each carry a message.
 */
package com.obbevo.obbevo.compose

sealed class FieldState(val message: String)
