/*
 * Supplies a fixed list of ad test-device IDs, built fresh on each call. AdService adds them to
 * every ad request it builds.
 */
package com.dorvira.idlesystem.logic.providers

class TestDeviceProvider {

    fun devices(): ArrayList<String> {
        val deviceIds = ArrayList<String>()
        deviceIds.add("8781CBA532BF36E874C5CD42DFB404EE")
        deviceIds.add("15C9B69482E8DF7FA9CE9D1530C9B4E2")
        deviceIds.add("0A215CBAFD8D7F8FBF6F936AD6049E76")
        deviceIds.add("4AB5CC0876B9C9FBFF9BF05C539F64E2")
        return deviceIds
    }

}
