/*
 * Runs callback-style tasks with at most maxConcurrentTasks active, taking writes first, then
 * reads, then prefetches. Each task gets a completion callback, which frees a slot and starts the
 * next task, so every task must call it once.
 */
package com.obbevo.obbevo.compose

import java.util.ArrayDeque

open class TaskQueue(val maxConcurrentTasks: Int) {
    private var tasksInProgress = 0
    private val write: ArrayDeque<((() -> Unit) -> Unit)> = ArrayDeque()
    private val read: ArrayDeque<((() -> Unit) -> Unit)> = ArrayDeque()
    private val prefetch: ArrayDeque<((() -> Unit) -> Unit)> = ArrayDeque()

    fun write(task: (() -> Unit) -> Unit) {
        write.add(task)
    }

    fun read(task: (() -> Unit) -> Unit) {
        read.add(task)
    }

    fun prefetch(task: (() -> Unit) -> Unit) {
        // push puts the newest prefetch at the head, so prefetches run newest-first.
        prefetch.push(task)
    }

    fun startReadyTasks() {
        // Starts at most one task per call.
        if (tasksInProgress < maxConcurrentTasks) {
            val task = write.poll() ?: read.poll() ?: prefetch.poll()
            if (task != null) {
                tasksInProgress += 1
                task.invoke {
                    tasksInProgress -= 1
                    startReadyTasks()
                }
            }
        }
    }
}
