package com.dorvira.idlesystem.domain;

/**
 * Decrypted support code: a multiplier applied to the player's universe.
 */
public class SupportModel {
    public double multiplier;
}
