/*
 * Keys stack entries by value, defaulting to a random UUID.
 */
package com.obbevo.obbevo.activities

import java.util.UUID

data class NavigationID(val value: Any = UUID.randomUUID())
