/*
 * Fieldless result type that declares no members of its own.
 */
package com.u8.sdk.verify;

public class UVisitorUpgradeResult {
}
