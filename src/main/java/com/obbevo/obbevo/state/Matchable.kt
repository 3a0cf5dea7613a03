/*
 * Filter contract that decides whether one entity belongs in results.
 */
package com.obbevo.obbevo.state

interface Matchable<Entity> {
    fun matches(entity: Entity): Boolean
}
