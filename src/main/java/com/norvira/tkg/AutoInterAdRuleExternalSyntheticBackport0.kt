/*
 * Declares an empty class with no members, state or behavior.
 */
package com.norvira.tkg

class AutoInterAdRuleExternalSyntheticBackport0
