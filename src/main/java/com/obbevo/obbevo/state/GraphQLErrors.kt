/*
 * Wraps GraphQL errors in a Throwable whose message joins theirs, one per line.
 */
package com.obbevo.obbevo.state

import com.apollographql.apollo.api.Error

data class GraphQLErrors(val errors: List<Error>): Throwable(errors.joinToString("\n") { it.message().orEmpty() })
