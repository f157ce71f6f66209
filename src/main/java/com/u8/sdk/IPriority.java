/*
 * Gives an object the priority used to order it among its peers.
 */
package com.u8.sdk;

public interface IPriority {
    Priority priority();
}
