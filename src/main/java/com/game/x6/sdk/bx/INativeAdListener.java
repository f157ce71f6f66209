/*
 * Listener type passed to the native ad loads; declares no callbacks.
 */
package com.game.x6.sdk.bx;

public interface INativeAdListener {
}
