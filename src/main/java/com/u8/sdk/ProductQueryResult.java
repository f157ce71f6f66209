/*
 * Empty class passed in lists to IU8SDKListener.onProductQueryResult.
 */
package com.u8.sdk;

public class ProductQueryResult {
}
