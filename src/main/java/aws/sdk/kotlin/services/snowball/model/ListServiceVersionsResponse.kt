/*
 * Response returning a list of ServiceVersion values together with a serviceName, a
 * dependentServices list and a nextToken. Each property is read from the Builder once, in
 * declaration order, during build, and any field the invoke block leaves unset stays null.
 */
package aws.sdk.kotlin.services.snowball.model

public class ListServiceVersionsResponse private constructor(builder: Builder) {
    public val serviceVersions: List<ServiceVersion>? = builder.serviceVersions
    public val serviceName: ServiceName? = builder.serviceName
    public val dependentServices: List<DependentService>? = builder.dependentServices
    public val nextToken: String? = builder.nextToken

    public companion object {
        public operator fun invoke(block: Builder.() -> Unit): ListServiceVersionsResponse = Builder().apply(block).build()
    }

    public class Builder {
        public var serviceVersions: List<ServiceVersion>? = null
        public var serviceName: ServiceName? = null
        public var dependentServices: List<DependentService>? = null
        public var nextToken: String? = null

        @PublishedApi
        internal fun build(): ListServiceVersionsResponse = ListServiceVersionsResponse(this)

        internal fun correctErrors(): Builder = this
    }
}
