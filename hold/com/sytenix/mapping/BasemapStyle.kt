/*
 * Mirrors a set of internal CoreBasemapStyle constants as a closed family of public singleton
 * objects and converts in both directions between them. Going outward, each object stores the core
 * constant it was built with in the module-internal coreBasemapStyle field, which code in this
 * module can read to pass the choice downward. Going inward, Factory.convertToPublic matches a
 * core constant and returns the one object built from it. The two directions agree only while
 * every object has exactly one branch in that when and no two objects share a core constant, so
 * each new style needs both an object and a branch.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreBasemapStyle

/**
 * Available basemap styles.
 */
sealed class BasemapStyle(internal val coreBasemapStyle: CoreBasemapStyle) {
    /**
     * Each style is a Kotlin object, so there is one instance per style; equality checks and when
     * on a BasemapStyle match by identity, and convertToPublic returns this same instance rather
     * than a new one. The constructor argument is the only state an object carries, and it is
     * fixed at first access.
     */
    object ArcGISImagery : BasemapStyle(CoreBasemapStyle.ARCGISIMAGERY)

    object ArcGISImageryStandard : BasemapStyle(CoreBasemapStyle.ARCGISIMAGERYSTANDARD)

    object ArcGISImageryLabels : BasemapStyle(CoreBasemapStyle.ARCGISIMAGERYLABELS)

    object ArcGISLightGray : BasemapStyle(CoreBasemapStyle.ARCGISLIGHTGRAY)

    object ArcGISLightGrayBase : BasemapStyle(CoreBasemapStyle.ARCGISLIGHTGRAYBASE)

    object ArcGISLightGrayLabels : BasemapStyle(CoreBasemapStyle.ARCGISLIGHTGRAYLABELS)

    object ArcGISDarkGray : BasemapStyle(CoreBasemapStyle.ARCGISDARKGRAY)

    object ArcGISDarkGrayBase : BasemapStyle(CoreBasemapStyle.ARCGISDARKGRAYBASE)

    object ArcGISDarkGrayLabels : BasemapStyle(CoreBasemapStyle.ARCGISDARKGRAYLABELS)

    object ArcGISNavigation : BasemapStyle(CoreBasemapStyle.ARCGISNAVIGATION)

    object ArcGISNavigationNight : BasemapStyle(CoreBasemapStyle.ARCGISNAVIGATIONNIGHT)

    object ArcGISStreets : BasemapStyle(CoreBasemapStyle.ARCGISSTREETS)

    object ArcGISStreetsNight : BasemapStyle(CoreBasemapStyle.ARCGISSTREETSNIGHT)

    object ArcGISStreetsRelief : BasemapStyle(CoreBasemapStyle.ARCGISSTREETSRELIEF)

    /**
     * This object is declared next to ArcGISStreetsRelief, but its branch in convertToPublic comes
     * later, beside the hillshade entries. Declaration order and branch order do not have to line
     * up, because each branch matches exactly one constant.
     */
    object ArcGISStreetsReliefBase : BasemapStyle(CoreBasemapStyle.ARCGISSTREETSRELIEFBASE)

    object ArcGISTopographic : BasemapStyle(CoreBasemapStyle.ARCGISTOPOGRAPHIC)

    object ArcGISTerrain : BasemapStyle(CoreBasemapStyle.ARCGISTERRAIN)

    object ArcGISCommunity : BasemapStyle(CoreBasemapStyle.ARCGISCOMMUNITY)

    object ArcGISChartedTerritory : BasemapStyle(CoreBasemapStyle.ARCGISCHARTEDTERRITORY)

    object ArcGISColoredPencil : BasemapStyle(CoreBasemapStyle.ARCGISCOLOREDPENCIL)

    object ArcGISNova : BasemapStyle(CoreBasemapStyle.ARCGISNOVA)

    object ArcGISModernAntique : BasemapStyle(CoreBasemapStyle.ARCGISMODERNANTIQUE)

    object ArcGISMidcentury : BasemapStyle(CoreBasemapStyle.ARCGISMIDCENTURY)

    object ArcGISNewspaper : BasemapStyle(CoreBasemapStyle.ARCGISNEWSPAPER)

    /**
     * The objects from here down to ArcGISOutdoor follow the same one-constant pattern. Renaming
     * or removing one means editing its branch in convertToPublic as well, or that code no longer
     * compiles.
     */
    object ArcGISHillshadeLight : BasemapStyle(CoreBasemapStyle.ARCGISHILLSHADELIGHT)

    object ArcGISHillshadeDark : BasemapStyle(CoreBasemapStyle.ARCGISHILLSHADEDARK)

    object ArcGISTopographicBase : BasemapStyle(CoreBasemapStyle.ARCGISTOPOGRAPHICBASE)

    object ArcGISChartedTerritoryBase : BasemapStyle(CoreBasemapStyle.ARCGISCHARTEDTERRITORYBASE)

    object ArcGISModernAntiqueBase : BasemapStyle(CoreBasemapStyle.ARCGISMODERNANTIQUEBASE)

    object ArcGISHumanGeography : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHY)

    object ArcGISHumanGeographyBase : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYBASE)

    object ArcGISHumanGeographyDetail : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDETAIL)

    object ArcGISHumanGeographyLabels : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYLABELS)

    object ArcGISHumanGeographyDark : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARK)

    object ArcGISHumanGeographyDarkBase : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARKBASE)

    object ArcGISHumanGeographyDarkDetail : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARKDETAIL)

    object ArcGISHumanGeographyDarkLabels : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARKLABELS)

    object ArcGISOutdoor : BasemapStyle(CoreBasemapStyle.ARCGISOUTDOOR)

    /**
     * The Osm-prefixed objects work the same way as the ArcGIS-prefixed ones above. Nothing in
     * this class groups them beyond their names, and callers see all of them as plain BasemapStyle
     * subclasses.
     */
    object OsmStandard : BasemapStyle(CoreBasemapStyle.OSMSTANDARD)

    object OsmStandardRelief : BasemapStyle(CoreBasemapStyle.OSMSTANDARDRELIEF)

    object OsmStandardReliefBase : BasemapStyle(CoreBasemapStyle.OSMSTANDARDRELIEFBASE)

    object OsmStreets : BasemapStyle(CoreBasemapStyle.OSMSTREETS)

    object OsmStreetsRelief : BasemapStyle(CoreBasemapStyle.OSMSTREETSRELIEF)

    object OsmLightGray : BasemapStyle(CoreBasemapStyle.OSMLIGHTGRAY)

    object OsmLightGrayBase : BasemapStyle(CoreBasemapStyle.OSMLIGHTGRAYBASE)

    object OsmLightGrayLabels : BasemapStyle(CoreBasemapStyle.OSMLIGHTGRAYLABELS)

    object OsmDarkGray : BasemapStyle(CoreBasemapStyle.OSMDARKGRAY)

    object OsmDarkGrayBase : BasemapStyle(CoreBasemapStyle.OSMDARKGRAYBASE)

    object OsmDarkGrayLabels : BasemapStyle(CoreBasemapStyle.OSMDARKGRAYLABELS)

    object OsmStreetsReliefBase : BasemapStyle(CoreBasemapStyle.OSMSTREETSRELIEFBASE)

    object OsmBlueprint : BasemapStyle(CoreBasemapStyle.OSMBLUEPRINT)

    object OsmHybrid : BasemapStyle(CoreBasemapStyle.OSMHYBRID)

    object OsmHybridDetail : BasemapStyle(CoreBasemapStyle.OSMHYBRIDDETAIL)

    object OsmNavigation : BasemapStyle(CoreBasemapStyle.OSMNAVIGATION)

    /**
     * This is the last style before Factory. Five more style objects are declared after the
     * Factory object, so a reader scanning for every style has to check the end of the class too.
     */
    object OsmNavigationDark : BasemapStyle(CoreBasemapStyle.OSMNAVIGATIONDARK)

    /**
     * Holds a [BasemapStyle.Factory.convertToPublic] function to convert the internal [CoreBasemapStyle]
     * to a public [BasemapStyle].
     */
    object Factory {
        /**
         * Returns a [BasemapStyle] corresponding to the given [coreBasemapStyle].
         *
         * @throws IllegalArgumentException if the given [coreBasemapStyle] has no corresponding public
         * enum value.
         */
        fun convertToPublic(coreBasemapStyle: CoreBasemapStyle): BasemapStyle {
            // The when is used as an expression and checks its branches top to bottom, taking the
            // first match. If a constant were listed twice, only the earlier branch would ever
            // run. Any core value without a branch falls through to the else branch below.
            return when (coreBasemapStyle) {
                // Each branch returns the singleton whose constructor received the same constant.
                // The result is that convertToPublic(x.coreBasemapStyle) gives back x for every
                // object x declared in this class.
                CoreBasemapStyle.ARCGISIMAGERY -> {
                    ArcGISImagery
                }
                CoreBasemapStyle.ARCGISIMAGERYSTANDARD -> {
                    ArcGISImageryStandard
                }
                CoreBasemapStyle.ARCGISIMAGERYLABELS -> {
                    ArcGISImageryLabels
                }
                CoreBasemapStyle.ARCGISLIGHTGRAY -> {
                    ArcGISLightGray
                }
                CoreBasemapStyle.ARCGISLIGHTGRAYBASE -> {
                    ArcGISLightGrayBase
                }
                CoreBasemapStyle.ARCGISLIGHTGRAYLABELS -> {
                    ArcGISLightGrayLabels
                }
                CoreBasemapStyle.ARCGISDARKGRAY -> {
                    ArcGISDarkGray
                }
                CoreBasemapStyle.ARCGISDARKGRAYBASE -> {
                    ArcGISDarkGrayBase
                }
                CoreBasemapStyle.ARCGISDARKGRAYLABELS -> {
                    ArcGISDarkGrayLabels
                }
                CoreBasemapStyle.ARCGISNAVIGATION -> {
                    ArcGISNavigation
                }
                CoreBasemapStyle.ARCGISNAVIGATIONNIGHT -> {
                    ArcGISNavigationNight
                }
                CoreBasemapStyle.ARCGISSTREETS -> {
                    ArcGISStreets
                }
                CoreBasemapStyle.ARCGISSTREETSNIGHT -> {
                    ArcGISStreetsNight
                }
                CoreBasemapStyle.ARCGISSTREETSRELIEF -> {
                    ArcGISStreetsRelief
                }
                CoreBasemapStyle.ARCGISTOPOGRAPHIC -> {
                    ArcGISTopographic
                }
                // ArcGISOceans and the two branches after it refer to objects declared after
                // Factory at the bottom of the class. This compiles because the order of member
                // declarations inside a class body does not affect name resolution.
                CoreBasemapStyle.ARCGISOCEANS -> {
                    ArcGISOceans
                }
                CoreBasemapStyle.ARCGISOCEANSBASE -> {
                    ArcGISOceansBase
                }
                CoreBasemapStyle.ARCGISOCEANSLABELS -> {
                    ArcGISOceansLabels
                }
                CoreBasemapStyle.ARCGISTERRAIN -> {
                    ArcGISTerrain
                }
                // ArcGISTerrainBase and ArcGISTerrainDetail are also declared after Factory. They
                // are grouped here with ARCGISTERRAIN rather than with the other Base or Detail
                // entries.
                CoreBasemapStyle.ARCGISTERRAINBASE -> {
                    ArcGISTerrainBase
                }
                CoreBasemapStyle.ARCGISTERRAINDETAIL -> {
                    ArcGISTerrainDetail
                }
                CoreBasemapStyle.ARCGISCOMMUNITY -> {
                    ArcGISCommunity
                }
                CoreBasemapStyle.ARCGISCHARTEDTERRITORY -> {
                    ArcGISChartedTerritory
                }
                CoreBasemapStyle.ARCGISCOLOREDPENCIL -> {
                    ArcGISColoredPencil
                }
                CoreBasemapStyle.ARCGISNOVA -> {
                    ArcGISNova
                }
                CoreBasemapStyle.ARCGISMODERNANTIQUE -> {
                    ArcGISModernAntique
                }
                CoreBasemapStyle.ARCGISMIDCENTURY -> {
                    ArcGISMidcentury
                }
                CoreBasemapStyle.ARCGISNEWSPAPER -> {
                    ArcGISNewspaper
                }
                CoreBasemapStyle.ARCGISHILLSHADELIGHT -> {
                    ArcGISHillshadeLight
                }
                CoreBasemapStyle.ARCGISHILLSHADEDARK -> {
                    ArcGISHillshadeDark
                }
                // Branch order here is independent of the order of the object declarations. The
                // match depends only on which single constant each branch names, so moving
                // branches around does not change any result.
                CoreBasemapStyle.ARCGISSTREETSRELIEFBASE -> {
                    ArcGISStreetsReliefBase
                }
                CoreBasemapStyle.ARCGISTOPOGRAPHICBASE -> {
                    ArcGISTopographicBase
                }
                CoreBasemapStyle.ARCGISCHARTEDTERRITORYBASE -> {
                    ArcGISChartedTerritoryBase
                }
                CoreBasemapStyle.ARCGISMODERNANTIQUEBASE -> {
                    ArcGISModernAntiqueBase
                }
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHY -> {
                    ArcGISHumanGeography
                }
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYBASE -> {
                    ArcGISHumanGeographyBase
                }
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDETAIL -> {
                    ArcGISHumanGeographyDetail
                }
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYLABELS -> {
                    ArcGISHumanGeographyLabels
                }
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARK -> {
                    ArcGISHumanGeographyDark
                }
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARKBASE -> {
                    ArcGISHumanGeographyDarkBase
                }
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARKDETAIL -> {
                    ArcGISHumanGeographyDarkDetail
                }
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARKLABELS -> {
                    ArcGISHumanGeographyDarkLabels
                }
                CoreBasemapStyle.ARCGISOUTDOOR -> {
                    ArcGISOutdoor
                }
                // The Osm section repeats the one-to-one pattern. For example, passing
                // CoreBasemapStyle.OSMSTANDARD returns OsmStandard, whose coreBasemapStyle field
                // is OSMSTANDARD again.
                CoreBasemapStyle.OSMSTANDARD -> {
                    OsmStandard
                }
                CoreBasemapStyle.OSMSTANDARDRELIEF -> {
                    OsmStandardRelief
                }
                CoreBasemapStyle.OSMSTANDARDRELIEFBASE -> {
                    OsmStandardReliefBase
                }
                CoreBasemapStyle.OSMSTREETS -> {
                    OsmStreets
                }
                CoreBasemapStyle.OSMSTREETSRELIEF -> {
                    OsmStreetsRelief
                }
                CoreBasemapStyle.OSMLIGHTGRAY -> {
                    OsmLightGray
                }
                CoreBasemapStyle.OSMLIGHTGRAYBASE -> {
                    OsmLightGrayBase
                }
                CoreBasemapStyle.OSMLIGHTGRAYLABELS -> {
                    OsmLightGrayLabels
                }
                CoreBasemapStyle.OSMDARKGRAY -> {
                    OsmDarkGray
                }
                CoreBasemapStyle.OSMDARKGRAYBASE -> {
                    OsmDarkGrayBase
                }
                CoreBasemapStyle.OSMDARKGRAYLABELS -> {
                    OsmDarkGrayLabels
                }
                CoreBasemapStyle.OSMSTREETSRELIEFBASE -> {
                    OsmStreetsReliefBase
                }
                CoreBasemapStyle.OSMBLUEPRINT -> {
                    OsmBlueprint
                }
                // Worked trace: convertToPublic(CoreBasemapStyle.OSMHYBRID) finds no match in any
                // earlier branch and matches this one. It returns OsmHybrid, and reading
                // OsmHybrid.coreBasemapStyle then yields OSMHYBRID, which completes the round
                // trip.
                CoreBasemapStyle.OSMHYBRID -> {
                    OsmHybrid
                }
                CoreBasemapStyle.OSMHYBRIDDETAIL -> {
                    OsmHybridDetail
                }
                CoreBasemapStyle.OSMNAVIGATION -> {
                    OsmNavigation
                }
                CoreBasemapStyle.OSMNAVIGATIONDARK -> {
                    // This is the last mapped constant. A core value added later without its own
                    // branch above this point reaches the else branch instead of a style.
                    OsmNavigationDark
                }
                else -> {
                    // This branch runs for any core value not listed in a branch above. The method
                    // never returns null, so a caller gets either one of the singletons or this
                    // unchecked IllegalArgumentException. The message is fixed text and does not
                    // include the value that failed to match.
                    throw IllegalArgumentException("Could not convert internal CoreBasemapStyle enum value to public type.")
                }
            }
        }
    }

    /**
     * ArcGISOceans, ArcGISOceansBase and ArcGISOceansLabels are still nested subclasses of the
     * sealed class even though they sit after Factory. Their branches appear in convertToPublic
     * between ARCGISTOPOGRAPHIC and ARCGISTERRAIN.
     */
    object ArcGISOceans : BasemapStyle(CoreBasemapStyle.ARCGISOCEANS)

    object ArcGISOceansBase : BasemapStyle(CoreBasemapStyle.ARCGISOCEANSBASE)

    object ArcGISOceansLabels : BasemapStyle(CoreBasemapStyle.ARCGISOCEANSLABELS)

    /**
     * Like the Oceans objects, this object and the one after it are ordinary members of the sealed
     * hierarchy. Each has exactly one matching branch next to ARCGISTERRAIN in convertToPublic.
     */
    object ArcGISTerrainBase : BasemapStyle(CoreBasemapStyle.ARCGISTERRAINBASE)

    /**
     * This is the last style in the class. Across the declarations before and after Factory there
     * are sixty objects, and the when in convertToPublic has sixty branches, one for each of their
     * constants.
     */
    object ArcGISTerrainDetail : BasemapStyle(CoreBasemapStyle.ARCGISTERRAINDETAIL)
}
