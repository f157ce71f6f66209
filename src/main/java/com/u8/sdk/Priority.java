/*
 * Plugin ranks with weights 100, 50 and 1, which PriorityComparator uses to order plugins.
 */
package com.u8.sdk;

public enum Priority {
    HEIGHT_PRIORITY(100),
    MIDDLE_PRIORITY(50),
    NORMAL_PRIORITY(1);
    
    int priority;

    private Priority(int priority) {
        this.priority = priority;
    }
}
