/*
 * Holds one state value, replaces it with the reducer's result for each dispatched action, and
 * pushes every new state to subscribers.
 */
package com.obbevo.obbevo.redux

import java.lang.ref.WeakReference

class Store<State, Action> (state: State, private val reducer: (State, Action) -> State) {
    private var subscribers: ArrayList<WeakReference<Subscriber<State>>> = arrayListOf()

    var state = state
    /**
     * Assigns first, so subscribers read the new value, then drops entries whose Subscriber was
     * garbage-collected.
     */
    private set (value) = run {
        field = value
        val newSubscribers = subscribers.mapNotNull { it.get() }

        newSubscribers.forEach {
            it.subscription(state)
        }
        subscribers = ArrayList(newSubscribers.map { WeakReference(it) })
    }

    fun dispatch(action: Action) {
        state = reducer(state, action)
    }

    /**
     * Calls the subscription at once with the current state; callers must keep the returned
     * Subscriber or it may be collected.
     */
    fun subscribe(subscription: (State) -> Unit): Subscriber<State> {
        subscription(state)
        val subscriber = Subscriber(subscription)
        subscribers.add(WeakReference(subscriber))

        return subscriber
    }
}
