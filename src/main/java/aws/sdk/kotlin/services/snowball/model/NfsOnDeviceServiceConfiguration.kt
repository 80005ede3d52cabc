/*
 * Holds a storage limit and an optional StorageUnit, built through a Builder.
 */
package aws.sdk.kotlin.services.snowball.model

public class NfsOnDeviceServiceConfiguration private constructor(builder: Builder) {
    public val storageLimit: Int = builder.storageLimit
    public val storageUnit: StorageUnit? = builder.storageUnit

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): NfsOnDeviceServiceConfiguration = Builder().apply(block).build()
    }

    public class Builder {
        /**
         * This field is non-null with a default of 0, so an unset limit cannot be told apart from
         * an explicit 0.
         */
        public var storageLimit: Int = 0
        public var storageUnit: StorageUnit? = null

        @PublishedApi
        internal fun build(): NfsOnDeviceServiceConfiguration = NfsOnDeviceServiceConfiguration(this)

        internal fun correctErrors(): Builder = this
    }
}
