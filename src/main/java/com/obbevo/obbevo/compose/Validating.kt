/*
 * Declares a FieldState variant whose message goes straight to FieldState.
 */
package com.obbevo.obbevo.compose

class Validating(message: String): FieldState(message)
