package com.dorvira.idlesystem.logic.providers

/**
 * Key, salt and IV handed to the save encryption.
 */
class EncryptionKeysProvider(val key: String, val salt: String, val iv: ByteArray)
