package com.sytenix.mapping

import com.sytenix.ArcGISEnvironment
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.data.FeatureTable
import com.sytenix.data.TransportationNetworkDataset
import com.sytenix.geometry.SpatialReference
import com.sytenix.geotriggers.GeotriggersInfo
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreBasemapChangedCallbackListener
import com.sytenix.internal.jni.CoreGeoModel
import com.sytenix.mapping.floor.FloorManager
import com.sytenix.mapping.floor.GeoModelFloorDefinition
import com.sytenix.mapping.layers.DynamicEntityLayer
import com.sytenix.mapping.layers.Layer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * A geo model, such as a map or scene, presented by a view.
 */
sealed class GeoModel(internal val coreGeoModel: CoreGeoModel) :
    Loadable by LoadableImplWithCore(coreGeoModel) {

    /**
     * A polymorphic clone of this.
     */
    abstract fun clone_2(): GeoModel

    /**
     * The basemap as an observable state.
     */
    val basemap: StateFlow<Basemap?>
        get() = _basemap.asStateFlow()

    /**
     * Seeded once from the core basemap at construction; later changes reach this flow only
     * through setBasemap.
     */
    private val _basemap = MutableStateFlow<Basemap?>(Basemap.Factory.convertToPublic(coreGeoModel.basemap))

    /**
     * Sets the basemap.
     */
    fun setBasemap(basemap: Basemap?) {
        // The flow is updated before the core, so collectors see the new basemap first; null also
        // clears the core basemap.
        _basemap.value = basemap
        coreGeoModel.basemap = basemap?.coreBasemap
    }

    /**
     * The list of bookmarks.
     */
    val bookmarks: List<Bookmark>
        get() {
            // The core list is wrapped once and cached, so every read returns the same live list
            // and edits to it act on the core list.
            if (!::_bookmarks.isInitialized) {
                _bookmarks = coreGeoModel.bookmarks.convertToPublic()
            }
            return _bookmarks
        }
    private lateinit var _bookmarks: MutableListImpl<Bookmark>

    /**
     * The floor definition defines how to map floor-aware data sources to vertical levels.
     */
    var floorDefinition: GeoModelFloorDefinition?
        get() =
            _floorDefinition ?: GeoModelFloorDefinition.Factory.convertToPublic(coreGeoModel.floorDefinition)
                .also { _floorDefinition = it }
        set(value) {
            // Caching null makes the next read query the core again.
            _floorDefinition = value
            coreGeoModel.floorDefinition = value?.coreGeoModelFloorDefinition
        }
    private var _floorDefinition: GeoModelFloorDefinition? = null

    /**
     * The floor manager.
     */
    val floorManager: FloorManager?
        get() =
            _floorManager ?: FloorManager.Factory.convertToPublic(coreGeoModel.floorManager)
                .also { _floorManager = it }
    private var _floorManager: FloorManager? = null

    /**
     * The geotriggers info.
     */
    val geotriggersInfo: GeotriggersInfo
        get() {
            if (!::_geotriggersInfo.isInitialized) {
                // The non-null assertion throws if the core returns no geotriggers info.
                _geotriggersInfo = GeotriggersInfo.Factory.convertToPublic(coreGeoModel.getGeotriggersInfo())!!
            }
            return _geotriggersInfo
        }
    private lateinit var _geotriggersInfo: GeotriggersInfo

    /**
     * The initial viewpoint.
     */
    var initialViewpoint: Viewpoint?
        get() = _initialViewpoint ?: Viewpoint.Factory.convertToPublic(coreGeoModel.initialViewpoint)
            .also { _initialViewpoint = it }
        set(value) {
            _initialViewpoint = value
            coreGeoModel.initialViewpoint = value?.coreViewpoint
        }
    private var _initialViewpoint: Viewpoint? = null

    /**
     * Either null or a reference to a geo model's portal item. If this GeoModel was
     * loaded from a portal item, then this reference may be used to access its
     * metadata and other portal specific properties and functions.
     */
    var item: Item?
        get() = _item ?: Item.Factory.convertToPublic(coreGeoModel.item).also { _item = it }
        set(value) {
            _item = value
            coreGeoModel.item = value?.coreItem
        }

    internal var _item: Item? = null

    /**
     * A group of settings that determine what layers, tables and other child items of the
     * GeoModel are loaded.
     */
    var loadSettings: LoadSettings
        get() {
            if (!::_loadSettings.isInitialized) {
                // Throws if the core returns no load settings; the wrapper is then cached.
                _loadSettings = LoadSettings.Factory.convertToPublic(coreGeoModel.loadSettings)!!
            }
            return _loadSettings
        }
        set(value) {
            _loadSettings = value
            // The cached wrapper and the core both take the new settings, so later reads return
            // this same instance.
            coreGeoModel.loadSettings = _loadSettings.coreLoadSettings
        }

    private lateinit var _loadSettings: LoadSettings

    /**
     * Converted again on every read; nothing is cached.
     */
    internal val objectType: GeoModelType
        get() = GeoModelType.Factory.convertToPublic(coreGeoModel.objectType)

    /**
     * The list of live operational layers in the geo-model. Operational layers are used
     * to add content, such as restaurants locations, or bus stops, to the map or scene.
     * They are drawn above the basemap.
     */
    val operationalLayers: List<Layer>
        get() {
            if (!::_operationalLayers.isInitialized) {
                _operationalLayers = coreGeoModel.operationalLayers.convertToPublic()
            }
            return _operationalLayers
        }
    private lateinit var _operationalLayers: MutableListImpl<Layer>

    /**
     * The spatial reference.
     */
    val spatialReference: SpatialReference?
        get() =
            _spatialReference ?: SpatialReference.Factory.convertToPublic(coreGeoModel.spatialReference)
                .also { _spatialReference = it }
    internal var _spatialReference: SpatialReference? = null

    /**
     * The list of non-spatial tables which may be referenced by relationships or attribute expressions of related tables/layers.
     */
    val tables: List<FeatureTable>
        get() {
            if (!::_tables.isInitialized) {
                _tables = coreGeoModel.tables.convertToPublic()
            }
            return _tables
        }
    private lateinit var _tables: MutableListImpl<FeatureTable>

    /**
     * A list of transportation networks that are associated with this geo-model.
     */
    val transportationNetworks: List<TransportationNetworkDataset>
        get() =
            coreGeoModel.transportationNetworks.convertToPublic<TransportationNetworkDataset>()

    /**
     * Returns the portal item version of this GeoModel.
     */
    val version: String
        get() = coreGeoModel.version

    private val basemapChangedCallbackListener: CoreBasemapChangedCallbackListener =
        CoreBasemapChangedCallbackListener { }

    /**
     * An object used to create new instances of the GeoModel.
     */
    object Factory : GeoModelFactory()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so
     * basemapChangedCallbackListener must stay declared above this block; moved below it, a null
     * listener would be registered.
     */
    init {
        // get callbacks when the basemap of the GeoModel changes
        coreGeoModel.setBasemapChangedCallback(basemapChangedCallbackListener)

        /**
         * The first call suspends until loadStatus reports Loaded, so the layer lists are read
         * only after loading. If loading never reaches Loaded, this coroutine stays suspended.
         */
        ArcGISEnvironment.scope.launch {
            // eagerly load Dynamic Entity layers' data sources
            loadStatus.first {
                it == LoadStatus.Loaded
            }

            // The basemap is read after loading, not at launch, so a basemap set in the meantime
            // is the one scanned; a null basemap or layer list is skipped.
            basemap.value?.baseLayers?.filterIsInstance<DynamicEntityLayer>()?.forEach {
                // The value is discarded; the property is read only for the getter's side effect
                // of loading the data source.
                it.dataSource
            }
            basemap.value?.referenceLayers?.filterIsInstance<DynamicEntityLayer>()?.forEach {
                it.dataSource
            }

            operationalLayers.filterIsInstance<DynamicEntityLayer>().forEach {
                it.dataSource
            }
        }
    }
}
