/*
 * Builds an Apollo client for the public GraphQL endpoint under the base web URL and subscribes to
 * the store on construction.
 */
package com.obbevo.obbevo.redux

import com.apollographql.apollo.ApolloClient
import com.obbevo.obbevo.http.WebServices

class GraphQLManager(store: Store<State, Action>) {
    private var sessionClientAndToken: Pair<ApolloClient, String>? = null
    private var publicClient: ApolloClient = ApolloClient.builder()
        .serverUrl(WebServices.BASE_WEB_URL + "/graphql")
        .build()

    /**
     * Held in a field because Store keeps subscribers only through weak references.
     */
    private val subscriber: Subscriber<State> = store.subscribe {
    }
}
