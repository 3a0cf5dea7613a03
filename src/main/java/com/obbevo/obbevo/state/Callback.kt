/*
 * Turns Apollo call outcomes into one Result completion: a response with data succeeds, while
 * missing data or an ApolloException fails, and completion always runs inside handler.post.
 */
package com.obbevo.obbevo.state

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException

internal class Callback<T>(
    val operation: Operation<*, *, *>,
    val completion: (Result<T>) -> Unit
) : ApolloCall.Callback<T>() {
    override fun onResponse(response: Response<T>) {
        handler.post {
            when (val data: T? = response.data) {
                // Null data becomes a GraphQLErrors failure, with an empty list when the
                // response's errors are null.
                null -> completion(Result.Failure(GraphQLErrors(response.errors
                    ?: listOf())))
                else -> completion(Result.Success(data))
            }
        }
    }

    override fun onFailure(e: ApolloException) {
        handler.post {
            completion(Result.Failure(e))
        }
    }
}
