/*
 * Tells whether the player is a visitor and shows an upgrade prompt.
 */
package com.u8.sdk;

public interface IVisitor {
    boolean isVisitor();

    void showUpgrade();
}
