package com.dorvira.idlesystem.domain.saving;

import com.dorvira.idlesystem.domain.amount.AmountSet;

/**
 * Income earned while the game was closed, and for how many seconds.
 */
public class RestorationModel {
    public AmountSet resourceIncomes;
    public int saveSeconds;
}
