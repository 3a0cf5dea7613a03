/*
 * Field state for an invalid value, carrying its message.
 */
package com.obbevo.obbevo.compose

class Invalid(message: String) : FieldState (message)
