package com.dorvira.idlesystem.domain.saving;

import com.dorvira.idlesystem.domain.amount.AmountSet;
import com.dorvira.idlesystem.domain.bonus.BonusSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Gson save of a PlayerState; savedUniverse holds one entry per saveable part, keyed by resourceSet.
 */
public class PlayerSaveModel {
    public String username;
    public AmountSet playerAmounts;
    public ArrayList<String> appliedBonuses;
    public Calendar saveDate;
    public HashMap<String, PartSaveModel> savedUniverse;
    public long score;
    public BonusSet playerBonuses;
    public double globalMultiplier;
}
