package com.dorvira.idlesystem.domain

/**
 * Posted on EventBus once Google sign-in succeeded.
 */
class GoogleConnectedMessage
