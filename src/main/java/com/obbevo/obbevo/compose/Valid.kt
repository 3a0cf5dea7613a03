/*
 * Another FieldState that hands its message unchanged to FieldState.
 */
package com.obbevo.obbevo.compose

class Valid (message: String) : FieldState(message)
