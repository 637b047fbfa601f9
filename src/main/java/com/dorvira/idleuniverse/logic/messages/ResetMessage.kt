/*
 * Marker message with no fields, so its type alone carries the signal.
 */
package com.dorvira.idleuniverse.logic.messages

class ResetMessage {}
