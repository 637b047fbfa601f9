/*
 * Supplies the current time to the game logic as a Calendar.
 */
package com.dorvira.idlesystem.logic.common

import java.util.Calendar

interface ITimeProvider {
    val currentTime: Calendar
}
