/*
 * Sends three ad events to SensorsData through one private track method. Each event is tagged with
 * the ad unit's class name, and AdPosition also with the position. A null unit sends nothing. One
 * lazily made instance is shared through instance.
 */
package com.syvetor.basis.statistics

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import unnamed.AdUnit

/** Ad events of the web page's ads (ComponentHolder) to the SensorsData analytics. */
class SensorsMustangAD private constructor() {

    fun trackAdShow(unit: AdUnit?) = track("AdShow", unit, null)

    fun trackAdExposure(unit: AdUnit?) = track("AdExposure", unit, null)

    fun trackAdPosition(unit: AdUnit?, position: String?) = track("AdPosition", unit, position)

    private fun track(event: String, unit: AdUnit?, position: String?) {
        if (unit == null) return
        val properties = JSONObject()
        properties.put("ad_unit", unit.javaClass.name)
        // A null position leaves the property out rather than writing a null.
        if (position != null) properties.put("ad_position", position)
        SensorsDataAPI.sharedInstance().track(event, properties)
    }

    companion object {
        val instance: SensorsMustangAD by lazy { SensorsMustangAD() }
    }
}
