/*
 * Empty class with no members, so an instance carries no data beyond its type.
 */
package com.dorvira.idleworldbase.messages

class NavigateToResetMessage {

}
