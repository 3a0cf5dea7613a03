/*
 * A FieldState that passes its message straight to FieldState.
 */
package com.obbevo.obbevo.compose

class Unvalidated (message: String) : FieldState(message)
