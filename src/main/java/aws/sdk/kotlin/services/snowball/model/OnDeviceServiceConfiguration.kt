/*
 * Groups optional configurations for four on-device services, each with its own type: Nfs, Tgw,
 * Eks and S3. Any subset can be set, and unset ones remain null. build stores the references the
 * block assigned, so the nested objects are shared rather than duplicated. Nested values are built
 * with their own companion invoke before being assigned here.
 */
package aws.sdk.kotlin.services.snowball.model

public class OnDeviceServiceConfiguration private constructor(builder: Builder) {
    public val nfsOnDeviceService: NfsOnDeviceServiceConfiguration? = builder.nfsOnDeviceService
    public val tgwOnDeviceService: TgwOnDeviceServiceConfiguration? = builder.tgwOnDeviceService
    public val eksOnDeviceService: EksOnDeviceServiceConfiguration? = builder.eksOnDeviceService
    public val s3OnDeviceService: S3OnDeviceServiceConfiguration? = builder.s3OnDeviceService

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): OnDeviceServiceConfiguration = Builder().apply(block).build()
    }

    public class Builder {
        public var nfsOnDeviceService: NfsOnDeviceServiceConfiguration? = null
        public var tgwOnDeviceService: TgwOnDeviceServiceConfiguration? = null
        public var eksOnDeviceService: EksOnDeviceServiceConfiguration? = null
        public var s3OnDeviceService: S3OnDeviceServiceConfiguration? = null

        @PublishedApi
        internal fun build(): OnDeviceServiceConfiguration = OnDeviceServiceConfiguration(this)

        internal fun correctErrors(): Builder = this
    }
}
