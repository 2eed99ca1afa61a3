package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreFeatureFormDefinition
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Defines the structure of a feature form.
 */
public class FeatureFormDefinition(
    internal val coreFeatureFormDefinition: CoreFeatureFormDefinition,
    addToCache: Boolean
) {
    /**
     * Registers this wrapper in the factory cache, keyed by its core definition, only when
     * addToCache is true.
     */
    init {
        if (addToCache) {
            Factory.cache(coreFeatureFormDefinition, this)
        }
    }

    /**
     * The description of the form.
     */
    public val description: String get() =
        coreFeatureFormDefinition.description

    /**
     * The title of the form.
     */
    public val title: String get() =
        coreFeatureFormDefinition.title

    internal object Factory : WrapperCachingFactory<
            CoreFeatureFormDefinition,
            FeatureFormDefinition
            >(
        ::FeatureFormDefinition
    )
}
