package com.dorvira.idlesystem.ui.modules

/**
 * Network state service handed to the game manager; it has no members yet.
 */
class NetworkService
