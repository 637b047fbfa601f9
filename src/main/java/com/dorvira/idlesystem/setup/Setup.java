/*
 * Holds global mutable static state read directly by UI controls: sound and quick-buy flags, the
 * buy-amount code and shared service providers.
 */
package com.dorvira.idlesystem.setup;

import com.dorvira.idlesystem.logic.providers.EncryptionKeysProvider;
import com.dorvira.idlesystem.setup.common.IDependencyComponent;

public class Setup
{
    public static boolean musicMuted = false;

    public static int buyGlobalCheckedConfiguration = 456;

    public static boolean quickBuy = false;

    public static EncryptionKeysProvider encryptionKeysProvider;

    public static IDependencyComponent dependencyComponent;
}
