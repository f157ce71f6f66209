package com.norvira.tkg.idal

/**
 * SDK result codes handed on to the game's TKGCalllback: 27 real name done, 6000 agreement
 * accepted, 990003 and 990004 user source (non-organic, organic).
 */
val TKG_CALLBACK_CODE = listOf(27, 6000, 990003, 990004)
