/*
 * Immutable message holding one state string; as a data class it compares by that value.
 */
package com.dorvira.idlesystem.domain

data class CloudStateReceivedMessage(
    val state: String
)
