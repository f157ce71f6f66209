/*
 * Empty class passed with a pay result code to IU8SDKListener.onSinglePayResult.
 */
package com.u8.sdk;

public class U8Order {
}
