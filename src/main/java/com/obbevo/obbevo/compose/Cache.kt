/*
 * Declares a single shared TaskQueue object, constructed with 3.
 */
package com.obbevo.obbevo.compose

object Cache : TaskQueue(3)
