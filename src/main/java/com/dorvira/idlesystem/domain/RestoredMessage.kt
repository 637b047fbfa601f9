package com.dorvira.idlesystem.domain

/**
 * Posted on EventBus when an idle income restoration is ready to be taken.
 */
class RestoredMessage
