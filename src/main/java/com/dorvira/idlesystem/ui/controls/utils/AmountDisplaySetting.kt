package com.dorvira.idlesystem.ui.controls.utils

/**
 * Stored number format; 0 (nothing stored) is neither, so views keep their own configuration.
 */
enum class AmountDisplaySetting(private val settingCode: Int) {
    LONG_NUMBERS(1), SHORT_NUMBERS(2);

    fun getSettingCode(): Int = settingCode
}
