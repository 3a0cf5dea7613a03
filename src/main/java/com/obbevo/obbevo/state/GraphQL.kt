/*
 * Wraps Apollo queries and mutations as callback-style functions that report a Result. The factory
 * functions return closures, and each time a closure is invoked it sends an operation through the
 * shared WebServices.apolloClient, maps the payload with getResult and passes it to the
 * completion. The onComplete extension connects every call to the client by enqueueing it with a
 * Callback built from the operation and the completion.
 */
package com.obbevo.obbevo.state

import android.os.Handler
import android.os.Looper
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.obbevo.obbevo.http.WebServices

internal val handler = Handler(Looper.getMainLooper())

/**
 * Returns a reusable function that builds a new query from each input it receives, so one factory
 * serves many inputs. Nothing is sent until that function is invoked.
 */
fun <A : Any?, R : Any?, D : Operation.Data, T, V: Operation.Variables> queryOperation(
    createQuery: (A) -> Query<D, T, V>,
    getResult: (T) -> R
): (A, (Result<R>) -> Unit) -> Unit {
    return { input, completion ->
        val call = WebServices.apolloClient.query(createQuery(input))
        call.onComplete { result ->
            completion(result.map(getResult))
        }
    }
}

/**
 * The query is fixed when this is called, so each invocation of the returned function sends the
 * same query again.
 */
fun <R : Any?, D : Operation.Data, T, V: Operation.Variables> operation(
    query: Query<D, T, V>,
    getResult: (T) -> R
): ((Result<R>) -> Unit) -> Unit {
    return { completion ->
        val call = WebServices.apolloClient.query(query)
        call.onComplete { result ->
            completion(result.map(getResult))
        }
    }
}

/**
 * Mutation version of queryOperation: each invocation builds a mutation from its input and sends
 * it through mutate.
 */
fun <A : Any?, R : Any?, D : Operation.Data, T, V: Operation.Variables> mutationOperation(
    createMutation: (A) -> Mutation<D, T, V>,
    getResult: (T) -> R
): (A , (Result<R>) -> Unit) -> Unit {
    return { input, completion ->
        val call = WebServices.apolloClient.mutate(createMutation(input))
        call.onComplete { result ->
            completion(result.map(getResult))
        }
    }
}

/**
 * Overload of operation that is chosen when a Mutation is passed; it resends that same mutation on
 * each invocation.
 */
fun <R : Any?, D : Operation.Data, T, V: Operation.Variables> operation(
    mutation: Mutation<D, T, V>,
    getResult: (T) -> R
): ((Result<R>) -> Unit) -> Unit {
    return { completion ->
        val call = WebServices.apolloClient.mutate(mutation)
        call.onComplete { result ->
            completion(result.map(getResult))
        }
    }
}

/**
 * Sends the mutation immediately and hands the unmapped payload to onComplete.
 */
fun <D : Operation.Data, T, V: Operation.Variables>
performMutation(mutation: Mutation<D, T, V>, onComplete: (Result<T>) -> Unit) {
    val call = WebServices.apolloClient.mutate(mutation)
    call.onComplete(onComplete)
}

/**
 * enqueue sends the call asynchronously, so the completion runs later rather than before this
 * returns.
 */
private fun <T> ApolloCall<T>.onComplete(completion: (Result<T>) -> Unit) {
    val operation = operation()

    enqueue(Callback(operation, completion))
}
