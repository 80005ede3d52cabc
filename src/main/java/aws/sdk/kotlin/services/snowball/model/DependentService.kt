/*
 * Immutable pair of an optional service name and version, created by invoking the companion with a
 * block that sets Builder fields; unset fields remain null in the built object.
 */
package aws.sdk.kotlin.services.snowball.model

public class DependentService private constructor(builder: Builder) {
    public val serviceName: ServiceName? = builder.serviceName
    public val serviceVersion: ServiceVersion? = builder.serviceVersion

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): DependentService = Builder().apply(block).build()
    }

    public class Builder {
        public var serviceName: ServiceName? = null
        public var serviceVersion: ServiceVersion? = null

        @PublishedApi
        internal fun build(): DependentService = DependentService(this)

        internal fun correctErrors(): Builder = this
    }
}
