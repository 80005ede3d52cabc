/*
 * Immutable pair of optional Kubernetes and EKS Anywhere version strings, created through the
 * companion invoke and its Builder; versions stay free-form strings, so no format or compatibility
 * check happens here.
 */
package aws.sdk.kotlin.services.snowball.model

public class EksOnDeviceServiceConfiguration private constructor(builder: Builder) {
    public val kubernetesVersion: String? = builder.kubernetesVersion
    public val eksAnywhereVersion: String? = builder.eksAnywhereVersion

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): EksOnDeviceServiceConfiguration = Builder().apply(block).build()
    }

    public class Builder {
        public var kubernetesVersion: String? = null
        public var eksAnywhereVersion: String? = null

        @PublishedApi
        internal fun build(): EksOnDeviceServiceConfiguration = EksOnDeviceServiceConfiguration(this)

        internal fun correctErrors(): Builder = this
    }
}
